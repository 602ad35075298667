/*
 * Stand-in for the Calldorado SDK's third-party SDK starter (not served): the context, the SDK
 * configs and the Tutela receiver; Tutela itself is not served (SDKFactory has no SDK).
 */
package com.calldorado;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calldorado.c1o.sdk.framework.SDKFactory;
import com.calldorado.configs.Configs;

public class ThirdPartyLibraries {
    public final Context context;
    public final Configs config;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public ThirdPartyLibraries(Context context) {
        this.context = context;
        this.config = CalldoradoApplication.g(context).d;
    }

    public void prepare() {
    }

    public static boolean isTutelaRunning(Context context) {
        return SDKFactory.getTheSDK() != null;
    }
}
