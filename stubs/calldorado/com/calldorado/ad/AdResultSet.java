/*
 * Stand-in for the Calldorado SDK's loaded-ad result (not served): the ad that loaded and where the load came from.
 */
package com.calldorado.ad;

public class AdResultSet {
    public final t53 a;
    public final LoadedFrom b;

    public AdResultSet(t53 ad, LoadedFrom loadedFrom) {
        this.a = ad;
        this.b = loadedFrom;
    }

    public enum LoadedFrom {
        CALL, AFTERCALL_INTENT, CARD_LIST
    }
}
