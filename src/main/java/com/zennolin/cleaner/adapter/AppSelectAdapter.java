/*
 * Shows the given task list as rows and keeps each row's tick in step with the task's checked
 * flag. The list is kept as passed, not copied, so ticks set here are seen by whoever supplied it.
 * The listener is told after each flip.
 */
package com.zennolin.cleaner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.TaskInfo;

import java.util.List;

/**
 * One row per app: icon, label and a tick bound to TaskInfo.checked. A tap flips the tick, then
 * tells the listener the row's position.
 */
public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.ViewHolder> {

    public List<TaskInfo> apps;
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public AppSelectAdapter(List<TaskInfo> apps, ItemClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskInfo task = apps.get(position);
        holder.tvName.setText(task.getLabel());
        // The icon is loaded only when appInfo is set, using the task's own package manager.
        if (task.appInfo != null) {
            holder.imIcon.setImageDrawable(task.appInfo.loadIcon(task.packageManager));
        }
        // Set on every bind, because rows are recycled and would otherwise show a tick from
        // another task.
        holder.cbSelect.setChecked(task.checked);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than captured from the bind, since the row may have moved
            // in the list after it was bound.
            int pos = holder.getAdapterPosition();
            TaskInfo item = apps.get(pos);
            item.checked = !item.checked;
            // The checkbox is updated by hand so the row changes at once, without waiting for a
            // rebind.
            holder.cbSelect.setChecked(item.checked);
            listener.onItemClick(pos);
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imIcon;
        public TextView tvName;
        public CheckBox cbSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.im_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
