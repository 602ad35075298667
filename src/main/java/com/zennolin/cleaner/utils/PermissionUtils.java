package com.zennolin.cleaner.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * True only when every permission is granted. It stops at the first denied one, and an empty
     * list gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /** The hint shown over the settings page a permission is asked on: what to turn on, and why. */
    public static void showPermission(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
