/*
 * Base fragment: once the view exists, an optional R.id.layout_padding view gets top padding equal
 * to the status bar height when it is above zero, and the host activity's system bars become
 * transparent; views without it stay unchanged.
 */
package com.zennolin.cleaner.screen;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.utils.Toolbox;

public class BaseFragment extends Fragment {
    public View paddingLayout;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        paddingLayout = view.findViewById(R.id.layout_padding);
        if (paddingLayout != null) {
            if (Toolbox.getStatusBarHeight(getActivity()) > 0) {
                paddingLayout.setPadding(0, Toolbox.getStatusBarHeight(getActivity()), 0, 0);
            }
            Toolbox.setTransparentSystemBars(getActivity());
        }
    }
}
