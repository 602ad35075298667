/*
 * Stand-in for the Calldorado SDK's network-change record of its debug dialog (not served). Its text
 * form starts with NetworkModel and names each field as key=value, which NetworkModelList.extractValue reads back.
 */
package com.calldorado.ui.debug_dialog_items.model;

public class NetworkModel {
    public final String id;
    public final String callbackType;
    public final String networkInfo;
    public final String additionalInfo;
    public final long timestamp;

    public NetworkModel(String id, String callbackType, String networkInfo, String additionalInfo, long timestamp) {
        this.id = id;
        this.callbackType = callbackType;
        this.networkInfo = networkInfo;
        this.additionalInfo = additionalInfo;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "NetworkModel{id=" + id + ", callbackType=" + callbackType + ", networkInfo=" + networkInfo
                + ", additionalInfo=" + additionalInfo + ", timestamp=" + timestamp + "}";
    }
}
