/*
 * Stand-in for the Calldorado SDK's stats event (not served): a name, a time and two values.
 */
package com.calldorado.analytics;

public class StatsEvent {
    public final String name;
    public final long time;
    public final String key;
    public final String value;

    public StatsEvent(String name, long time, String key, String value) {
        this.name = name;
        this.time = time;
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "," + time + "," + key + "," + value;
    }
}
