/*
 * Click handler that closes the blocking screen by finishing its BlockActivity; it ignores which
 * view was clicked.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockActivity;

public final class BlockDismissClickListener implements View.OnClickListener {
    public final BlockActivity activity;
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public BlockDismissClickListener(BlockActivity activity) {
        this.activity = activity;
    }
}
