/*
 * On click, logs the m0 flag and then acts on it. When m0 is set, it behaves like a back press.
 * Otherwise it starts the app's own launch intent with the extra "onAppIconClick" set to true and
 * finishes this activity.
 */
package ui.aftercall.handlers;

import android.content.Intent;
import android.view.View;

import app.text.TextBuilders;

import com.calldorado.ui.aftercall.CallerIdActivity;

import java.util.Objects;

public final class AppIconClickListener implements View.OnClickListener {
    private final CallerIdActivity activity;

    public AppIconClickListener(CallerIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CallerIdActivity activity = this.activity;
        String tag = CallerIdActivity.k;
        Objects.requireNonNull(activity);
        String tag2 = CallerIdActivity.k;
        TextBuilders.appendBooleanAndLog(TextBuilders.newBuilderWith("isTriggeredFromHost "), activity.m0, tag2);
        // getLaunchIntentForPackage returns null when the package has no launcher entry; putExtra
        // then throws, the catch prints the trace, and the activity stays open.
        try {
            if (activity.m0) {
                activity.onBackPressed();
                return;
            }
            Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            launchIntentForPackage.putExtra("onAppIconClick", true);
            activity.startActivity(launchIntentForPackage);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
