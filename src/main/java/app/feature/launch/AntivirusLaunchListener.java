/*
 * Opens AntivirusActivity through TextBuilders.launchActivity when the callback delivers Boolean
 * true, and does nothing on false.
 */
package app.feature.launch;

import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.CallBackListener;
import com.zennolin.cleaner.screen.antivirus.AntivirusActivity;

import app.text.TextBuilders;

public final class AntivirusLaunchListener implements CallBackListener {
    public final BaseActivity activity;

    public AntivirusLaunchListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onCallback(Object data) {
        BaseActivity a = activity;
        // Unboxing throws on a null or non-Boolean payload.
        boolean shouldOpen = (Boolean) data;
        if (!shouldOpen) return;
        TextBuilders.launchActivity(a, AntivirusActivity.class);
    }
}
