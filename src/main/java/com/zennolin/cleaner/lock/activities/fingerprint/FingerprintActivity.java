/*
 * Activity for API 23 and above that sets the gesture-unlock layout, stays open when the user taps
 * outside it, and creates a FingerprintHandler. It reads the "app" extra without storing it, and
 * the nested FingerprintCallback implements the handler's empty Callback interface.
 */
package com.zennolin.cleaner.lock.activities.fingerprint;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.zennolin.cleaner.R;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintActivity extends Activity {

    public FingerprintHandler fingerprintHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_gesture_unlock);
        setFinishOnTouchOutside(false);
        getIntent().getStringExtra("app");

        fingerprintHandler = new FingerprintHandler();
    }

    public static class FingerprintCallback implements FingerprintHandler.Callback {
    }


}
