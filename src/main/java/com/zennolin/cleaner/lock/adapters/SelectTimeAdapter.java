/*
 * Lists lock time options as tappable text rows and reports taps to a single listener. The caller
 * sets itemClickListener after construction. onBindViewHolder shows each option's title and hooks
 * the row click, telling the listener whether the tapped row is the last one in the list.
 */
package com.zennolin.cleaner.lock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.model.LockAutoTime;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter {

    public List<LockAutoTime> times;
    /**
     * The caller assigns this directly. While it is null, row taps do nothing.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(LockAutoTime time, boolean other);
    }

    public SelectTimeAdapter(List<LockAutoTime> times, Context context) {
        // The list is kept by reference, so the caller's later edits show up after a notify call.
        this.times = times;
    }

    @NonNull
    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_select_time, null));
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final LockAutoTime time = times.get(position);
        viewHolder.timeText.setText(time.getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Only the last row passes other as true. With five options, tapping index 4
                    // passes true and indices 0 to 3 pass false.
                    if (position == times.size() - 1) {
                        itemClickListener.onItemClick(time, true);
                    } else {
                        itemClickListener.onItemClick(time, false);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.item_time);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
