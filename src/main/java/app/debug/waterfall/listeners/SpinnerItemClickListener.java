/*
 * On a tap, hands the position stored at construction to d.a on the adapter. The clicked view
 * itself is never inspected.
 */
package app.debug.waterfall.listeners;

import android.view.View;

import com.calldorado.ui.debug_dialog_items.waterfall.SpinnerAdapter;

public final class SpinnerItemClickListener implements View.OnClickListener {

    public final SpinnerAdapter adapter;
    public final int position;

    public SpinnerItemClickListener(SpinnerAdapter spinnerAdapter, int i) {
        // The position is fixed here, so a row bound to a different entry needs a new listener to
        // report the right index.
        this.adapter = spinnerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SpinnerAdapter spinnerAdapter = this.adapter;
        int i = this.position;
        spinnerAdapter.d.a(i);
    }
}
