/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (firebase-config is not served):
 * the settings in force and the last fetch's status (ConfigFetchHandler.LAST_FETCH_STATUS_*) and
 * time in milliseconds (0 before any fetch).
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings;
    private final int lastFetchStatus;
    private final long fetchTimeMillis;

    public FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings, int lastFetchStatus, long fetchTimeMillis) {
        this.configSettings = configSettings;
        this.lastFetchStatus = lastFetchStatus;
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
