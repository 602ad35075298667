/*
 * Stand-in for the Calldorado SDK's list of network-change records (not served): reads a field back
 * from a record'\''s text and orders records by time.
 */
package com.calldorado.ui.debug_dialog_items.model;

import java.util.ArrayList;
import java.util.Comparator;

public class NetworkModelList extends ArrayList<NetworkModel> {
    public static final String TAG = "NetworkModelList";

    /** The value written after "key=" in a record's text, up to the next field; null when absent. */
    public String extractValue(String key, String record) {
        int start = record.indexOf(key + "=");
        if (start < 0) {
            return null;
        }
        start += key.length() + 1;
        int end = record.indexOf(", ", start);
        if (end < 0) {
            end = record.indexOf("}", start);
        }
        return end < 0 ? record.substring(start) : record.substring(start, end);
    }

    public static class NetworkModelComparator implements Comparator<NetworkModel> {
        @Override
        public int compare(NetworkModel a, NetworkModel b) {
            return Long.compare(a.timestamp, b.timestamp);
        }
    }
}
