/*
 * Handles the billing client's reply listing purchases the user already owns of the manager's SKU
 * type: owned purchases go to the manager's handlePurchases, otherwise the purchase listener is
 * told that nothing was found for the product id.
 */
package app.billing.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import engine.app.inapp.InAppBillingManager;

import java.util.List;
import java.util.Objects;

public final class PurchasesQueryHandler implements PurchasesResponseListener {
    public final InAppBillingManager billingManager;

    public PurchasesQueryHandler(InAppBillingManager inAppBillingManager) {
        this.billingManager = inAppBillingManager;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        InAppBillingManager inAppBillingManager = this.billingManager;
        Objects.requireNonNull(inAppBillingManager);
        Log.d("InAppBillingManager", "queryAlreadyPurchasesResult: " + inAppBillingManager.skuType + "  " + inAppBillingManager.productId + "  " + billingResult.getResponseCode() + " " + list.size() + "  " + list);
        // A non-OK code or an empty list both count as no purchase; the connection is ended only
        // on this path, so it stays open when handlePurchases runs.
        if (billingResult.getResponseCode() != 0 || list.size() <= 0) {
            inAppBillingManager.purchaseListener.onNoPurchaseFound(inAppBillingManager.productId);
            inAppBillingManager.billingClient.endConnection();
            return;
        }
        inAppBillingManager.handlePurchases(list);
    }
}
