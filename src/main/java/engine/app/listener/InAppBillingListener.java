package engine.app.listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/** Hears what the billing manager finds: purchases made or restored, or none for the products. */
public interface InAppBillingListener {
    void onPurchaseListUpdated(List<String> purchases);

    void onPurchasesUpdated(ArrayList<Purchase> purchases);

    /** No purchase of the comma-separated product ids was found, or the store could not be reached. */
    default void onNoPurchaseFound(String productId) {
    }
}
