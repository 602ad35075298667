/*
 * Stand-in for the Calldorado SDK's update-history entry (not served).
 */
package com.calldorado.util.history;

public class HistoryModel {
    public final String a;
    public final String b;
    public final String c;
    public final long d;
    public final int e;
    public final int f;
    public final int g;
    public final String h;

    public HistoryModel(String id, String sdkVersion, String appVersion, int versionCode, int targetSdk, int minSdk,
                        String clientId, long time) {
        this.a = id;
        this.b = sdkVersion;
        this.c = appVersion;
        this.e = versionCode;
        this.f = targetSdk;
        this.g = minSdk;
        this.h = clientId;
        this.d = time;
    }

    @Override
    public String toString() {
        return "HistoryModel{id=" + a + ", sdk=" + b + ", app=" + c + ", time=" + d + "}";
    }
}
