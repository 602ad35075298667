/*
 * Stand-in for the Calldorado SDK's home-key watcher (not served): a() stops watching.
 */
package com.calldorado.badge;

public class HomeKeyWatcher {
    private boolean watching = true;

    public void a() {
        watching = false;
    }
}
