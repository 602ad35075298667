/*
 * Row click handler for the reminder list: it forwards the row's current position to the adapter's
 * item action listener as a secondary click.
 */
package app.aftercall.listeners.reminder;

import android.view.View;

import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderItemAdapter;

public final class ReminderSecondClickListener implements View.OnClickListener {
    public final ReminderItemAdapter adapter;
    public final ReminderItemAdapter.ReminderViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        // Reading the position at click time keeps it right after inserts or removals; a detached
        // row gives RecyclerView's NO_POSITION, passed through unchecked.
        this.adapter.itemActionListener.onSecondaryClick(this.viewHolder.getAdapterPosition());
    }

    public ReminderSecondClickListener(ReminderItemAdapter reminderItemAdapter, ReminderItemAdapter.ReminderViewHolder reminderViewHolder) {
        this.adapter = reminderItemAdapter;
        this.viewHolder = reminderViewHolder;
    }
}
