/*
 * Handles the billing client's product-details reply for InAppBillingManager and picks one of two
 * paths by queryPurchases: it either asks for purchases the user already owns of the manager's SKU
 * type, passing the reply to PurchasesQueryHandler, or launches one purchase flow for each
 * returned product from the manager's context.
 */
package app.billing.listeners;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import engine.app.inapp.InAppBillingManager;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.text.TextBuilders;

public final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    public final boolean queryPurchases;
    public final InAppBillingManager.ProductQueryConnectionListener callback;

    public SkuDetailsResponseHandler(InAppBillingManager.ProductQueryConnectionListener callback, boolean queryPurchases) {
        this.callback = callback;
        this.queryPurchases = queryPurchases;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        InAppBillingManager.ProductQueryConnectionListener callback = this.callback;
        boolean queryPurchases = this.queryPurchases;
        Objects.requireNonNull(callback);
        // The response code is only logged; a null or empty list ends the method with no call on
        // either path.
        if (list != null && list.size() > 0) {
            StringBuilder message = TextBuilders.newBuilderWith("onSkuDetailsResponse: ");
            message.append(billingResult.getResponseCode());
            message.append(" ");
            message.append(list.size());
            Log.d("InAppBillingManager", message.toString());
            // In this mode the details are not read: one queryPurchasesAsync call is made, and the
            // return keeps any flow from launching.
            if (queryPurchases) {
                InAppBillingManager inAppBillingManager = callback.billingManager;
                inAppBillingManager.billingClient.queryPurchasesAsync(inAppBillingManager.skuType, new PurchasesQueryHandler(inAppBillingManager));
                return;
            }
            // Each product gets its own flow, so a list of two SKUs launches two flows in turn.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                Log.d("InAppBillingManager", "onSkuDetailsResponse: " + skuDetails);
                InAppBillingManager inAppBillingManager2 = callback.billingManager;
                Objects.requireNonNull(inAppBillingManager2);
                // The builder checks the SKU and copies it into the flow parameters.
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // The manager's context must be an Activity; only the launch response code is
                // logged.
                TextBuilders.logIntWithTag("launchBillingFlow: ", inAppBillingManager2.billingClient.launchBillingFlow((Activity) inAppBillingManager2.context, billingFlowParams).getResponseCode(), "InAppBillingManager");
            }
        }
    }
}
