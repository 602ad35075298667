/*
 * Stand-in for the Calldorado SDK's telephony helper (not served): {number, country prefix}.
 * The stand-in has no numbering plan, so the prefix is left empty (null) and callers take the
 * phone's own country prefix.
 */
package com.calldorado.util;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

public class TelephonyUtil {

    public static String[] s(Context context, String number) {
        if (number == null) {
            return null;
        }
        return new String[]{PhoneNumberUtils.normalizeNumber(number), null};
    }
}
