/*
 * Stand-in for the Calldorado SDK's telephony helper (not served): opens the dialer with a number, and
 * splits a number into {number, prefix},
 * and gives a region's calling code (from libphonenumber).
 */
package com.calldorado.util;

import android.telephony.PhoneNumberUtils;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TelephonyUtil {
    public static void dialNumber(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * {number, country prefix}. The stand-in has no numbering plan, so the prefix is left empty
     * (null) and callers take the phone's own country prefix.
     */
    public static String[] s(Context context, String number) {
        if (number == null) {
            return null;
        }
        return new String[]{PhoneNumberUtils.normalizeNumber(number), null};
    }

    /** The calling code of a region (ISO code, any case), as text; null when unknown. */
    public static String g(String region) {
        int code = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(region.toUpperCase(java.util.Locale.ROOT));
        return code == 0 ? null : String.valueOf(code);
    }
}
