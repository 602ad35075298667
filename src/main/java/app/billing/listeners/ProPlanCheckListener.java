/*
 * Starts a purchase on the billing detail screen for the stored plan.
 */
package app.billing.listeners;

import android.view.View;

import engine.app.inapp.BillingDetailActivity;
import engine.app.server.v2.Billing;

public final class ProPlanCheckListener implements View.OnClickListener {
    public final Billing billing;

    public ProPlanCheckListener(Billing billing) {
        this.billing = billing;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A billing type equal to pro, ignoring case, buys an inapp product, any other type a
        // subscription; the view's context must be a BillingDetailActivity.
        Billing billing = this.billing;
        int i = BillingDetailActivity.requestCode;
        ((BillingDetailActivity) view.getContext()).startPurchase(billing.billingType.equalsIgnoreCase("pro") ? "inapp" : "subs");
    }
}
