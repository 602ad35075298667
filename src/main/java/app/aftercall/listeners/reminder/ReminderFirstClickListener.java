/*
 * Row click handler for the reminder list: it forwards the row's current position to the adapter's
 * item action listener as a primary click.
 */
package app.aftercall.listeners.reminder;

import android.view.View;

import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderItemAdapter;

public final class ReminderFirstClickListener implements View.OnClickListener {
    public final ReminderItemAdapter adapter;
    public final ReminderItemAdapter.ReminderViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it follows rows that moved after binding; a row
        // that RecyclerView has already detached yields NO_POSITION, which is passed on as is.
        this.adapter.itemActionListener.onPrimaryClick(this.viewHolder.getAdapterPosition());
    }

    public ReminderFirstClickListener(ReminderItemAdapter reminderItemAdapter, ReminderItemAdapter.ReminderViewHolder reminderViewHolder) {
        this.adapter = reminderItemAdapter;
        this.viewHolder = reminderViewHolder;
    }
}
