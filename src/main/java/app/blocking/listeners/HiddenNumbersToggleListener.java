/*
 * Flips the hidden-numbers switch when its row is clicked, so tapping the row and tapping the
 * switch change the same state.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockActivity;

public final class HiddenNumbersToggleListener implements View.OnClickListener {
    public final BlockActivity activity;
    @Override
    public final void onClick(View view) {
        this.activity.s.hiddenNumbers.switchComponent.toggle();
    }

    public HiddenNumbersToggleListener(BlockActivity activity) {
        this.activity = activity;
    }
}
