/*
 * Calls dismiss() on the held OFM when the view it listens to is clicked.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.OFM;

public final class OfmCancelListener implements View.OnClickListener {
	public final OFM ofm;

	public OfmCancelListener(OFM ofm) {
		this.ofm = ofm;
	}

	@Override
	public final void onClick(View view) {
		OFM ofm = this.ofm;
		int i = OFM.a;
		ofm.dismiss();
	}
}
