/*
 * Defines the catalogue of app functions, each with a 1-based id, a key taken from its constant
 * name, and string and drawable resources. It also lists the permissions flagged by the antivirus
 * scan and the package names of messaging and social apps. PreferenceUtils builds keys such as
 * "first time " + key and "time run " + key from FUNCTION.key, so renaming a constant orphans
 * those stored records. getFunction turns an id back into its constant and relies on id being
 * derived from the ordinal.
 */
package com.zennolin.cleaner.utils;

import com.zennolin.cleaner.R;

/**
 * The app's functions. BaseActivity.openFunction dispatches on the ordinal, so the order of the
 * constants is fixed; id is what intents carry, and 0 stands for "no function".
 */
public class Config {

    public enum FUNCTION {
        JUNK_FILES(R.string.func_junk_files, R.drawable.ic_func_junk_files),
        PHONE_BOOST(R.string.func_phone_boost, R.drawable.ic_func_phone_boost),
        CPU_COOLER(R.string.func_cpu_cooler, R.drawable.ic_func_cpu_cooler),
        ANTIVIRUS(R.string.func_antivirus, R.drawable.ic_func_antivirus),
        POWER_SAVING(R.string.func_power_saving, R.drawable.ic_func_power_saving),
        GAME_BOOSTER_MAIN(R.string.func_game_booster_main, R.drawable.ic_func_game_booster),
        SMART_CHARGE(R.string.func_smart_charge, R.drawable.ic_func_smart_charge),
        MORE_TOOLS(R.string.func_more_tools, R.drawable.ic_func_more_tools),
        DUPLICATE_FILES(R.string.func_duplicate_files, R.drawable.ic_func_duplicate_files),
        APP_MANAGER(R.string.func_app_manager, R.drawable.ic_func_app_manager),
        GAME_BOOSTER(R.string.func_game_booster, R.drawable.ic_func_game_booster),
        NOTIFICATION_MANAGER(R.string.func_notification_manager, R.drawable.ic_func_notification_manager),
        DEEP_CLEAN(R.string.func_deep_clean, R.drawable.ic_func_deep_clean);

        /**
         * Offset by one so that no constant gets id 0: JUNK_FILES is 1, CPU_COOLER 3 and
         * DEEP_CLEAN 13. Inserting a constant shifts the id of every later one.
         */
        public final int id = ordinal() + 1;
        /**
         * The constant's name, such as "PHONE_BOOST", which becomes part of preference keys.
         */
        public final String key = name();
        /** Name and icon shown for the function in the lists. */
        public final int title;
        /**
         * GAME_BOOSTER_MAIN and GAME_BOOSTER share the same drawable.
         */
        public final int icon;

        FUNCTION(int title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    /** Permissions that the antivirus scan reports when an app holds them (TaskInfo.dangerousPermissions). */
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

        /**
         * The full platform permission string, such as "android.permission.CAMERA", not the
         * constant's short name.
         */
        public final String permission;

        PERMISSION_DANGEROUS(String permission) {
            this.permission = permission;
        }
    }

    /** Messaging and social apps, listed apart in the notification cleaner's app choice. */
    public static final String[] NETWORK_PACKAGES = {
            "com.facebook.katana", "com.facebook.orca", "com.facebook.lite", "com.whatsapp",
            "com.instagram.android", "com.twitter.android", "com.skype.raider", "com.viber.voip",
            "org.telegram.messenger", "com.zing.zalo", "jp.naver.line.android", "com.snapchat.android",
            "com.tencent.mm", "com.google.android.gm", "com.linkedin.android", "com.pinterest"
    };

    /** The function with this id, or null for 0 and unknown ids. */
    public static FUNCTION getFunction(int id) {
        // A linear scan over the thirteen constants; because id is ordinal + 1, id 4 returns
        // ANTIVIRUS.
        for (FUNCTION function : FUNCTION.values()) {
            if (function.id == id) {
                return function;
            }
        }
        // Reached for 0, for negative ids and for anything above 13, so callers must handle null.
        return null;
    }
}
