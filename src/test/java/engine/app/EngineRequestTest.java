/*
 * Exercises engine network requests against an EngineStandInServer whose url each test writes into
 * DataHubPreference, then reads back what the server recorded and what the engine stored. Push
 * registration is sent through an EngineApiController built with 2 and must be remembered in the
 * gcm preferences only when it succeeds. Config loads through EngineHandler.loadAds must replace
 * the stored reply and fill Slave and billingList, and must leave the stored reply untouched when
 * the server returns something that is not config. The await helper polls with main-looper idling,
 * since replies come back after the call returns.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import engine.app.adshandler.EngineHandler;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;
import engine.server.EngineStandInServer;

@RunWith(RobolectricTestRunner.class)
public class EngineRequestTest {
    private EngineStandInServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = new EngineStandInServer(0);
        context = RuntimeEnvironment.getApplication();
        new DataHubPreference(context).editor.putString("_engine_server_url", server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper so posted
     * callbacks run; on timeout it returns quietly and leaves the failure to the assertions that
     * follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pushRegistrationReachesTheServerAndIsRemembered() throws Exception {
        EngineHandler engineHandler = new EngineHandler(context);
        EngineApiController controller = new EngineApiController(engineHandler.context, new EngineHandler.PushRegistrationResponse(engineHandler), 2);
        // Sets the token on the request handler and sends directly, so the recorded request must
        // carry gcmid token-1.
        controller.requestHandler.gcmId = "token-1";
        controller.requestHandler.sendRequest(controller.apiName, new DataRequest(), controller.responseListener);
        // Waits for the registration flag written by the response handler; only then are the
        // server's record and key_reg_app_3 checked.
        await(() -> engineHandler.gcmPreferences.sharedPreferences.getBoolean("_gcm_registration_3", false));

        assertEquals("token-1", server.received("gcm").get(0).get("gcmid").getAsString());
        assertEquals(engineHandler.gcmPreferences.getUniqueId(), server.received("gcm").get(0).get("unique_id").getAsString());
        assertEquals("v4supercleaner", engineHandler.gcmPreferences.sharedPreferences.getString("key_reg_app_3", ""));
    }

    @Test
    public void aFailedRegistrationIsNotRemembered() throws Exception {
        // Stopping the server first makes the request fail, so onErrorObtained runs and the
        // wrapped success handler never does.
        server.stop();
        EngineHandler engineHandler = new EngineHandler(context);
        boolean[] failed = {false};
        new EngineApiController(context, new Response() {
            public void onErrorObtained(String error, int type) {
                failed[0] = true;
            }

            public void onResponseObtained(Object response, int type, boolean fromCache) {
                // Forwards any success to the real registration handler, so a wrongly reported
                // success would set the flag and fail the last assertion.
                new EngineHandler.PushRegistrationResponse(engineHandler).onResponseObtained(response, type, fromCache);
            }
        }, 2).executeRequest(new DataRequest());
        await(() -> failed[0]);
        assertTrue(failed[0]);
        assertFalse(engineHandler.gcmPreferences.sharedPreferences.getBoolean("_gcm_registration_3", false));
    }

    @Test
    public void theServersConfigReplacesTheStoredOneAndFillsSlave() throws Exception {
        // The reply carries an unknown key; known fields must still reach Slave and billingList,
        // and the whole reply string must be stored unchanged under _ads_response_3.
        server.config = "{\"config\":{\"updateType\":\"2\",\"unknownKey\":\"x\"},\"billing\":[{\"productId\":\"p\",\"billingType\":\"pro\"}]}";
        boolean[] answered = {false};
        new EngineHandler(context).loadAds(true, new Response() {
            public void onErrorObtained(String error, int type) {
            }

            public void onResponseObtained(Object response, int type, boolean fromCache) {
                answered[0] = true;
            }
        });
        await(() -> answered[0]);
        assertEquals("2", Slave.updateType);
        assertEquals("pro", BillingResponseHandler.billingList.get(0).getPlanType());
        assertEquals(server.config, new DataHubPreference(context).sharedPreferences.getString("_ads_response_3", ""));
    }

    @Test
    public void aReplyThatIsNoConfigIsNotStored() throws Exception {
        // A body that is not JSON config; the stored reply is seeded with "{}" so the test can see
        // it was not overwritten.
        server.config = "<html>";
        new DataHubPreference(context).editor.putString("_ads_response_3", "{}").commit();
        boolean[] answered = {false};
        new EngineHandler(context).loadAds(true, new Response() {
            public void onErrorObtained(String error, int type) {
            }

            public void onResponseObtained(Object response, int type, boolean fromCache) {
                answered[0] = true;
            }
        });
        await(() -> answered[0]);
        assertEquals("{}", new DataHubPreference(context).sharedPreferences.getString("_ads_response_3", ""));
    }
}
