/*
 * Checks the campaign path from request to click. Before each test the server's url is written
 * into DataHubPreference and CampaignHandler.instance is replaced with a new handler, so no
 * earlier response carries over. CampaignActivity requests campaigns, its small button opens
 * CampaignAllActivity, which lays out cards in a container, and a card's button opens its link in
 * a browser the test registers with the package manager. A second test feeds a non-success
 * response to setResponse and checks the handler then has nothing to list or show.
 */
package engine.app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.server.CampaignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.utils.CampaignAllActivity;
import engine.app.server.v2.DataHubPreference;
import engine.server.EngineStandInServer;

@RunWith(RobolectricTestRunner.class)
public class CampaignListTest {
    private EngineStandInServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = new EngineStandInServer(0);
        context = RuntimeEnvironment.getApplication();
        new DataHubPreference(context).editor.putString("_engine_server_url", server.url()).commit();
        // Replacing the static instance drops any response a previous test stored; the wait below
        // relies on it starting null.
        CampaignHandler.instance = new CampaignHandler();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCampaignScreenListsTheServersCampaignsAndOpensTheLink() throws Exception {
        CampaignActivity screen = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        // Waits up to 500 rounds of 10 ms, about five seconds, idling the main looper, until the
        // handler holds a response.
        for (int i = 0; i < 500 && CampaignHandler.getInstance().response == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("YOUR_APP_ID", server.received("campaign").get(0).get("app_id").getAsString());
        screen.findViewById(R.id.small).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CampaignAllActivity.class.getName(), started.getComponent().getClassName());

        // a browser on the device
        ComponentName browser = new ComponentName("example.browser", "example.browser.Browser");
        // Registers an activity with an https ACTION_VIEW filter, so a view intent for a web link
        // has somewhere to resolve when a card is clicked.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);

        CampaignAllActivity list = Robolectric.buildActivity(CampaignAllActivity.class, started).setup().get();
        LinearLayout container = list.findViewById(R.id.campaignContainer);
        // by priority: two text cards and the ad slot
        assertEquals(3, container.getChildCount());
        // Each card is read by its header; children 0 and 1 are the two text cards.
        assertEquals("Music Player", ((TextView) container.getChildAt(0).findViewById(R.id.header)).getText().toString());
        assertEquals("Photo Editor", ((TextView) container.getChildAt(1).findViewById(R.id.header)).getText().toString());

        // The second card's button must start ACTION_VIEW on that campaign's Play Store link.
        container.getChildAt(1).findViewById(R.id.btn_campaign).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.photoeditor", opened.getDataString());
    }

    @Test
    public void aReplyOtherThanSuccessKeepsTheListThereWas() {
        CampaignHandler handler = CampaignHandler.getInstance();
        CampaignResponse failed = new CampaignResponse();
        failed.message = "failure";
        // A response whose message is failure is not kept: response stays null, the small list is
        // empty and no view is built for index 0.
        handler.setResponse(failed);
        assertNull(handler.response);
        assertTrue(handler.loadSmallCampaignList().isEmpty());
        assertNull(handler.getAllSmallAdsView(Robolectric.buildActivity(CampaignAllActivity.class).setup().get(), 0));
    }
}
