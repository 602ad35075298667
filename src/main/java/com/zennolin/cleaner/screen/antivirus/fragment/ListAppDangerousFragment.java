/*
 * Shows a list of TaskInfo apps handed in through listApp, with a title giving their count. The
 * adapter is built on that same list object, so onResume only redraws and recounts whatever the
 * owner has changed. Row taps go to DangerousAppClickListener. click pops this fragment for any
 * view routed to it, and for skip all it first calls clickButtonListener.
 */
package com.zennolin.cleaner.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.AppSelectAdapter;
import com.zennolin.cleaner.model.TaskInfo;

import antivirus.dialog.DangerousAppClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that hold dangerous permissions. A tap opens the app's dialog (DialogAppInfor) with its
 * uninstall; "skip all" hands the list back to clickButtonListener.
 */
public class ListAppDangerousFragment extends Fragment {

    public interface ClickButtonListener {
        void onClearClicked();
    }

    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public TextView tvTitle;

    public int positionSelected;
    /**
     * Filled by the owner before display and kept as the same object, since the adapter holds this
     * reference.
     */
    public List<TaskInfo> listApp = new ArrayList<>();
    /**
     * Must be set before skip all is tapped, because click calls it without a null check.
     */
    public ClickButtonListener clickButtonListener;
    public AppSelectAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app_antivirus, container, false);
        ButterKnife.bind(this, view);
        tvToolbar.setText(R.string.antivirus_dangerous);
        rcvApp.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppSelectAdapter(listApp, new DangerousAppClickListener(this));
        rcvApp.setAdapter(adapter);
        return view;
    }

    /**
     * Back from an uninstall, the activity has dropped the removed app; the list shows that.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the title's count always matches the rows
        // drawn.
        adapter.notifyDataSetChanged();
        tvTitle.setText(getString(R.string.antivirus_list_title, listApp.size()));
    }

    public void click(View v) {
        if (v.getId() == R.id.tv_skip_all) {
            // The listener runs before the pop, while the fragment is still attached.
            clickButtonListener.onClearClicked();
        }
        // Runs for every view routed here, so back and skip all both close the list.
        getParentFragmentManager().popBackStack();
    }
}
