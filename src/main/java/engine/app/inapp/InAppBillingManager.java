package engine.app.inapp;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import app.billing.listeners.AcknowledgeResponseHandler;
import app.billing.listeners.SkuDetailsResponseHandler;
import engine.app.listener.InAppBillingListener;

/**
 * Talks to Google Play Billing for one product type: queries the products, then either restores
 * the purchases already made (queryPurchases) or starts the purchase flow. Where the store cannot
 * be reached, as under a test, the connection fails and the listener hears that nothing is owned.
 */
public class InAppBillingManager implements PurchasesUpdatedListener {
    public final Context context;
    public final InAppBillingListener purchaseListener;
    public final BillingClient billingClient;
    public final ArrayList<Purchase> acknowledgedPurchases = new ArrayList<>();
    public String skuType;
    public String productId;

    public InAppBillingManager(Context context, InAppBillingListener purchaseListener) {
        this.context = context;
        this.purchaseListener = purchaseListener;
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    public void queryProducts(String type, List<String> productIds, boolean queryPurchases) {
        skuType = type;
        productId = TextUtils.join(",", productIds);
        billingClient.startConnection(new ProductQueryConnectionListener(this, new ArrayList<>(productIds), queryPurchases));
    }

    public void launchPurchaseFlow(String type, ArrayList<String> productIds, boolean queryPurchases) {
        queryProducts(type, productIds, queryPurchases);
    }

    /** Acknowledges the purchased items that are not yet, then hands all purchased ones on. */
    public void handlePurchases(List<Purchase> purchases) {
        ArrayList<Purchase> purchased = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            purchased.add(purchase);
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new AcknowledgeResponseHandler(acknowledgedPurchases, purchase));
            }
        }
        purchaseListener.onPurchasesUpdated(purchased);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        }
    }

    /**
     * Connection callback of one product query: once connected it asks for the product details; if
     * the store is unavailable, a purchase restore ends as "no purchase found".
     */
    public static class ProductQueryConnectionListener implements BillingClientStateListener {
        public final InAppBillingManager billingManager;
        public final ArrayList<String> productIds;
        public final boolean queryPurchases;

        public ProductQueryConnectionListener(InAppBillingManager billingManager, ArrayList<String> productIds, boolean queryPurchases) {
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
}
