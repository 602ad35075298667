/*
 * Stand-in for the older Calldorado SDK's stats entry of its debug dialog (not served): an event name and its count.
 */
package com.calldorado.android.ui.debugDialogItems;

public class DebugStatEntry {
    private final String name;
    private final String count;

    public DebugStatEntry(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
