/*
 * Click handler that finishes the BlockActivity, closing the blocking screen; the clicked view is
 * not used.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockActivity;

public final class BlockBackClickListener implements View.OnClickListener {
    public final BlockActivity activity;
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public BlockBackClickListener(BlockActivity activity) {
        this.activity = activity;
    }
}
