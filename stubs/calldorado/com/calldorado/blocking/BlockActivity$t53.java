/*
 * Stand-in for the Calldorado SDK call-blocking screen's callback BlockActivity$t53 (not
 * served): after the contacts explanation, the permission is asked for.
 */
package com.calldorado.blocking;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public class BlockActivity$t53 implements DialogInterface.OnDismissListener {

    private final BlockActivity activity;

    public BlockActivity$t53(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, 1);
    }
}
