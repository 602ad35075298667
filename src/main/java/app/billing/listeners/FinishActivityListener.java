/*
 * Click handler that finishes the billing detail activity it was built with, whatever view was
 * tapped.
 */
package app.billing.listeners;

import android.view.View;

import engine.app.inapp.BillingDetailActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final BillingDetailActivity activity;

    public FinishActivityListener(BillingDetailActivity billingDetailActivity) {
        this.activity = billingDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
