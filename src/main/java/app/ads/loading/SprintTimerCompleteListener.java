/*
 * Decides, each time a timer completes, whether the loader moves on. If the loader's context is an
 * Activity and both checked flags are false, it posts an AdTimerTask to that Activity's UI thread;
 * in every other case it cancels the timer.
 */
package app.ads.loading;

import android.app.Activity;
import android.content.Context;

import ads.AdLog;
import ads.TimerHandler;

import app.text.TextBuilders;

import com.calldorado.ad.x7c;
import com.calldorado.util.GenericCompletedListener;

public final class SprintTimerCompleteListener implements
        GenericCompletedListener {
    public final x7c loader;
    public final TimerHandler timer;
    @Override
    public final void onComplete(Object result) {
        x7c loader = this.loader;
        TimerHandler timer = this.timer;
        // A null or non-Activity context cancels the timer, because runOnUiThread needs an
        // Activity.
        Context context = loader.d;
        if (context != null && context instanceof Activity) {
            String tag = x7c.a;
            TextBuilders.appendBooleanAndLog(TextBuilders.newBuilderWith("SprintTimer: loadSuccessFull = ").append(loader.i)
                    .append(", isLastProfileInList = "), loader.f_3, tag);
            // Both flags must be false to advance; either flag being true stops the timer.
            if (!loader.i && !loader.f_3) {
                AdLog.debug(tag, "SprintTimer: Moving to next!");
                ((Activity) loader.d).runOnUiThread(new AdTimerTask(loader));
            } else {
                AdLog.debug(tag, "SprintTimer: last in list. Stopping timer");
                timer.cancelTimer();
            }
        } else {
            timer.cancelTimer();
        }
    }

    public SprintTimerCompleteListener(x7c loader, TimerHandler timer) {
        this.loader = loader;
        this.timer = timer;
    }
}
