/*
 * Stand-in for the older Calldorado SDK's debug-dialog view helpers (not served). The scroll containers
 * and time format are the ones of the newer SDK's copy in the tree (ads.InvestigationPrefs); the
 * SDK's config server is not rebuilt, so a send or fetch starts and finishes at once.
 */
package com.calldorado.android.ui.debugDialogItems;

import android.content.Context;
import android.view.ViewGroup;

import ads.InvestigationPrefs;

public class DebugViews {
    public static ViewGroup createContainer(Context context) {
        return InvestigationPrefs.createScrollView(context);
    }

    public static ViewGroup createScrollContainer(Context context) {
        return InvestigationPrefs.createScrollView(context);
    }

    public static String formatTimestamp(String timestamp) {
        return InvestigationPrefs.formatTimestamp(timestamp);
    }

    public static void sendConfig(Context context, ConfigCallback callback) {
        callback.onStart();
        callback.onFinish();
    }

    public static void fetchConfig(Context context, ConfigCallback callback) {
        callback.onStart();
        callback.onFinish();
    }

    public interface ConfigCallback {
        void onStart();

        void onFinish();
    }
}
