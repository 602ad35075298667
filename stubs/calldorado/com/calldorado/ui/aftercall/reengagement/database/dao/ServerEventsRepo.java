/*
 * Stand-in for the Calldorado SDK's queue of events for its server (not served): kept in memory; flush() empties it.
 */
package com.calldorado.ui.aftercall.reengagement.database.dao;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ServerEventsRepo {
    private static ServerEventsRepo instance;
    private final List<String> events = new ArrayList<>();

    public static synchronized ServerEventsRepo getInstance(Context context) {
        if (instance == null) {
            instance = new ServerEventsRepo();
        }
        return instance;
    }

    /** Empties the queue and returns how many events it held. */
    public int flush() {
        int count = events.size();
        events.clear();
        return count;
    }
}
