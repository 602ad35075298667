/*
 * Decides at once, in initListeners, whether to open the lock list or to ask for usage access
 * first. When a result with request code 1 comes back, access is checked again, and the list opens
 * only if access was granted. This screen stays open until the list opens.
 */
package com.zennolin.cleaner.lock.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.applockapi.AppLockActivity;
import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.lock.base.BaseLockActivity;
import com.zennolin.cleaner.utils.SystemUtil;

import app.splash.listeners.SplashUsagePermissionListener;

/**
 * The app lock's entry: the lock needs usage access to see the app in front, so it is asked for
 * first; with it the lock list opens.
 */
public class SplashLockActivity extends BaseLockActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_splash;
    }

    @Override
    public void initData(Bundle mBundle) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        if (SystemUtil.hasUsageStatsPermission(this)) {
            openLockList();
        } else {
            // Allow hands control to SplashUsagePermissionListener; Later only closes the dialog
            // and leaves this screen showing.
            DialogAskPermission.newInstance(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                    new SplashUsagePermissionListener(this)).show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && SystemUtil.hasUsageStatsPermission(this)) {
            openLockList();
        }
    }

    private void openLockList() {
        startActivity(new Intent(this, AppLockActivity.class));
        // finish takes the splash off the back stack, so going back from the lock list does not
        // return here.
        finish();
    }
}
