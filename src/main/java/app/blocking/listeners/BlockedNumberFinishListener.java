/*
 * Calls finish() on the BlockedNumberActivity given at construction whenever its view is clicked,
 * the same as BlockedNumberExitListener does.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockedNumberActivity;

public final class BlockedNumberFinishListener implements View.OnClickListener {
	public final BlockedNumberActivity activity;

	public BlockedNumberFinishListener(BlockedNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        this.activity.finish();
	}
}
