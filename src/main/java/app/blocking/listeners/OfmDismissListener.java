/*
 * Closes the held OFM by calling dismiss() on any click of the view it is attached to.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.OFM;

public final class OfmDismissListener implements View.OnClickListener {
	public final OFM ofm;

	public OfmDismissListener(OFM ofm) {
		this.ofm = ofm;
	}

	@Override
	public final void onClick(View view) {
		OFM ofm = this.ofm;
		int i = OFM.a;
		ofm.dismiss();
	}
}
