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

    /** The function with this id, or null for 0 and unknown ids. */
    public static FUNCTION getFunction(int id) {
        for (FUNCTION function : FUNCTION.values()) {
            if (function.id == id) {
                return function;
            }
        }
        return null;
    }

    /**
     * The runtime ("dangerous") permissions the antivirus scan reports when an app holds them.
     */
    public enum PERMISSION_DANGEROUS {
        READ_CALENDAR("android.permission.READ_CALENDAR"),
        WRITE_CALENDAR("android.permission.WRITE_CALENDAR"),
        CAMERA("android.permission.CAMERA"),
        READ_CONTACTS("android.permission.READ_CONTACTS"),
        WRITE_CONTACTS("android.permission.WRITE_CONTACTS"),
        GET_ACCOUNTS("android.permission.GET_ACCOUNTS"),
        ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),
        ACCESS_COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION"),
        RECORD_AUDIO("android.permission.RECORD_AUDIO"),
        READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
        CALL_PHONE("android.permission.CALL_PHONE"),
        READ_CALL_LOG("android.permission.READ_CALL_LOG"),
        WRITE_CALL_LOG("android.permission.WRITE_CALL_LOG"),
        PROCESS_OUTGOING_CALLS("android.permission.PROCESS_OUTGOING_CALLS"),
        BODY_SENSORS("android.permission.BODY_SENSORS"),
        SEND_SMS("android.permission.SEND_SMS"),
        RECEIVE_SMS("android.permission.RECEIVE_SMS"),
        READ_SMS("android.permission.READ_SMS"),
        RECEIVE_MMS("android.permission.RECEIVE_MMS"),
        READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE"),
        WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE");

        public final String permission;

        PERMISSION_DANGEROUS(String permission) {
            this.permission = permission;
        }
    }
}
