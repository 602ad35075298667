/*
 * Turns a returning activity result into a Boolean for a CallBackListener by checking whether the
 * app now holds all-files storage access.
 */
package app.feature.launch;

import android.os.Environment;

import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.BetterActivityResult;
import com.zennolin.cleaner.screen.CallBackListener;

public final class ManageStorageResultListener implements BetterActivityResult.OnActivityResult {
    public final CallBackListener callback;

    public ManageStorageResultListener(CallBackListener callback) { this.callback = callback; }

    @Override
    public void onResult(Object result) {
        CallBackListener callback = this.callback;
        int noRequest = BaseActivity.NO_REQUEST;
        // The result object is ignored; the grant state is re-read from
        // Environment.isExternalStorageManager, an API available from Android 11 (API 30).
        if (Environment.isExternalStorageManager()) {
            // The wrapped listener receives TRUE or FALSE exactly once per result.
            callback.onCallback(Boolean.TRUE);
        } else {
            callback.onCallback(Boolean.FALSE);
        }
    }
}
