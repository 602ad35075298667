/*
 * Binds DataModel sections to the outer RecyclerView. Each row shows the section title and holds
 * an inner RecyclerView, filled by a new ItemRecyclerViewAdapter over that section's duplicates
 * list. The layout type given to the constructor is applied to every section's inner list on each
 * bind. The inner adapter receives the section's list by reference, so checkbox changes in any
 * section end up in the DataModel objects held in sections.
 */
package com.lanbetor.duplicatefileremover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetor.duplicatefileremover.Model.DataModel;
import com.lanbetor.duplicatefileremover.R;

import java.util.ArrayList;

/**
 * SectionRecyclerViewAdapter is the adapter for the parent RecyclerView
 * It handles the display of section label
 * <p>
 * and the list of item under that section.
 * It also has the type of layout used for the child RecyclerView...
 * it can be linear vertical, horizontal and grid
 */

public class SectionRecyclerViewAdapter extends RecyclerView.Adapter {

    // Members variables
    public Context context;
    /**
     * Set once in the constructor; a null value would make the switch in onBindViewHolder throw
     * NullPointerException.
     */
    public RecyclerViewType layoutType;
    /**
     * Each entry becomes one outer row, so the list's size is the item count.
     */
    public ArrayList<DataModel> sections;


    public SectionRecyclerViewAdapter(Context context, RecyclerViewType type, ArrayList<DataModel> sectionModels) {
        this.context = context;
        this.sections = sectionModels;
        this.layoutType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup);
    }

    /**
     * Every outer row uses the same section layout, whatever the view type.
     */
    public SectionViewHolder inflateViewHolder(ViewGroup parent) {
        // Create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_custom_row_dupicate, parent, false);
        // Return a new holder instance
        SectionViewHolder viewHolder = new SectionViewHolder(v);
        return viewHolder;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public RecyclerView itemRecyclerView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.section_label);
            itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates SectionViewHolder instances.
        final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        final DataModel section = sections.get(position);

        sectionViewHolder.label.setText(section.title);

        // Create layout for the RecyclerView
        // item Recyclerview
        sectionViewHolder.itemRecyclerView.setHasFixedSize(true);
        // Turns off nested scrolling for the inner list, so scroll gestures move the outer list.
        sectionViewHolder.itemRecyclerView.setNestedScrollingEnabled(false);

        // The inner list gets a new layout manager on every bind. GRID lays items out in 3
        // columns, so 7 files fill 3 rows with one in the last.
        switch (layoutType) {
            case LINEAR_VERTICAL : {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                sectionViewHolder.itemRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            }
            case LINEAR_HORIZONTAL : {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                sectionViewHolder.itemRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            }
            case GRID : {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                sectionViewHolder.itemRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            }
        }

        // Create sub item view Adapter
        ItemRecyclerViewAdapter itemRecyclerViewAdapter = new ItemRecyclerViewAdapter(context, section.duplicates);
        // A new inner adapter is made on every bind and replaces any adapter a recycled holder
        // had, so the list shown always belongs to this position's section.
        sectionViewHolder.itemRecyclerView.setAdapter(itemRecyclerViewAdapter);
    }
}
