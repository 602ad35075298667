/*
 * Stand-in for the Calldorado SDK debug dialog's waterfall list adapter (not served): one text row per ad profile.
 */
package com.calldorado.ui.debug_dialog_items.waterfall;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.ad.data_models.AdProfileList;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> {
    public AdProfileList a;

    public RecyclerListAdapter(AdProfileList profiles) {
        this.a = profiles;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(a.get(position).getProvider());
    }

    @Override
    public int getItemCount() {
        return a.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(TextView view) {
            super(view);
        }
    }
}
