/*
 * Turns a list of Config.FUNCTION entries into tappable rows. Each bound row shows the entry's
 * icon resource and title, and its click handler captures that entry, so the listener receives the
 * function itself rather than a position. The list and the listener are kept exactly as they were
 * passed.
 */
package com.zennolin.cleaner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.utils.Config;

import java.util.List;

/**
 * A list of functions, each with its icon and title; a tap on a row hands its function to the
 * listener.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {

    public interface ClickItemListener {
        void onClickItem(Config.FUNCTION function);
    }

    public final List<Config.FUNCTION> functions;
    public final ClickItemListener listener;

    public FunctionAdapter(List<Config.FUNCTION> functions, ClickItemListener listener) {
        this.functions = functions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the anonymous click listener below can capture it. A recycled row gets a new
        // listener on each bind, so a tap always reports the function the row last showed.
        final Config.FUNCTION function = functions.get(position);
        holder.imIcon.setImageResource(function.icon);
        holder.tvTitle.setText(function.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on the main thread straight from the row's click; the adapter keeps no
                // selection state of its own.
                listener.onClickItem(function);
            }
        });
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imIcon;
        public final TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The two views are found once per holder and reused on every bind.
            imIcon = itemView.findViewById(R.id.im_function_icon);
            tvTitle = itemView.findViewById(R.id.tv_function_title);
        }
    }
}
