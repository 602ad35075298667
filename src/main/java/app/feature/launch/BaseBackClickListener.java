/*
 * Routes a view click to the activity's onBackPressed, so it behaves like the system back button.
 */
package app.feature.launch;

import android.view.View;

import com.zennolin.cleaner.screen.BaseActivity;

public final class BaseBackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BaseBackClickListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
