/*
 * Click handler that finishes BlockFromCallLogActivity, closing the call-log screen; the clicked
 * view is not used.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockFromCallLogActivity;

public final class CallLogBackListener implements View.OnClickListener {
    public final BlockFromCallLogActivity activity;
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CallLogBackListener(BlockFromCallLogActivity activity) {
        this.activity = activity;
    }
}
