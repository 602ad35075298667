package app.billing.listeners;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.internal.play_billing.zzu;

import engine.app.inapp.InAppBillingManager;
import engine.app.inapp.InAppBillingManager$1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.text.TextBuilders;

/**
 * Handles a SKU details reply by either querying existing purchases or launching one billing flow
 * per returned SKU, depending on queryPurchases.
 */
public final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    public final boolean queryPurchases;
    public final InAppBillingManager$1 callback;

    public SkuDetailsResponseHandler(InAppBillingManager$1 callback, boolean queryPurchases) {
        this.callback = callback;
        this.queryPurchases = queryPurchases;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        InAppBillingManager$1 callback = this.callback;
        boolean queryPurchases = this.queryPurchases;
        Objects.requireNonNull(callback);
        // Only a non-empty list goes further; the response code is just logged, and a null or
        // empty list ends with no log, query or flow.
        if (list != null && list.size() > 0) {
            StringBuilder message = TextBuilders.builderOf("onSkuDetailsResponse: ");
            message.append(billingResult.a);
            message.append(" ");
            message.append(list.size());
            Log.d("InAppBillingManager", message.toString());
            // With queryPurchases set, no billing flow starts: purchases of the manager's skuType
            // are queried and PurchasesQueryHandler takes over.
            if (queryPurchases) {
                InAppBillingManager inAppBillingManager = callback.billingManager;
                inAppBillingManager.billingClient.e(inAppBillingManager.skuType, new PurchasesQueryHandler(inAppBillingManager));
                return;
            }
            // Each SKU gets its own billing flow, so a reply with three SKUs launches three flows
            // in turn.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                Log.d("InAppBillingManager", "onSkuDetailsResponse: " + skuDetails);
                InAppBillingManager inAppBillingManager2 = callback.billingManager;
                Objects.requireNonNull(inAppBillingManager2);
                BillingFlowParams.Builder builder = new BillingFlowParams.Builder(null);
                // The list always holds exactly one SKU, so the size > 1 branch is skipped; a null
                // element still throws "SKU cannot be null."
                ArrayList arrayList = new ArrayList();
                arrayList.add(skuDetails);
                builder.a = arrayList;
                if (!arrayList.isEmpty()) {
                    if (!builder.a.contains(null)) {
                        // Several SKUs must share type and package name unless either side is
                        // play_pass_subs; for example, mixing subs and inapp throws.
                        if (arrayList.size() > 1) {
                            SkuDetails skuDetails2 = (SkuDetails) arrayList.get(0);
                            String skuType = skuDetails2.a();
                            ArrayList arrayList2 = (ArrayList) arrayList;
                            int size = arrayList2.size();
                            for (int i = 0; i < size; i++) {
                                SkuDetails skuDetails3 = (SkuDetails) arrayList2.get(i);
                                boolean typeMismatch = !skuType.equals("play_pass_subs") && !skuDetails3.a().equals("play_pass_subs") && !skuType.equals(skuDetails3.a());
                                if (typeMismatch) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String packageName = skuDetails2.b();
                            ArrayList arrayList3 = (ArrayList) arrayList;
                            int size2 = arrayList3.size();
                            for (int i2 = 0; i2 < size2; i2++) {
                                SkuDetails skuDetails4 = (SkuDetails) arrayList3.get(i2);
                                boolean packageMismatch = !skuType.equals("play_pass_subs") && !skuDetails4.a().equals("play_pass_subs") && !packageName.equals(skuDetails4.b());
                                if (packageMismatch) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        BillingFlowParams billingFlowParams = new BillingFlowParams(null);
                        billingFlowParams.a = !((SkuDetails) builder.a.get(0)).b().isEmpty();
                        billingFlowParams.b = null;
                        billingFlowParams.d = null;
                        billingFlowParams.c = null;
                        billingFlowParams.e = 0;
                        ArrayList arrayList4 = builder.a;
                        // Copies the builder's list so later changes to it leave the params
                        // untouched; a null list becomes empty.
                        billingFlowParams.g = arrayList4 != null ? new ArrayList(arrayList4) : new ArrayList();
                        billingFlowParams.h = false;
                        billingFlowParams.f = zzu.zzh();
                        // The manager's context must be an Activity or this cast throws
                        // ClassCastException; the launch result code is only logged.
                        TextBuilders.logWithValue("launchBillingFlow: ", inAppBillingManager2.billingClient.d((Activity) inAppBillingManager2.context, billingFlowParams).a, "InAppBillingManager");
                    } else {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                } else {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
            }
        }
    }
}
