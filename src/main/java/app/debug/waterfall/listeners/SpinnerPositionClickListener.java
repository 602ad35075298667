/*
 * Has the same body as SpinnerItemClickListener: a tap passes the stored position to the adapter's
 * d.a. The clicked view is ignored.
 */
package app.debug.waterfall.listeners;

import android.view.View;

import com.calldorado.ui.debug_dialog_items.waterfall.SpinnerAdapter;

public final class SpinnerPositionClickListener implements View.OnClickListener {

    public final SpinnerAdapter adapter;
    public final int position;

    public SpinnerPositionClickListener(SpinnerAdapter spinnerAdapter, int i) {
        this.adapter = spinnerAdapter;
        // Fixed at construction, so rebinding a row to another entry needs a fresh listener.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SpinnerAdapter spinnerAdapter = this.adapter;
        int i = this.position;
        spinnerAdapter.d.a(i);
    }
}
