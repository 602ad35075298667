/*
 * Stand-in for the Calldorado SDK's waterfall loader x7c (not served): walks a zone's ad profiles; no
 * network is asked, so each profile fails and the waterfall ends on the last one.
 */
package com.calldorado.ad;

import android.content.Context;

import com.calldorado.ad.data_models.AdProfileList;
import com.calldorado.ad.data_models.AdProfileModel;

public class x7c {
    public static final String a = "x7c";
    public final Context d;
    public final AdProfileList profiles;
    public boolean i;
    public boolean f_3;
    private int index;

    public x7c(Context context, AdProfileList profiles) {
        this.d = context;
        this.profiles = profiles;
        this.f_3 = profiles.size() <= 1;
    }

    public void d(JnW callback, AdProfileModel profile) {
        i = false;
        f_3 = profiles.indexOf(profile) >= profiles.size() - 1;
    }

    public void b() {
        if (index < profiles.size() - 1) {
            index++;
        }
        f_3 = index >= profiles.size() - 1;
    }
}
