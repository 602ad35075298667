/*
 * Stand-in for the older Calldorado SDK's debug dialog (not served): whether a page is bound to the ad service.
 */
package com.calldorado.android.ui.debugDialogItems;

public class DebugActivity {
    public static boolean serviceBound;
}
