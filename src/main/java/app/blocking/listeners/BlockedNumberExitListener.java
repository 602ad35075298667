/*
 * Finishes the held BlockedNumberActivity on any click of the view it is attached to, with no
 * check or state change.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockedNumberActivity;

public final class BlockedNumberExitListener implements View.OnClickListener {
	public final BlockedNumberActivity activity;

	public BlockedNumberExitListener(BlockedNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
