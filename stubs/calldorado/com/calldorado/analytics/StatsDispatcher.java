/*
 * Stand-in for the Calldorado SDK's stats dispatch timer (not served): refresh() restarts its interval.
 */
package com.calldorado.analytics;

public class StatsDispatcher {
    private static long lastRefresh;

    public static void refresh() {
        lastRefresh = System.currentTimeMillis();
    }
}
