/*
 * Runnable that adds a CalldoradoApplication.ForegroundObserver, built with the stored context, to
 * the process lifecycle, so it sees the app move between foreground and background.
 */
package app.startup;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.calldorado.CalldoradoApplication;

public final class ApplicationInitTask implements Runnable {
    public final Context context;
    @Override
    public final void run() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new CalldoradoApplication.ForegroundObserver(this.context));
    }

    public ApplicationInitTask(Context context) {
        this.context = context;
    }
}
