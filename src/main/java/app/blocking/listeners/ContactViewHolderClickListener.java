/*
 * Forwards a click to holder.d.toggle. Each listener is bound to one row holder, so a click flips
 * only that row's state.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockFromContactsAdapter;

public final class ContactViewHolderClickListener implements
        View.OnClickListener {
    public final BlockFromContactsAdapter.ViewHolder holder;
    @Override
    public final void onClick(View view) {
        this.holder.d.toggle();
    }

    public ContactViewHolderClickListener(BlockFromContactsAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}
