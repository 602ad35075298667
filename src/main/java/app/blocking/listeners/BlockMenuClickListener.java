/*
 * Opens the add-number popup menu from cdo_block_menu, anchored to the manual-numbers title view,
 * and hands the chosen entry to BlockMenuItemListener.
 */
package app.blocking.listeners;

import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;

import com.calldorado.android.R;
import com.calldorado.blocking.BlockActivity;

public final class BlockMenuClickListener implements View.OnClickListener {
    public final BlockActivity activity;
    @Override
    public final void onClick(View view) {
        BlockActivity activity = this.activity;
        PopupMenu menu = new PopupMenu(activity, activity.s.manualNumbers.textTitle);
        // A new PopupMenu and listener are built on each click, so no menu state carries over
        // between clicks.
        new SupportMenuInflater(activity).inflate(R.menu.cdo_block_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new BlockMenuItemListener(activity));
        menu.show();
    }

    public BlockMenuClickListener(BlockActivity activity) {
        this.activity = activity;
    }
}
