/*
 * Stand-in for the Calldorado SDK's history page of its debug dialog (not served): holds the history list it was last given.
 */
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.calldorado.util.history.HistoryList;

public class JnW extends Fragment {
    public static final String a = "HistoryFragment";
    public Context b;
    public HistoryList shown = new HistoryList();

    public void o(HistoryList list) {
        shown = list;
    }
}
