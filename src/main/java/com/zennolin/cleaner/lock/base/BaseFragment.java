/*
 * Gives fragments a fixed view setup order. onCreateView calls prepareView, inflates the layout
 * from getLayoutId without attaching it, and stores it in rootView. It then passes that view to
 * initView before returning it.
 */
package com.zennolin.cleaner.lock.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public View rootView;


    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareView();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * This empty hook runs before inflation, so subclasses override it for work that must come
     * before the layout.
     */
    public void prepareView() {

    }

    public abstract void initView(View view);


}
