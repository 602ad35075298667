/*
 * Runs TaskScanAntivirus over the installed apps, feeding its progress to AntivirusScanView and
 * splitting its two result lists into listAppVirus and listAppDangerous. refreshResult turns those
 * lists into counts, row visibility and background colour. It runs after the scan and on every
 * resume, where apps uninstalled meanwhile are pruned first. The list fragments opened from click
 * are handed these same list objects, so pruning here also affects what they hold.
 */
package com.zennolin.cleaner.screen.antivirus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.data.TaskScanAntivirus;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment;
import com.zennolin.cleaner.screen.antivirus.fragment.ListAppVirusFragment;
import com.zennolin.cleaner.widget.AntivirusScanView;

import antivirus.AntivirusClearListener;
import antivirus.AntivirusMenuListener;
import app.scan.animation.HideAntivirusViewTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Scans the installed apps (TaskScanAntivirus), then shows how many carry a known virus and how
 * many hold dangerous permissions, each list one tap away.
 */
public class AntivirusActivity extends BaseActivity implements TaskScanAntivirus.OnTaskListListener {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public AntivirusScanView mAntivirusScanView;
    public TextView tvVirusNumber;
    public TextView tvDangerousNumber;
    public View llBackground;
    public TextView tvTotalIssues;
    public View llVirus;
    public View llDangerous;
    public ImageView imMenuToolbar;
    public LinearLayout adsBanner;

    public List<TaskInfo> listAppVirus = new ArrayList<>();
    public List<TaskInfo> listAppDangerous = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        ButterKnife.bind(this, getWindow().getDecorView());
        tvToolbar.setText(R.string.antivirus_title);
        adsBanner.addView(getAdView());
        new TaskScanAntivirus(this, 50, this).execute();
    }

    /**
     * Apps uninstalled meanwhile (from a list, the dialog or "resolve all") leave the results.
     */
    @Override
    public void onResume() {
        // This also runs right after onCreate, while both lists are still empty, so zero counts
        // show until the scan reports.
        super.onResume();
        removeUninstalled(listAppVirus);
        removeUninstalled(listAppDangerous);
        refreshResult();
    }

    public void removeUninstalled(List<TaskInfo> list) {
        // Removing through the iterator avoids a ConcurrentModificationException during the walk.
        // getApplicationInfo throws NameNotFoundException when the package is no longer installed.
        Iterator<TaskInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            try {
                getPackageManager().getApplicationInfo(iterator.next().appInfo.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onScanProgress(String packageName, String processName, String dangerousCount, String percentage) {
        mAntivirusScanView.setProgress(packageName, percentage);
    }

    @Override
    public void onScanFinished(List<TaskInfo> officialResults, List<TaskInfo> notOfficialResults) {
        // officialResults fill the dangerous list and notOfficialResults fill the virus list.
        // clear and addAll keep the same list objects that are later handed to the fragments.
        listAppDangerous.clear();
        listAppDangerous.addAll(officialResults);
        listAppVirus.clear();
        listAppVirus.addAll(notOfficialResults);
        refreshResult();
        // The scan view is hidden half a second later, after the counts are already set.
        mAntivirusScanView.postDelayed(new HideAntivirusViewTask(mAntivirusScanView), 500);
    }

    /**
     * Shows the counts; a group with no app is hidden, and the background turns safe when none is
     * left.
     */
    public void refreshResult() {
        // Example: 2 virus apps and 0 dangerous ones give a total of 2, a shown virus row, a
        // hidden dangerous row and the danger colour.
        int total = listAppVirus.size() + listAppDangerous.size();
        tvVirusNumber.setText(String.valueOf(listAppVirus.size()));
        tvDangerousNumber.setText(String.valueOf(listAppDangerous.size()));
        tvTotalIssues.setText(getString(R.string.antivirus_total_issues, total));
        llVirus.setVisibility(listAppVirus.isEmpty() ? View.GONE : View.VISIBLE);
        llDangerous.setVisibility(listAppDangerous.isEmpty() ? View.GONE : View.VISIBLE);
        llBackground.setBackgroundColor(getResources().getColor(total == 0 ? R.color.antivirus_safe : R.color.antivirus_danger));
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.id_menu_toolbar:
                PopupMenu popupMenu = new PopupMenu(this, v);
                // The white list is the menu's only item, handled by AntivirusMenuListener.
                popupMenu.getMenu().add(R.string.antivirus_white_list);
                popupMenu.setOnMenuItemClickListener(new AntivirusMenuListener(this));
                popupMenu.show();
                break;
            case R.id.tv_check_virus:
                ListAppVirusFragment virusFragment = new ListAppVirusFragment();
                virusFragment.listApp = listAppVirus;
                showFragment(virusFragment, ListAppVirusFragment.class.getName());
                break;
            case R.id.tv_check_dangerous:
                ListAppDangerousFragment dangerousFragment = new ListAppDangerousFragment();
                dangerousFragment.listApp = listAppDangerous;
                dangerousFragment.clickButtonListener = new AntivirusClearListener(this);
                showFragment(dangerousFragment, ListAppDangerousFragment.class.getName());
                break;
            case R.id.tv_skip_dangerous:
                // Calls the same clear handler that the dangerous-list fragment's button is given,
                // without opening the list.
                new AntivirusClearListener(this).onClearClicked();
                break;
            case R.id.tv_resolve_all:
                // A fresh list joins both groups so one loop covers them. Each app gets its own
                // system uninstall screen, and the results are pruned in onResume once the user
                // returns.
                List<TaskInfo> all = new ArrayList<>(listAppVirus);
                all.addAll(listAppDangerous);
                for (TaskInfo taskInfo : all) {
                    startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + taskInfo.appInfo.packageName)));
                }
                break;
        }
    }
}
