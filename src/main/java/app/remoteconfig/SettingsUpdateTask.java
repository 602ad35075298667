/*
 * Callable that passes a settings object to the remote config's d method and returns null; both
 * objects are fixed at construction, so the task can be queued and run later.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class SettingsUpdateTask implements Callable {
    public final FirebaseRemoteConfig remoteConfig;
    public final FirebaseRemoteConfigSettings settings;

    public SettingsUpdateTask(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        this.remoteConfig = firebaseRemoteConfig;
        this.settings = firebaseRemoteConfigSettings;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.remoteConfig.d(this.settings);
        return null;
    }
}
