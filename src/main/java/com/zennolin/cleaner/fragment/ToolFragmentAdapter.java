/*
 * Feeds a RecyclerView with eight fixed tool names. Each name gets one row, inflated from
 * toolfragmentadapter, and is bound by position into that row's tvAdapter label.
 */
package com.zennolin.cleaner.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

public class ToolFragmentAdapter extends RecyclerView.Adapter<ToolFragmentAdapter.ViewHolder> {

    /**
     * The item count is this array's length, so adding or removing a label changes the list size
     * with no other edit.
     */
    public String data[] = {
            "AppLock", "SleepingApp", "CPU Cooler", "Batch Uninstaller", "Software Update", "App BackUp", "Notification Cleaner", "Photo Cleaner"

    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.toolfragmentadapter, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.toolName.setText(data[i]);
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * Inner, non-static holder that keeps the looked-up label, so binding sets text without
     * searching the row's views again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder

    {
        private TextView toolName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            toolName = itemView.findViewById(R.id.tvAdapter);
        }
    }
}
