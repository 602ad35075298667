package com.lanbetor.duplicatefileremover.adapter;

/**
 * Custom enum to identify what is the type of recyclerview
 */
public enum RecyclerViewType {

    /**
     * Selects the layout manager that SectionRecyclerViewAdapter gives each section's inner list.
     */
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    /**
     * Lays the inner list out in three columns.
     */
    GRID
}
