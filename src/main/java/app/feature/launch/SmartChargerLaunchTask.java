/*
 * A Callable that starts SmartChargerActivity and then calls showAd. PermissionCheckTask queues it
 * and runs it once write-settings access is settled.
 */
package app.feature.launch;

import android.content.Intent;

import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;

import java.util.concurrent.Callable;

public final class SmartChargerLaunchTask implements Callable {
    public final BaseActivity activity;

    public SmartChargerLaunchTask(BaseActivity activity) { this.activity = activity; }

    @Override
    public Object call() {
        BaseActivity a = activity;
        a.startActivity(new Intent(a, SmartChargerActivity.class));
        a.showAd();
        // The return value carries nothing; it is used only for its side effect.
        return null;
    }
}
