/*
 * Stand-in for the Calldorado SDK's WIC / after-call feature views (not served): the pages of the
 * pager (b), built by the app's pager populator, and the page types (JnW) named in the server's
 * comma-separated pager list.
 */
package com.calldorado.ui.shared_wic_aftercall;

import android.content.Context;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

import java.util.ArrayList;
import java.util.List;

public class FeatureViews {
    public final Context a;
    public final List<CalldoradoFeatureView> b = new ArrayList<>();
    public CalldoradoFeatureView.FocusListener c;

    public FeatureViews(Context context) {
        this.a = context;
    }

    public enum JnW {
        UNKNOWN(""), MORE("more"), REMINDER("reminder"), SMS("sms"), CALENDAR("calendarlauncher"),
        MUTE_RINGTONE("muteringtone"), MUTE_MIC("mutemic"), NATIVE("native"), CARDS("cards");

        public final String m;

        JnW(String name) {
            this.m = name;
        }

        public static JnW a(String name) {
            for (JnW type : values()) {
                if (type.m.equalsIgnoreCase(name.trim())) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
