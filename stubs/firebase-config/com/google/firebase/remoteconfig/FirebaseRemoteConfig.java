/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served): it
 * holds the settings it is given and activates what its fetch handler fetched. There is no server,
 * so nothing is ever fetched unless a fetch task hands a response to the handler. The tree's
 * hoisted tasks (app.remoteconfig) call c() and d(settings) under the short names of the shrunk SDK.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfig {
    private final ConfigFetchHandler fetchHandler;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(60, 12 * 60 * 60);
    private ConfigContainer activated;

    public FirebaseRemoteConfig(ConfigFetchHandler fetchHandler) {
        this.fetchHandler = fetchHandler;
    }

    /** Makes the last fetched configs the active ones; the task answers whether they changed. */
    public synchronized Task<Boolean> activate() {
        ConfigContainer fetched = fetchHandler.getFetchedConfigs();
        if (fetched == null || (activated != null && !fetched.getFetchTime().after(activated.getFetchTime()))) {
            return Tasks.forResult(false);
        }
        activated = fetched;
        return Tasks.forResult(true);
    }

    /** The info: settings in force, the last fetch's status and time. */
    public synchronized FirebaseRemoteConfigInfo c() {
        return new FirebaseRemoteConfigInfo(settings, fetchHandler.getLastFetchStatus(), fetchHandler.getLastFetchTime());
    }

    /** Puts the given settings in force. */
    public synchronized void d(FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        this.settings = firebaseRemoteConfigSettings;
    }
}
