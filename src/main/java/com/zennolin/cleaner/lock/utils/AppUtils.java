package com.zennolin.cleaner.lock.utils;

import android.Manifest;
import android.content.Context;

import com.zennolin.cleaner.utils.PermissionUtils;

public class AppUtils {

    /**
     * True when both phone permissions that the caller-ID onboarding asks for are granted.
     */
    public static boolean hasPhonePermission(Context context) {
        return PermissionUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }
}
