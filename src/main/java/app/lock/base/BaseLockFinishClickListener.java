/*
 * Closes the lock activity on click by calling finish directly, which bypasses any onBackPressed
 * handling.
 */
package app.lock.base;

import android.view.View;

import com.zennolin.cleaner.lock.base.BaseLockActivity;

public final class BaseLockFinishClickListener implements View.OnClickListener {
    public final BaseLockActivity activity;

    public BaseLockFinishClickListener(BaseLockActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
