package engine.app.inapp;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import app.billing.listeners.SkuDetailsResponseHandler;

/**
 * Connection callback of one product query: once connected it asks for the product details; if
 * the store is unavailable, a purchase restore ends as "no purchase found".
 */
public class InAppBillingManager$1 implements BillingClientStateListener {
    public final InAppBillingManager billingManager;
    public final ArrayList<String> productIds;
    public final boolean queryPurchases;

    public InAppBillingManager$1(InAppBillingManager billingManager, ArrayList<String> productIds, boolean queryPurchases) {
        this.billingManager = billingManager;
        this.productIds = productIds;
        this.queryPurchases = queryPurchases;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(billingManager.skuType).build();
            billingManager.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseHandler(this, queryPurchases));
        } else if (queryPurchases) {
            billingManager.purchaseListener.onNoPurchaseFound(billingManager.productId);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
