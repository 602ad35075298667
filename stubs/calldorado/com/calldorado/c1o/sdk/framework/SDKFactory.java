/*
 * Stand-in for the Tutela SDK factory bundled in the Calldorado SDK (not served): there is no Tutela SDK, so getTheSDK() is null.
 */
package com.calldorado.c1o.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class SDKFactory {
    public static TheSDK getTheSDK() {
        return null;
    }

    /** The Tutela SDK's calls the app names. */
    public interface TheSDK {
        void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter);

        void initializeWithApiKey(String apiKey, Context context) throws TUException;

        void stopAnaService(Context context) throws TUException;
    }
}
