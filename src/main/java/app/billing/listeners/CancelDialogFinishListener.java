/*
 * Click handler for a dialog on the billing list screen that cancels the dialog and then finishes
 * that screen.
 */
package app.billing.listeners;

import android.app.Dialog;
import android.view.View;

import engine.app.inapp.BillingListActivity;

import java.util.Objects;

public final class CancelDialogFinishListener implements View.OnClickListener {
    public final BillingListActivity activity;
    public final Dialog dialog;

    public CancelDialogFinishListener(BillingListActivity billingListActivity, Dialog dialog) {
        this.activity = billingListActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BillingListActivity billingListActivity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(billingListActivity);
        // Order matters: the dialog goes through its cancel path first, and only then is the
        // owning activity finished.
        dialog.cancel();
        billingListActivity.finish();
    }
}
