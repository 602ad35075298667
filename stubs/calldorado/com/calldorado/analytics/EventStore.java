/*
 * Stand-in for the Calldorado SDK's local stats store (not served): the events kept in memory.
 */
package com.calldorado.analytics;

import android.content.Context;

import com.calldorado.android.ui.debugDialogItems.DebugStatEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventStore {
    private static EventStore instance;
    private final List<StatsEvent> events = new ArrayList<>();

    public static synchronized EventStore getInstance(Context context) {
        if (instance == null) {
            instance = new EventStore();
        }
        return instance;
    }

    public synchronized void addEvent(StatsEvent event) {
        events.add(event);
    }

    /** The oldest events that fit in maxBytes of text and maxRows rows. */
    public synchronized StatsPayload getStatsPayload(long maxBytes, int maxRows) {
        List<StatsEvent> picked = new ArrayList<>();
        long bytes = 0;
        for (StatsEvent event : events) {
            bytes += event.toString().length() + 1;
            if (picked.size() >= maxRows || bytes > maxBytes) {
                break;
            }
            picked.add(event);
        }
        return new StatsPayload(picked);
    }

    /** Each event name with how many events of that name are stored. */
    public synchronized List<DebugStatEntry> getStatEntries() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (StatsEvent event : events) {
            Integer count = counts.get(event.name);
            counts.put(event.name, count == null ? 1 : count + 1);
        }
        List<DebugStatEntry> entries = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            entries.add(new DebugStatEntry(entry.getKey(), String.valueOf(entry.getValue())));
        }
        return entries;
    }
}
