/*
 * Checks, under Robolectric, that StoreHandler fetches dashboard banners from an
 * EngineStandInServer whose url is written into DataHubPreference before each test, and hands them
 * to an ICampaignLoad that copies the large and small lists into two fields. loadStore clears
 * those lists, starts the load and polls until a small list arrives, so each test reads only a
 * fresh reply. The tests follow a banner's button to the screen it opens, and check that a failure
 * reply leaves the earlier good banners in place.
 */
package com.zennolin.cleaner.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zennolin.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import engine.app.campaign.ICampaignLoad;
import engine.app.campaign.response.Redirection;
import engine.app.inapp.BillingListActivity;
import engine.app.server.v2.DataHubPreference;
import engine.server.EngineStandInServer;

@RunWith(RobolectricTestRunner.class)
public class StoreBannersTest {
    private EngineStandInServer server;
    private Context context;
    /**
     * Filled only by the listener below; addAll keeps every banner from each callback, which is
     * why loadStore clears both lists before each load.
     */
    private final ArrayList<Redirection> large = new ArrayList<>();
    private final ArrayList<Redirection> small = new ArrayList<>();
    private final ICampaignLoad load = new ICampaignLoad() {
        public void onLargeCampaignLoad(ArrayList<Redirection> list) {
            large.addAll(list);
        }

        public void onSmallCampaignLoad(ArrayList<Redirection> list) {
            small.addAll(list);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new EngineStandInServer(0);
        context = RuntimeEnvironment.getApplication();
        // Points engine requests at this test's server; commit writes synchronously, so the url is
        // set before any request is built.
        new DataHubPreference(context).editor.putString("_engine_server_url", server.url()).commit();
    }

    @After
    public void stopServer() {
        // Runs after each test even when an assertion fails, so no server outlives its test.
        server.stop();
    }

    private void loadStore(Activity activity) throws InterruptedException {
        large.clear();
        small.clear();
        StoreHandler.getInstance().initStore(activity, load);
        // Polls up to 500 times at 10 ms, about five seconds, and stops as soon as a small list
        // arrives; idling the main looper runs callbacks posted there so the listener can fire. On
        // timeout the loop just ends and the assertions fail.
        for (int i = 0; i < 500 && small.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theDashboardBannersComeEncryptedFromTheStoreAndOpenWhatTheyName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadStore(activity);

        // The first STORE request the server recorded must carry this app_id.
        assertEquals("YOUR_APP_ID", server.received(EngineStandInServer.STORE).get(0).get("app_id").getAsString());
        assertEquals(1, large.size());
        assertEquals(1, small.size());
        // The reply also writes period_battery into the battery_preference file; 0 is the default
        // for a missing key, so reading 30 proves the write happened.
        assertEquals(30, context.getSharedPreferences("battery_preference", Context.MODE_PRIVATE).getInt("period_battery", 0));
        assertNotEquals("NA", new DataHubPreference(context).getJSON());

        // Builds the card for small banner 0; Robolectric records the activity its button starts
        // instead of launching it, and that must be BillingListActivity.
        View card = StoreHandler.getInstance().getAllSmallAdsView(activity, 0);
        assertEquals("Go premium", ((TextView) card.findViewById(R.id.header)).getText().toString());
        card.findViewById(R.id.btn_campaign).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingListActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aFailedReplyFallsBackToTheLastGoodOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadStore(activity);
        // From here on the server answers store requests with status 1 and a failure message.
        server.storeBanners = "{\"status\":1,\"message\":\"failure\"}";
        loadStore(activity);

        // Two recorded requests show the second load did run; loadStore cleared the lists before
        // it, yet they again hold one large banner and the small banner from the first, good
        // reply.
        assertEquals(2, server.received(EngineStandInServer.STORE).size());
        assertEquals(1, large.size());
        assertEquals("gcm_removeads", small.get(0).deeplink);
    }
}
