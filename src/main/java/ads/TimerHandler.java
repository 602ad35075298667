/*
 * Process-wide timer that calls a listener's onComplete(null) repeatedly at a given interval.
 * startTimer replaces any running task with a new one, and cancelTimer stops it. The listener is
 * read on each run, so it may be set or replaced before or after starting.
 */
package ads;

import com.calldorado.util.GenericCompletedListener;

import app.text.TextBuilders;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHandler {
    private static final String TAG = "iHY";
    private static TimerHandler instance = null;
    private Timer timer;
    private TimerTask refreshTask;
    private GenericCompletedListener listener;

    private TimerHandler() {
        AdLog.d(TAG, "TimerHandler constructed");
        timer = new Timer();
    }

    /**
     * Only the task is cancelled, so the Timer and its thread remain for later startTimer calls.
     * purge removes cancelled tasks from the timer's queue and returns how many it removed.
     */
    private void cancelTimerTask() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (timer != null) {
            int purgedCount = timer.purge();
            TextBuilders.logIntWithTag("cancelTimer timertasks purged from manager=", purgedCount, TAG);
        }
    }

    public static TimerHandler getInstance() {
        if (instance == null) {
            synchronized (TimerHandler.class) {
                if (instance == null) {
                    AdLog.d(TAG, "New timer handler instance");
                    instance = new TimerHandler();
                }
            }
        }
        return instance;
    }

    public void cancelTimer() {
        AdLog.d(TAG, "cancelTimer");
        cancelTimerTask();
    }

    public void setListener(GenericCompletedListener listener) {
        this.listener = listener;
    }

    public void startTimer(final long refreshInterval) {

        AdLog.d(TAG, "startTimer " + refreshInterval);
        // Cancelling first ensures at most one refresh task is scheduled at a time.
        cancelTimerTask();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                AdLog.d(TAG, TextBuilders.newBuilderWith("TimerHandler - exec at: ").append(System.currentTimeMillis()).append(", refreshInterval=").append(refreshInterval).toString());
                // Runs on the Timer's background thread, not the main thread.
                if (listener != null) {
                    listener.onComplete(null);
                }
            }
        };
        // Fixed-delay repeat: the first run comes after refreshInterval ms, and each later run
        // comes refreshInterval ms after the previous one, so 30000 gives runs near 30 s, 60 s and
        // 90 s. Timer throws IllegalArgumentException for a negative delay or a period of zero or
        // less.
        timer.schedule(refreshTask, refreshInterval, refreshInterval);
    }
}
