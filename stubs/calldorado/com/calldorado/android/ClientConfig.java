/*
 * Stand-in for the Calldorado SDK's client config (not served): the settings its debug dialog
 * shows and switches, held in memory for the process (the SDK's own store is not rebuilt).
 */
package com.calldorado.android;

public class ClientConfig {
    private boolean colorSchemeEnabled;
    private boolean debugConfig;
    private boolean delayedResponse;
    private boolean demoMode;
    private boolean staging;
    private boolean serverSynced;
    private int debugTime;
    private String statsUrl;
    private boolean bypassStatTimeLimit;
    private boolean dispatchEvery15Min;
    private boolean showSentStatsNotifications;
    private boolean statsHalted;
    private String acceptedConditions = "";
    private String installProtectionValue = "";
    private int fanLayout;
    private int fanZone;

    public int getFanLayout() {
        return fanLayout;
    }

    public void setFanLayout(int fanLayout) {
        this.fanLayout = fanLayout;
    }

    public int getFanZone() {
        return fanZone;
    }

    public void setFanZone(int fanZone) {
        this.fanZone = fanZone;
    }

    public boolean isColorSchemeEnabled() {
        return colorSchemeEnabled;
    }

    public boolean isDebugConfig() {
        return debugConfig;
    }

    public void setDebugConfig(boolean debugConfig) {
        this.debugConfig = debugConfig;
    }

    public boolean isDelayedResponse() {
        return delayedResponse;
    }

    public void setDelayedResponse(boolean delayedResponse) {
        this.delayedResponse = delayedResponse;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public boolean isStaging() {
        return staging;
    }

    public void setStaging(boolean staging) {
        this.staging = staging;
    }

    public void setServerSynced(boolean serverSynced) {
        this.serverSynced = serverSynced;
    }

    public void setDebugTime(int debugTime) {
        this.debugTime = debugTime;
    }

    public void setStatsUrl(String statsUrl) {
        this.statsUrl = statsUrl;
    }

    public boolean isNewAftercallLayout() {
        return true;
    }

    public boolean isSupportEmailEnabled() {
        return false;
    }

    public boolean isTutelaEnabled() {
        return false;
    }

    public boolean isTenjinEnabled() {
        return false;
    }

    public boolean isP3Enabled() {
        return false;
    }

    public String getAcceptedConditions() {
        return acceptedConditions;
    }

    public String getTutelaConditionKey() {
        return "tutela";
    }

    public String getTenjinConditionKey() {
        return "tenjin";
    }

    public String getP3ConditionKey() {
        return "p3";
    }

    public String getInstallProtectionValue() {
        return installProtectionValue;
    }

    public int getStatsRowLimit() {
        return 1000;
    }

    public boolean isBypassStatTimeLimit() {
        return bypassStatTimeLimit;
    }

    public void setBypassStatTimeLimit(boolean bypassStatTimeLimit) {
        this.bypassStatTimeLimit = bypassStatTimeLimit;
    }

    public boolean isDispatchEvery15Min() {
        return dispatchEvery15Min;
    }

    public void setDispatchEvery15Min(boolean dispatchEvery15Min) {
        this.dispatchEvery15Min = dispatchEvery15Min;
    }

    public boolean isShowSentStatsNotifications() {
        return showSentStatsNotifications;
    }

    public void setShowSentStatsNotifications(boolean showSentStatsNotifications) {
        this.showSentStatsNotifications = showSentStatsNotifications;
    }

    public boolean isStatsHalted() {
        return statsHalted;
    }

    public void setStatsHalted(boolean statsHalted) {
        this.statsHalted = statsHalted;
    }
}
