/*
 * Shows installed apps as groups in an expandable list, loaded through ManagerConnect with
 * AppManagerConnectListener as the callback while a progress bar shows. The adapter draws from
 * groupList by group and child position, and the click callbacks index it the same way. A row tap
 * opens the system app details page. The uninstall button starts the system uninstaller for a
 * result, and any result for that request reloads the whole list.
 */
package com.zennolin.cleaner.screen.appManager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.AppManagerAdapter;
import com.zennolin.cleaner.data.ManagerConnect;
import com.zennolin.cleaner.model.GroupItemAppManager;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

import appmanager.AppManagerConnectListener;

/**
 * Lists the user apps in one group. A row opens the app's details page, its button starts the
 * system uninstall, and the list is loaded again when the uninstall screen returns.
 */
public class AppManagerActivity extends BaseActivity implements AppManagerAdapter.OnClickItemListener {
    /**
     * Request code matched in onActivityResult; results for other codes leave the list alone.
     */
    public static final int REQUEST_UNINSTALL = 116;

    public AnimatedExpandableListView mRecyclerView;
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public GoogleProgressBar mGoogleProgressBar;
    public LinearLayout adsBanner;

    public List<GroupItemAppManager> groupList = new ArrayList<>();
    public AppManagerAdapter adapter;
    /**
     * Bound to the main looper, so any runnable posted through it touches views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null unless assigned; when it is set, onDestroy drops it from the handler's queue.
     */
    public Runnable loadRunnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ButterKnife.bind(this);
        tvToolbar.setText(getString(R.string.title_app_manager));
        adapter = new AppManagerAdapter(this, groupList, this);
        mRecyclerView.setAdapter(adapter);
        adsBanner.addView(getAdView());
        loadApps();
    }

    /**
     * Clears the list and lists the apps again; AppManagerConnectListener fills it.
     */
    public void loadApps() {
        // Clearing and notifying first keeps the adapter from drawing old rows while the new load
        // runs.
        groupList.clear();
        adapter.notifyDataSetChanged();
        mGoogleProgressBar.setVisibility(View.VISIBLE);
        new ManagerConnect().loadApps(this, new AppManagerConnectListener(this));
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        // The positions come from the adapter and index groupList directly, so they match only the
        // list the adapter last drew.
        ApplicationInfo app = groupList.get(groupPosition).apps.get(childPosition);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", app.packageName, null));
        startActivity(intent);
    }

    @Override
    public void onUninstallClick(int groupPosition, int childPosition) {
        ApplicationInfo app = groupList.get(groupPosition).apps.get(childPosition);
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.fromParts("package", app.packageName, null));
        // EXTRA_RETURN_RESULT asks the system uninstaller to report back, which is what brings
        // control to onActivityResult.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, REQUEST_UNINSTALL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled uninstall also reloads the list.
        if (requestCode == REQUEST_UNINSTALL) {
            loadApps();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending callback stops a delayed load from running after the activity is
        // destroyed.
        if (loadRunnable != null) {
            handler.removeCallbacks(loadRunnable);
        }
        super.onDestroy();
    }
}
