/*
 * Stand-in for the Calldorado SDK's reminder list adapter (not served): one text row per reminder, each row with two actions.
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ads.Reminder;

public class ReminderItemAdapter extends RecyclerView.Adapter<ReminderItemAdapter.ReminderViewHolder> {
    public final List<Reminder> reminders;
    public final ItemActionListener itemActionListener;

    public ReminderItemAdapter(List<Reminder> reminders, ItemActionListener itemActionListener) {
        this.reminders = reminders;
        this.itemActionListener = itemActionListener;
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReminderViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ReminderViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(reminders.get(position).isScheduled() ? "Reminder set" : "No reminder");
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public interface ItemActionListener {
        void onPrimaryClick(int position);

        void onSecondaryClick(int position);
    }

    public static class ReminderViewHolder extends RecyclerView.ViewHolder {
        public ReminderViewHolder(TextView view) {
            super(view);
        }
    }
}
