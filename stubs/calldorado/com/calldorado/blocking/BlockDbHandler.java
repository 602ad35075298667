/*
 * Stand-in for the Calldorado SDK's blocked-number store (not served): the list is held in
 * memory for the process.
 */
package com.calldorado.blocking;

import android.content.Context;

import com.calldorado.blocking.data_models.BlockObject;

import java.util.ArrayList;
import java.util.List;

public class BlockDbHandler {

    private static BlockDbHandler instance;

    private final List<BlockObject> blocked = new ArrayList<>();

    public static synchronized BlockDbHandler d(Context context) {
        if (instance == null) {
            instance = new BlockDbHandler();
        }
        return instance;
    }

    /** Adds the entry once. */
    public synchronized void f(BlockObject entry) {
        if (!blocked.contains(entry)) {
            blocked.add(entry);
        }
    }

    /** Removes the entry. */
    public synchronized void c(BlockObject entry) {
        blocked.remove(entry);
    }

    /** Whether the number with that prefix is blocked. */
    public synchronized boolean e(String prefix, String number) {
        return blocked.contains(new BlockObject(prefix, number, 0, null));
    }

    public synchronized List<BlockObject> all() {
        return new ArrayList<>(blocked);
    }
}
