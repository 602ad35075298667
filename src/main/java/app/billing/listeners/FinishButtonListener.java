/*
 * Finishes the given billing detail activity on any click; it holds no other state and checks
 * nothing.
 */
package app.billing.listeners;

import android.view.View;

import engine.app.inapp.BillingDetailActivity;

public final class FinishButtonListener implements View.OnClickListener {
    public final BillingDetailActivity activity;

    public FinishButtonListener(BillingDetailActivity billingDetailActivity) {
        this.activity = billingDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
