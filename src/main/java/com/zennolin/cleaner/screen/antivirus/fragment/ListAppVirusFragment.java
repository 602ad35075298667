/*
 * Reuses the parent's list, adapter and refresh on resume, changing only the toolbar title and
 * hiding the skip-all button.
 */
package com.zennolin.cleaner.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennolin.cleaner.R;

/**
 * The apps whose APK matched the virus database: the dangerous-app list without "skip all".
 */
public class ListAppVirusFragment extends ListAppDangerousFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates and binds first, so tvToolbar and the skip-all view exist before
        // they are changed here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvToolbar.setText(R.string.antivirus_virus);
        view.findViewById(R.id.tv_skip_all).setVisibility(View.GONE);
        return view;
    }
}
