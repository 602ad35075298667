/*
 * Routes a view click on a lock screen to the activity's onBackPressed, so any back handling the
 * activity defines still applies.
 */
package app.lock.base;

import android.view.View;

import com.zennolin.cleaner.lock.base.BaseLockActivity;

public final class BaseLockBackClickListener implements View.OnClickListener {
    public final BaseLockActivity activity;

    public BaseLockBackClickListener(BaseLockActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
