/*
 * Click handler for a dialog on the billing detail screen: a tap cancels the dialog and then
 * finishes the activity that owns it.
 */
package app.billing.listeners;

import android.app.Dialog;
import android.view.View;

import engine.app.inapp.BillingDetailActivity;

import java.util.Objects;

public final class CancelAndFinishListener implements View.OnClickListener {
    public final BillingDetailActivity activity;
    public final Dialog dialog;

    public CancelAndFinishListener(BillingDetailActivity billingDetailActivity, Dialog dialog) {
        this.activity = billingDetailActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BillingDetailActivity billingDetailActivity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(billingDetailActivity);
        // The dialog is cancelled while its activity is still running, before finish starts
        // tearing the activity down.
        dialog.cancel();
        billingDetailActivity.finish();
    }
}
