/*
 * Callable that calls the held FirebaseRemoteConfig's c method when run and returns null as its
 * result.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigInitTask implements Callable {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigInitTask(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.remoteConfig.c();
        return null;
    }
}
