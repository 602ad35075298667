package com.zennolin.cleaner.utils;

/**
 * The app's functions. BaseActivity.openFunction dispatches on the ordinal, so the order of the
 * constants is fixed; id is what intents carry, and 0 stands for "no function".
 */
public class Config {

    public enum FUNCTION {
        JUNK_FILES,
        PHONE_BOOST,
        CPU_COOLER,
        ANTIVIRUS,
        POWER_SAVING,
        GAME_BOOSTER_MAIN,
        SMART_CHARGE,
        MORE_TOOLS,
        DUPLICATE_FILES,
        APP_MANAGER,
        GAME_BOOSTER,
        NOTIFICATION_MANAGER,
        DEEP_CLEAN;

        public final int id = ordinal() + 1;
        public final String key = name();
    }

    /** Permissions that the antivirus scan reports when an app holds them (TaskInfo.dangerousPermissions). */
    public enum PERMISSION_DANGEROUS {
        READ_CONTACTS("android.permission.READ_CONTACTS"),
        READ_SMS("android.permission.READ_SMS"),
        SEND_SMS("android.permission.SEND_SMS"),
        CALL_PHONE("android.permission.CALL_PHONE"),
        READ_CALL_LOG("android.permission.READ_CALL_LOG"),
        RECORD_AUDIO("android.permission.RECORD_AUDIO"),
        CAMERA("android.permission.CAMERA"),
        ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION");

        public final String permission;

        PERMISSION_DANGEROUS(String permission) {
            this.permission = permission;
        }
    }

    /** The function with this id, or null for 0 and unknown ids. */
    public static FUNCTION getFunction(int id) {
        for (FUNCTION function : FUNCTION.values()) {
            if (function.id == id) {
                return function;
            }
        }
        return null;
    }
}
