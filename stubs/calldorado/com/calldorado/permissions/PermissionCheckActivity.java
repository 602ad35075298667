/*
 * Stand-in for the Calldorado SDK's permission screen (not served): the fields and steps its
 * key listeners touch. The SDK's own permission flow is not rebuilt.
 */
package com.calldorado.permissions;

import android.app.Activity;
import android.app.Dialog;

public class PermissionCheckActivity extends Activity {

    public static int k;

    /** The permissions asked for, and their request codes. */
    public String[] q = new String[0];
    public int[] r = new int[0];
    /** The overlay dialog. */
    public Dialog o;
    /** The deny path has run. */
    public boolean H;
    /** The user declined. */
    public boolean x;
    /** The overlay dialog is shown. */
    public boolean D;
    /** The explanation dialog is shown. */
    public boolean E;

    /** Goes on after the overlay dialog. */
    public void K() {
        finish();
    }

    /** Goes on after the explanation dialog. */
    public void J() {
        finish();
    }
}
