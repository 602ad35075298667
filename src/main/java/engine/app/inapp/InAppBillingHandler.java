/*
 * Acts as InAppBillingManager's listener during a purchase restore: purchases found mark their
 * plans owned, and the comma-joined product list of an empty or failed query marks those plans not
 * owned. Both paths go through setOwned, which writes BillingPreference and the matching Slave
 * flag. Only then is the wrapped listener told, so it reads the updated state.
 */
package engine.app.inapp;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import engine.app.listener.InAppBillingListener;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.Slave;

/**
 * Restores the entitlements at start-up: a plan found among the purchases is stored as owned, a
 * plan the store reports no purchase for is stored as not owned. Each plan also sets the Slave flag
 * the plans screen uses for it. An optional listener hears the same news.
 */
public class InAppBillingHandler implements InAppBillingListener {
    public final Activity context;
    public final InAppBillingListener listener;

    public InAppBillingHandler(Activity context, InAppBillingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPurchaseListUpdated(List<String> purchases) {
        // Nothing is kept from the name list here; it is only passed on.
        if (listener != null) {
            listener.onPurchaseListUpdated(purchases);
        }
    }

    @Override
    public void onPurchasesUpdated(ArrayList<Purchase> purchases) {
        // InAppBillingManager.handlePurchases passes only PURCHASED items, so no state check is
        // made. A purchase listing several product ids marks each matching plan.
        for (Purchase purchase : purchases) {
            for (Billing billing : BillingResponseHandler.billingList) {
                if (purchase.getSkus().contains(billing.productId)) {
                    setOwned(billing.billingType, true);
                }
            }
        }
        if (listener != null) {
            listener.onPurchasesUpdated(purchases);
        }
    }

    @Override
    public void onNoPurchaseFound(String productId) {
        List<String> ids = Arrays.asList(productId.split(","));
        // The ids arrive joined by commas from InAppBillingManager.queryProducts; e.g. "w1,m1"
        // splits to [w1, m1], and the plans with both ids are cleared.
        for (Billing billing : BillingResponseHandler.billingList) {
            if (ids.contains(billing.productId)) {
                setOwned(billing.billingType, false);
            }
        }
        if (listener != null) {
            listener.onNoPurchaseFound(productId);
        }
    }

    private void setOwned(String billingType, boolean owned) {
        BillingPreference preference = new BillingPreference(context);
        // String.valueOf turns a null type into "null", which matches no case, so a plan without a
        // type is skipped instead of the switch throwing.
        switch (String.valueOf(billingType)) {
            case "weekly":
                preference.setWeeklyPurchased(owned);
                Slave.facebookEnabled = owned;
                break;
            case "monthly":
                preference.setMonthlyPurchased(owned);
                Slave.unityEnabled = owned;
                break;
            case "quarterly":
                preference.setQuarterlyPurchased(owned);
                Slave.appLovinEnabled = owned;
                break;
            case "halfYear":
                preference.setHalfYearPurchased(owned);
                Slave.startAppEnabled = owned;
                break;
            case "yearly":
                preference.setYearlyPurchased(owned);
                Slave.ironSourceEnabled = owned;
                break;
            case "pro":
                preference.setProPurchased(owned);
                Slave.adMobEnabled = owned;
                break;
        }
    }
}
