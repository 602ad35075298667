/*
 * Checks the plans screen and the billing code behind it under Robolectric, with the default
 * engine config loaded into the static billingList before each test. One test reads the rendered
 * list and the result that back sets; the others feed Purchase objects built from JSON into
 * BillingListActivity or InAppBillingManager and read the flags BillingPreference and Slave report
 * afterward. A restore query run with no reachable store is checked as well.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.Purchase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.pnd.adshandler.R;
import engine.app.adshandler.EngineHandler;
import engine.app.inapp.BillingListActivity;
import engine.app.inapp.BillingPreference;
import engine.app.inapp.InAppBillingHandler;
import engine.app.inapp.InAppBillingManager;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.Slave;
import engine.app.socket.Response;

@RunWith(RobolectricTestRunner.class)
public class BillingPlansTest {

    @Before
    public void loadDefaultConfig() {
        // Android starts the manifest's providers before the app; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Static and shared across tests; cleared so the config load below is the only source of
        // plans.
        BillingResponseHandler.billingList.clear();
        // The listener ignores both outcomes; the tests rely only on billingList being filled by
        // the load.
        new EngineHandler(RuntimeEnvironment.getApplication()).loadAds(false, new Response() {
            public void onErrorObtained(String error, int type) {
            }

            public void onResponseObtained(Object response, int type, boolean fromCache) {
            }
        });
    }

    @Test
    public void plansScreenListsThePlansAndBackReturnsOk() {
        BillingListActivity activity = Robolectric.buildActivity(BillingListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Layout at 720 by 1280 binds the visible rows so holder 0 can be read; four plans must be
        // listed, Weekly first.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView firstTitle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pro_title);
        assertEquals("Weekly", firstTitle.getText().toString());
        assertEquals(activity.getString(R.string.continue_with_ads), ((TextView) activity.findViewById(R.id.conti_with_ads)).getText().toString());

        // Back must finish the screen with RESULT_OK rather than the default canceled result.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPurchaseOnThePlansScreenIsWhatSlaveReads() throws Exception {
        BillingListActivity activity = Robolectric.buildActivity(BillingListActivity.class).setup().get();
        // Slave must see no purchase before and one after, so it reads the same state that
        // onPurchasesUpdated writes for monthly_plan.
        assertFalse(Slave.hasAnyBillingPurchase(activity));
        Purchase purchase = new Purchase("{\"productId\":\"monthly_plan\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "");
        activity.onPurchasesUpdated(new ArrayList<>(Arrays.asList(purchase)));
        assertTrue(new BillingPreference(activity).isMonthlySubscribed());
        assertTrue(Slave.hasAnyBillingPurchase(activity));
    }

    @Test
    public void restoreWithTheStoreUnreachableLeavesTheUserUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both flags are set first, so the query has to clear monthly rather than merely find it
        // unset.
        new BillingPreference(activity).setMonthlyPurchased(true);
        new BillingPreference(activity).setProPurchased(true);
        // Queries the two subscription ids; the store can't be reached here, and idling the main
        // looper lets the query's result be handled before the flags are read.
        new InAppBillingManager(activity, new InAppBillingHandler(activity, null)).queryProducts("subs", Arrays.asList("weekly_plan", "monthly_plan"), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new BillingPreference(activity).isMonthlySubscribed());
        // only the queried products are restored: the in-app product keeps its state
        assertTrue(new BillingPreference(activity).isAdsFreePurchased());
    }

    @Test
    public void aRestoredPurchaseIsStoredAsOwnedButAPendingOneIsNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // yearly_plan has state 0 and is acknowledged; pro_lifetime has state 4, which the billing
        // library maps to pending, so only the yearly flag may be stored.
        Purchase yearly = new Purchase("{\"productId\":\"yearly_plan\",\"purchaseState\":0,\"purchaseToken\":\"a\",\"acknowledged\":true}", "");
        Purchase pendingPro = new Purchase("{\"productId\":\"pro_lifetime\",\"purchaseState\":4,\"purchaseToken\":\"b\"}", "");
        // handlePurchases is called directly with both purchases, with no store connection
        // involved.
        new InAppBillingManager(activity, new InAppBillingHandler(activity, null)).handlePurchases(Arrays.asList(yearly, pendingPro));
        assertTrue(new BillingPreference(activity).isYearlySubscribed());
        assertFalse(new BillingPreference(activity).isAdsFreePurchased());
    }
}
