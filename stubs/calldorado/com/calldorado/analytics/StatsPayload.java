/*
 * Stand-in for the Calldorado SDK's stats payload (not served): the events put in one send, as lines of text.
 */
package com.calldorado.analytics;

import java.util.List;

public class StatsPayload {
    private final List<StatsEvent> events;

    StatsPayload(List<StatsEvent> events) {
        this.events = events;
    }

    public int size() {
        return events.size();
    }

    public String getContent() {
        StringBuilder content = new StringBuilder();
        for (StatsEvent event : events) {
            content.append(event).append('\n');
        }
        return content.toString();
    }
}
