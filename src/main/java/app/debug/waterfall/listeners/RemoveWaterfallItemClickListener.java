/*
 * Removes the tapped row from the adapter's list a and reports that single removal to the
 * RecyclerView. Only that row is animated out, with no full rebind.
 */
package app.debug.waterfall.listeners;

import android.view.View;

import com.calldorado.ui.debug_dialog_items.waterfall.RecyclerListAdapter;

public final class RemoveWaterfallItemClickListener implements View.OnClickListener {

    public final RecyclerListAdapter adapter;
    public final RecyclerListAdapter.ItemViewHolder viewHolder;

    public RemoveWaterfallItemClickListener(RecyclerListAdapter recyclerListAdapter, RecyclerListAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = recyclerListAdapter;
        this.viewHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerListAdapter recyclerListAdapter = this.adapter;
        RecyclerListAdapter.ItemViewHolder itemViewHolder = this.viewHolder;

        // The list must shrink before notifyItemRemoved is called, because the RecyclerView reads
        // the new item count right after the notification. Both getAdapterPosition calls return
        // the same index, since the holder's position is only updated after the notify.
        recyclerListAdapter.a.remove(itemViewHolder.getAdapterPosition());
        recyclerListAdapter.notifyItemRemoved(itemViewHolder.getAdapterPosition());
    }
}
