/*
 * Stand-in for the older Calldorado SDK's debug-dialog page base (not served): a page inflates
 * setLayout() (none when -1) and builds its view in getView(root); getFragmentName() is its tab title.
 */
package com.calldorado.android.ui.debugDialogItems.debugFragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public abstract class BasePageFragment extends Fragment {
    protected abstract int setLayout();

    protected abstract View getView(View root);

    /** The page's tab title. */
    public abstract String getFragmentName();

    public void onPageSelected() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = setLayout();
        View root = layout == -1 ? null : inflater.inflate(layout, container, false);
        return getView(root);
    }

    /** A thin grey line between sections. */
    protected View drawSeparator() {
        View line = new View(getContext());
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        line.setBackgroundColor(Color.LTGRAY);
        return line;
    }
}
