/*
 * Receives the billing client's answer to a consume request and writes one debug log line when the
 * consumption succeeded.
 */
package app.billing.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import engine.app.inapp.InAppBillingManager;

import java.util.Objects;

public final class ConsumeResponseHandler implements ConsumeResponseListener {
    public final InAppBillingManager billingManager;

    public ConsumeResponseHandler(InAppBillingManager inAppBillingManager) {
        this.billingManager = inAppBillingManager;
    }

    @Override // com.android.billingclient.api.ConsumeResponseListener
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        Objects.requireNonNull(this.billingManager);
        // Code 0 is OK; any other code, and the purchase token passed in str, lead to no log,
        // callback or retry.
        if (billingResult.getResponseCode() == 0) {
            Log.d("InAppBillingManager", "consume: ");
        }
    }
}
