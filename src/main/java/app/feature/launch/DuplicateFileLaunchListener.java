/*
 * Opens the duplicate-file MainActivity through TextBuilders.launchActivity when the callback
 * delivers Boolean true, and does nothing on false.
 */
package app.feature.launch;

import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.CallBackListener;
import com.lanbetor.duplicatefileremover.MainActivity;

import app.text.TextBuilders;

public final class DuplicateFileLaunchListener implements CallBackListener {
    public final BaseActivity activity;

    public DuplicateFileLaunchListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onCallback(Object data) {
        BaseActivity a = activity;
        // Unboxing throws on a null or non-Boolean payload.
        boolean shouldOpen = (Boolean) data;
        if (!shouldOpen) return;
        TextBuilders.launchActivity(a, MainActivity.class);
    }
}
