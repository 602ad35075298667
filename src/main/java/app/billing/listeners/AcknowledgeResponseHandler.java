/*
 * Collects purchases whose acknowledgement the billing client confirmed, by appending this
 * handler's one purchase to a list shared with whoever created it.
 */
package app.billing.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class AcknowledgeResponseHandler implements AcknowledgePurchaseResponseListener {
    public final ArrayList purchases;
    public final Purchase purchase;

    public AcknowledgeResponseHandler(ArrayList arrayList, Purchase purchase) {
        this.purchases = arrayList;
        this.purchase = purchase;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        ArrayList arrayList = this.purchases;
        Purchase purchase = this.purchase;
        // Code 0 is the billing library's OK, so a failed acknowledgement leaves the purchase out
        // and the list holds only confirmed ones.
        if (billingResult.getResponseCode() == 0) {
            arrayList.add(purchase);
        }
    }
}
