/*
 * Drives the plan detail screen under Robolectric: each test loads the default engine config,
 * opens BillingListActivity, clicks a row's arrow and builds BillingDetailActivity from the intent
 * that click started. It checks which product and sku type the buy button hands to the billing
 * manager, that a reported purchase is saved in BillingPreference and shows a dialog, and that not
 * now and close finish the screen unpaid. One test checks that InAppReviewManager reports failure
 * when the review service can't be bound.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.pnd.adshandler.R;
import engine.app.adshandler.EngineHandler;
import engine.app.inapp.BillingDetailActivity;
import engine.app.inapp.BillingListActivity;
import engine.app.inapp.BillingPreference;
import engine.app.inapp.InAppReviewManager;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.socket.Response;

@RunWith(RobolectricTestRunner.class)
public class BillingDetailTest {

    @Before
    public void loadDefaultConfig() {
        // Set up by hand before any activity is built, so the provider exists when screens load
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // billingList is static, so it is cleared to keep one test's plans out of the next;
        // loadAds then fills it from the default config, with a listener that ignores both
        // outcomes.
        BillingResponseHandler.billingList.clear();
        new EngineHandler(RuntimeEnvironment.getApplication()).loadAds(false, new Response() {
            public void onErrorObtained(String error, int type) {
            }

            public void onResponseObtained(Object response, int type, boolean fromCache) {
            }
        });
    }

    private BillingDetailActivity openDetailOfRow(int row) {
        BillingListActivity plans = Robolectric.buildActivity(BillingListActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.mRecyclerView);
        // Measuring and laying out at 720 by 1280 makes the RecyclerView bind its visible rows;
        // without it findViewHolderForAdapterPosition returns null and the click below would
        // throw.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_arrow).performClick();
        // The recorded intent is checked to target BillingDetailActivity and then used to build
        // that screen, so the detail gets whatever extras the list put in it.
        Intent started = shadowOf(plans).getNextStartedActivity();
        assertEquals(BillingDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(BillingDetailActivity.class, started).setup().get();
    }

    @Test
    public void thePlanDetailOpensFromThePlansScreenAndBuysThePlan() throws Exception {
        BillingDetailActivity detail = openDetailOfRow(3);
        // The row clicked and the title shown must match the fourth entry of billingList.
        assertEquals(BillingResponseHandler.billingList.get(3).title, ((TextView) detail.findViewById(R.id.tv_plan_title)).getText().toString());

        detail.findViewById(R.id.btn_buy_plan).performClick();
        // The buy click sets the manager's skuType and productId; row 3 is the lifetime product,
        // so the type is inapp.
        assertEquals("inapp", detail.inAppBillingManager.skuType);
        assertEquals("pro_lifetime", detail.inAppBillingManager.productId);

        // Built from JSON with purchaseState 0, which the billing library reads as purchased, and
        // an empty signature; onPurchasesUpdated must then mark ads free as bought.
        Purchase purchase = new Purchase("{\"productId\":\"pro_lifetime\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "");
        detail.onPurchasesUpdated(new ArrayList<>(Arrays.asList(purchase)));
        assertTrue(new BillingPreference(detail).isAdsFreePurchased());
        // The purchase opens a dialog; its restartLater button must dismiss it and finish the
        // detail screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.restartLater).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSubscriptionIsBoughtAsOneAndCloseOrLaterLeaveUnpaid() {
        // Row 0 is a subscription, so the buy click sets skuType to subs; not now then finishes
        // the screen without any purchase, so weekly stays unset.
        BillingDetailActivity detail = openDetailOfRow(0);
        detail.findViewById(R.id.btn_buy_plan).performClick();
        assertEquals("subs", detail.inAppBillingManager.skuType);
        detail.findViewById(R.id.tv_not_now).performClick();
        assertTrue(detail.isFinishing());
        assertFalse(new BillingPreference(detail).isWeeklySubscribed());

        // A second detail for the same row checks that the close icon finishes the screen too.
        BillingDetailActivity again = openDetailOfRow(0);
        again.findViewById(R.id.iv_detail_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aReviewWithNoStoreTellsTheListenerItFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] failed = {false};
        // no Play Store on the device: its review service can't be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        // The lambda is the failure listener and only flips the flag the loop below watches.
        new InAppReviewManager(activity).showReview(() -> failed[0] = true);
        // Waits up to 300 rounds of 10 ms, about three seconds, idling the main looper each round,
        // since the failure may be reported after showReview returns.
        for (int i = 0; i < 300 && !failed[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(failed[0]);
    }
}
