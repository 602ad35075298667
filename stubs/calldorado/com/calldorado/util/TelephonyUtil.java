/*
 * Stand-in for the Calldorado SDK's telephony helper (not served): opens the dialer with a number.
 */
package com.calldorado.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TelephonyUtil {
    public static void dialNumber(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
