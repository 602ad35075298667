/*
 * A Callable that starts the all-files-access request and wires in AllaTixResultListener so that a
 * granted outcome opens AllaTix.
 */
package app.feature.launch;

import com.zennolin.cleaner.screen.BaseActivity;

import java.util.concurrent.Callable;

public final class DeferredActionTask implements Callable {
    public final BaseActivity activity;

    public DeferredActionTask(BaseActivity activity) { this.activity = activity; }

    @Override
    public Object call() {
        BaseActivity a = activity;
        a.requestAllFilesAccess(new AllaTixResultListener(a));
        // The return value carries nothing; callers use this only for its side effect.
        return null;
    }
}
