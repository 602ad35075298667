/*
 * Fingerprint authentication callback for API 23 and above. The error, failure and success
 * overrides have empty bodies, and the nested Callback interface declares no methods.
 */
package com.zennolin.cleaner.lock.activities.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {


    /**
     * errMsgId is one of FingerprintManager's error constants, and errString is its readable
     * message.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
    }


    @Override
    public void onAuthenticationFailed() {
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    }

    public interface Callback {
    }
}
