/*
 * Forwards a click on whatever view it is set on to toggle() on the held view holder's d field.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.CallLogAdapter;

public final class CallLogToggleListener implements View.OnClickListener {
	public final CallLogAdapter.t53 viewHolder;

	public CallLogToggleListener(CallLogAdapter.t53 viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		viewHolder.d.toggle();
	}
}
