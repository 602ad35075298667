/*
 * Reads the package name from the launching intent, shows that app's label, icons and package
 * name, and runs TaskScanAntivirus on that one package while the scan area is visible. When the
 * scan reports, the scan area gives way to the verdict. The two buttons either launch the app and
 * close, or just close.
 */
package com.zennolin.cleaner.screen.antivirus;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.data.TaskScanAntivirus;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.BaseActivity;

import java.util.List;

/**
 * Opened by PackageRecerver for a newly installed app (extra "package recerver data"): scans that
 * app alone and shows the verdict.
 */
public class ScanAppInstallActivity extends BaseActivity implements TaskScanAntivirus.OnTaskListListener {
    public LottieAnimationView avScanView;
    public ImageView imIconApp;
    public ImageView imIconApp2;
    public View llContent;
    public View llScan;
    public TextView tvAppName;
    public TextView tvPkgName;
    public TextView tvContent;
    public TextView tvVirusName;
    public TextView tvUseNow;

    public String packageName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_install);
        ButterKnife.bind(this, getWindow().getDecorView());
        packageName = getIntent().getStringExtra("package recerver data");
        PackageManager pm = getPackageManager();
        try {
            // A package no longer installed, for example one removed before this screen opened,
            // closes the screen before any scan starts.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            tvAppName.setText(info.loadLabel(pm));
            imIconApp.setImageDrawable(info.loadIcon(pm));
            imIconApp2.setImageDrawable(info.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            finish();
            return;
        }
        tvPkgName.setText(packageName);
        // The scan area is shown and the result area hidden until onScanFinished swaps them.
        llScan.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        new TaskScanAntivirus(this, packageName, 1000, this).execute();
    }

    @Override
    public void onScanProgress(String packageName, String processName, String dangerousCount, String percentage) {
    }

    @Override
    public void onScanFinished(List<TaskInfo> officialResults, List<TaskInfo> notOfficialResults) {
        llScan.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // A virus verdict wins over dangerous permissions and hides the use-now button. Otherwise
        // the dangerous message counts the first result's permissions, and with both lists empty
        // the app is reported safe.
        tvVirusName.setVisibility(notOfficialResults.isEmpty() ? View.GONE : View.VISIBLE);
        if (!notOfficialResults.isEmpty()) {
            tvContent.setText(R.string.scan_install_virus);
            tvVirusName.setText(notOfficialResults.get(0).processName);
            tvUseNow.setVisibility(View.GONE);
        } else if (!officialResults.isEmpty()) {
            tvContent.setText(getString(R.string.scan_install_dangerous, officialResults.get(0).dangerousPermissions.size()));
        } else {
            tvContent.setText(R.string.scan_install_safe);
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.use_now:
                Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null for an app with no launcher activity. The
                // screen closes either way.
                if (launch != null) {
                    startActivity(launch);
                }
                finish();
                break;
            case R.id.tv_ok:
                finish();
                break;
        }
    }
}
