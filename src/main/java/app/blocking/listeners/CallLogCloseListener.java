/*
 * Closes the call-log screen by finishing BlockFromCallLogActivity when clicked, whichever view
 * triggered it.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockFromCallLogActivity;

public final class CallLogCloseListener implements View.OnClickListener {
    public final BlockFromCallLogActivity activity;
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CallLogCloseListener(BlockFromCallLogActivity activity) {
        this.activity = activity;
    }
}
