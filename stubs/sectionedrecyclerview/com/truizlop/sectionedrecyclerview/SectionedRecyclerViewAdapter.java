/*
 * Stand-in for the SectionedRecyclerView library (com.truizlop.sectionedrecyclerview, not served by
 * Maven Central): a RecyclerView adapter laying out each section as a header row, its items and an
 * optional footer row. The bind callbacks take the section and the adapter position, in the forms
 * the app's CountSectionAdapter overrides.
 */
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Flattens sections into adapter rows of a header, the items and an optional footer by walking
 * every section again on each lookup, so each call costs time linear in the section count and sees
 * count changes at once; the library instead reads position arrays it builds ahead of time and
 * rebuilds only when the adapter is told the data changed.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** {section, index in section (-1 header, count footer)} of an adapter position. */
    private int[] locate(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
            if (position < rows) {
                return new int[]{section, position - 1};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return TYPE_SECTION_HEADER;
        }
        return at[1] < getItemCountForSection(at[0]) ? TYPE_ITEM : TYPE_SECTION_FOOTER;
    }

    public boolean isSectionHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindSectionHeaderViewHolder((H) holder, at[0], position);
        } else if (at[1] < getItemCountForSection(at[0])) {
            onBindItemViewHolder((VH) holder, at[0], at[1], position);
        } else {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section, int position);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position, int adapterPosition);
}
