/*
 * Stand-in for the Calldorado SDK's receiver chain (not served). The chain's receivers (caller
 * ID, after-call) are not rebuilt: the intent is logged.
 */
package com.calldorado.receivers.chain;

import android.content.Context;
import android.content.Intent;

import ads.kd3;

public abstract class AbstractReceiver {

    public static void t53(Context context, Intent intent) {
        kd3.t53("AbstractReceiver", "chain: " + intent.getAction());
    }
}
