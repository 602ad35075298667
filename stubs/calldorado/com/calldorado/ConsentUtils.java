/*
 * Stand-in for the Calldorado SDK's consent check (not served): the EULA and privacy conditions kept by the Calldorado stand-in.
 */
package com.calldorado;

import android.content.Context;

public class ConsentUtils {
    public static boolean isAccepted(Context context) {
        return !Calldorado.b(context).containsValue(Boolean.FALSE);
    }
}
