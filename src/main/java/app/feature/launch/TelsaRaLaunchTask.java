/*
 * A Callable that chooses which notification-cleaning screen to open, based on whether the
 * NotificationListener instance exists and has collected any notification models.
 */
package app.feature.launch;

import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity;
import com.zennolin.cleaner.service.NotificationListener;

import java.util.concurrent.Callable;

import app.text.TextBuilders;

public final class TelsaRaLaunchTask implements Callable {
    public final BaseActivity activity;

    public TelsaRaLaunchTask(BaseActivity activity) { this.activity = activity; }

    @Override
    public Object call() {
        BaseActivity a = activity;
        NotificationListener nl = NotificationListener.instance;
        // Only a live instance with a non-empty notifiModels list opens TelsaRaActivity; a null
        // instance or an empty list both fall back to TelsaRaSettingActivity.
        if (nl != null) {
            if (nl.notifiModels.isEmpty()) {
                TextBuilders.launchActivity(a, TelsaRaSettingActivity.class);
            } else {
                TextBuilders.launchActivity(a, TelsaRaActivity.class);
            }
        } else {
            TextBuilders.launchActivity(a, TelsaRaSettingActivity.class);
        }
        // The return value carries nothing; it is used only for its side effect.
        return null;
    }
}
