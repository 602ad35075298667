package app.feature.launch;

import android.content.Intent;

import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.util.concurrent.Callable;

/**
 * A Callable that opens the boost screen or skips straight to the result screen for one
 * Config.FUNCTION, depending on a stored preference check.
 */
public final class PhoneBoostLaunchTask implements Callable {
    public final BaseActivity activity;
    public final Config.FUNCTION function;

    public PhoneBoostLaunchTask(BaseActivity activity, Config.FUNCTION function) {
        this.activity = activity;
        this.function = function;
    }

    @Override
    public Object call() {
        BaseActivity a = activity;
        Config.FUNCTION f = function;
        // When shouldRunFunction returns false, no boost screen is shown and no ad is requested;
        // showResultScreen receives the same function.
        if (PreferenceUtils.shouldRunFunction(f)) {
            Intent intent = new Intent(a, PhoneBoostActivity.class);
            // The literal key must match the one the boost screen reads, because the function
            // travels as this extra.
            intent.putExtra("data open boost screen", f);
            a.startActivity(intent);
            a.showAd();
        } else {
            a.showResultScreen(f);
        }
        return null;
    }
}
