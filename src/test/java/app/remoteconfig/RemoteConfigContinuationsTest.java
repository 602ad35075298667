/*
 * Runs the remote-config fetch-and-activate continuations on a direct executor, so each Task is
 * complete when it is returned and getResult can be read at once. A fetch result flows through
 * FetchHandlerContinuation, FetchResponseHandler and ActivateAfterFetchContinuation. The fetch
 * handler and remote config are shared by every step and by info(), which reads back the recorded
 * status, time and settings.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.remoteconfig.fetch.FetchHandlerContinuation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigContinuationsTest {
    /**
     * Runs continuations on the calling thread; with a queued executor the tasks would still be
     * incomplete and getResult would throw.
     */
    private final Executor direct = Runnable::run;
    private final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    private final FirebaseRemoteConfig remoteConfig = new FirebaseRemoteConfig(fetchHandler);

    private Task fetchThenActivate(Task fetch, Date fetchTime) {
        // onSuccessTask skips its step when the task before it failed, passing that failure
        // through to the end of the chain.
        return fetch.continueWithTask(direct, new FetchHandlerContinuation(fetchHandler, fetchTime))
                .onSuccessTask(direct, FetchResponseHandler.INSTANCE)
                .onSuccessTask(direct, new ActivateAfterFetchContinuation(remoteConfig));
    }

    private FirebaseRemoteConfigInfo info() {
        Task infoTask = Tasks.call(direct, remoteConfig::c);
        Task init = Tasks.call(direct, new RemoteConfigInitTask(remoteConfig));
        // Continues after the init task and returns the info task's result.
        return (FirebaseRemoteConfigInfo) init.continueWith(direct, new InfoResultContinuation(infoTask)).getResult();
    }

    @Test
    public void fetchedConfigsAreRecordedAndActivatedOnceWithTheSettingsGiven() throws Exception {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(10, 3600);
        Tasks.call(direct, new SettingsUpdateTask(remoteConfig, settings));
        ConfigContainer configs = new ConfigContainer(Collections.singletonMap("exit_prompt", "on"), new Date(1000));
        Task fetch = Tasks.forResult(new ConfigFetchHandler.FetchResponse(configs));

        assertEquals(true, fetchThenActivate(fetch, new Date(2000)).getResult());
        FirebaseRemoteConfigInfo info = info();
        assertEquals(ConfigFetchHandler.LAST_FETCH_STATUS_SUCCESS, info.getLastFetchStatus());
        // The fetch time handed to the continuation (2000) is recorded, not the container's own
        // date (1000).
        assertEquals(2000, info.getFetchTimeMillis());
        assertSame(settings, info.getConfigSettings());
        // The same configs again: nothing new to activate.
        assertEquals(false, fetchThenActivate(fetch, new Date(3000)).getResult());
    }

    @Test
    public void anOfflineFetchFailsTheChainAndIsRecordedAsAFailure() {
        Task activated = fetchThenActivate(Tasks.forException(new IOException("offline")), new Date(2000));

        assertFalse(activated.isSuccessful());
        assertTrue(activated.getException() instanceof IOException);
        // The failure is still recorded even though the chain failed.
        assertEquals(ConfigFetchHandler.LAST_FETCH_STATUS_FAILURE, info().getLastFetchStatus());
        // Nothing was fetched, so activating finds nothing new.
        assertEquals(false, remoteConfig.activate().getResult());
    }
}
