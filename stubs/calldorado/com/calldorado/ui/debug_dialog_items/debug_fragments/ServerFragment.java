/*
 * Stand-in for the Calldorado SDK's server page of its debug dialog (not served).
 */
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class ServerFragment extends Fragment {
    public static final String a = "ServerFragment";
    public Context b;
}
