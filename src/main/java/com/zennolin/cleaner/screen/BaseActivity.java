/*
 * Base activity for the app's screens: each one adds itself to CleanMasterApp.activityStack on
 * create and removes itself on destroy. Features are gated by the runIf* methods, which queue one
 * task in pendingTasks and either run it at once or show a DialogAskPermission. The queued task
 * runs later only when onActivityResult or onRequestPermissionsResult re-checks the matching
 * request code and finds access now granted. All-files access takes a separate path:
 * requestAllFilesAccess stores a CallBackListener and answers true or false directly, through the
 * activityResult launcher, or through request code 11131. openFunction maps each Config.FUNCTION
 * to its gate or screen.
 */
package com.zennolin.cleaner.screen;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.appManager.AppManagerActivity;
import com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity;
import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;
import com.zennolin.cleaner.screen.main.MoreToolActivity;
import com.zennolin.cleaner.screen.result.ResultAcitvity;
import com.zennolin.cleaner.screen.smartCharger.SmartChargerActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PermissionUtils;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.SystemUtil;
import com.zennolin.cleaner.utils.Toolbox;

import engine.app.adshandler.AHandler;

import app.text.TextBuilders;

import app.feature.launch.UsageAccessPermissionListener;
import app.feature.launch.TelsaRaLaunchTask;
import app.feature.launch.PhoneBoostLaunchTask;
import app.feature.launch.StoragePermissionListener;
import app.feature.launch.StorageAccessResultListener;
import app.feature.launch.AntivirusLaunchListener;
import app.feature.launch.DuplicateFileLaunchListener;
import app.feature.launch.BaseBackClickListener;
import app.feature.launch.NotificationAccessPermissionListener;
import app.feature.launch.PermissionCheckTask;
import app.feature.launch.OverlayPermissionListener;
import app.feature.launch.DeferredActionTask;
import app.feature.launch.ManageStorageResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Base for app screens. It keeps itself in CleanMasterApp.activityStack while alive, and it gates
 * features behind permission checks. A deferred task waits in pendingTasks until the matching
 * result comes back.
 */
public class BaseActivity extends AppCompatActivity {
    public static final int NO_REQUEST = 0;
    public View paddingLayout;
    public ImageView backButton;

    /**
     * Each runIf* call clears this list before adding, so afterwards it holds exactly the one task
     * from the latest call; only that task is replayed once access is granted.
     */
    public List<Callable<Void>> pendingTasks = new ArrayList<>();
    /**
     * Built in the constructor, so the launcher is registered before the activity starts, as
     * androidx requires; requestAllFilesAccess replaces its callback before each launch.
     */
    public BetterActivityResult<Intent, ActivityResult> activityResult;
    /**
     * Set by requestAllFilesAccess and answered from the 11131 branches of onActivityResult and
     * onRequestPermissionsResult.
     */
    public CallBackListener<Boolean> permissionCallback;

    /**
     * The initial callback is null; each caller of the shared launcher assigns its own listener
     * before launching.
     */
    public BaseActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        activityResult = new BetterActivityResult<>(this, contract, null);
    }

    /**
     * Adds the fragment rather than replacing it, so the earlier one stays underneath in
     * R.id.layout_fragment; the back-stack entry lets Back pop it with the reverse animations.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        ft.addToBackStack(null);
        ft.add(R.id.layout_fragment, fragment, tag);
        ft.commit();
    }

    public void runIfNotificationAccess(Callable<Void> callable) throws Exception {
        pendingTasks.clear();
        pendingTasks.add(callable);
        // Below API 22 no check is made and the task runs at once; from there on, a missing
        // listener grant shows the settings dialog and leaves the task queued for request code
        // 114.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!SystemUtil.isNotificationListenerEnabled(this)) {
                DialogAskPermission permissionDialog = DialogAskPermission.newInstance(
                        Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                        new NotificationAccessPermissionListener(this));
                permissionDialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
                return;
            }
        }
        // Exceptions from the task propagate to the caller, unlike in runPendingTasks.
        callable.call();
    }

    public void runIfStorageAccess(Callable<Void> callable) throws Exception {
        pendingTasks.clear();
        pendingTasks.add(callable);
        // Both read and write must be granted, although the dialog is given only the read
        // permission string; a later grant is handled by code 111 in onActivityResult or 111/118
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if ((readPermission != PackageManager.PERMISSION_GRANTED) || (writePermission != PackageManager.PERMISSION_GRANTED)) {
                DialogAskPermission permissionDialog = DialogAskPermission.newInstance(Manifest.permission.READ_EXTERNAL_STORAGE, new StoragePermissionListener(this));
                permissionDialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
                return;
            }
        }
        callable.call();
    }

    /**
     * Unlike the other gates there is no API-level check here, and the task waits for request code
     * 112.
     */
    public void runIfUsageAccess(Callable<Void> callable) throws Exception {
        pendingTasks.clear();
        pendingTasks.add(callable);
        if (!SystemUtil.hasUsageStatsPermission(this)) {
            try {
                DialogAskPermission permissionDialog = DialogAskPermission.newInstance(
                        Settings.ACTION_USAGE_ACCESS_SETTINGS,
                        new UsageAccessPermissionListener(this));
                permissionDialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
            } catch (Exception e2) {
                TextBuilders.logDebugException(e2, TextBuilders.newBuilderWith("message >>"), "exception  handling>>");
            }
        } else {
            callable.call();
        }
    }

    /**
     * Runs every queued task in order; a task that throws is logged and the loop continues. The
     * list is not cleared here.
     */
    public void runPendingTasks() {
        for (Callable<Void> task : pendingTasks) {
            try {
                task.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void runIfOverlayAccess(Callable<Void> callable) throws Exception {
        pendingTasks.clear();
        pendingTasks.add(callable);
        // Overlay permission exists only from API 23, so earlier versions run the task directly;
        // otherwise the task waits for request code 113.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                DialogAskPermission permissionDialog = DialogAskPermission.newInstance(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        new OverlayPermissionListener(this));
                permissionDialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
                return;
            }
        }
        callable.call();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException before the shared stack is touched if the application
        // instance was never set.
        Objects.requireNonNull(CleanMasterApp.instance);
        // Paired with the removal in onDestroy, so the stack holds exactly the activities that are
        // created and not yet destroyed.
        CleanMasterApp.activityStack.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(CleanMasterApp.instance);
        CleanMasterApp.activityStack.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public View getAdView() {
        return AHandler.getInstance().getBannerAd(this);
    }

    /**
     * Checks write access only; runIfStorageAccess requires read as well.
     */
    public final boolean hasWriteStoragePermission() {
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Branches on the enum ordinal, so reordering Config.FUNCTION constants changes which branch
     * each one takes. For example, ordinals 1, 2 and 4 all pass the usage-access gate into
     * PhoneBoostLaunchTask, which receives the function to tell them apart; ordinals above 11
     * reach default and do nothing.
     */
    public void openFunction(Config.FUNCTION function) {
        switch (function.ordinal()) {
            case 0:
                try {
                    runIfUsageAccess(new DeferredActionTask(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
            case 2:
            case 4:
                try {
                    runIfUsageAccess(new PhoneBoostLaunchTask(this, function));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    requestAllFilesAccess(new AntivirusLaunchListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
            // Ordinals 5 and 10 open the same screen with no permission gate.
            case 10:
                TextBuilders.launchActivity(this, ZalmeNiaActivity.class);
                break;
            case 6:
                // Below API 23 writing system settings needs no grant, so the charger screen opens
                // directly; otherwise the usage-access gate runs a PermissionCheckTask.
                boolean hasPermissionToWriteSettings = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this);
                if (!hasPermissionToWriteSettings) {
                    try {
                        runIfUsageAccess(new PermissionCheckTask(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TextBuilders.launchActivity(this, SmartChargerActivity.class);
                }
                break;
            case 7:
                TextBuilders.launchActivity(this, MoreToolActivity.class);
                break;
            case 8:
                // No try block here because requestAllFilesAccess declares no checked exception.
                requestAllFilesAccess(new DuplicateFileLaunchListener(this));
                break;
            case 9:
                TextBuilders.launchActivity(this, AppManagerActivity.class);
                break;
            case 11:
                // While the first-time flag for this function is set, the guide screen opens
                // instead of the notification-access gate.
                if (PreferenceUtils.isFirstTime(function)) {
                    TextBuilders.launchActivity(this, TelsaRaGuildActivity.class);
                } else {
                    try {
                        runIfNotificationAccess(new TelsaRaLaunchTask(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The function id travels under the extra key "data open result screen"; a null function
     * starts the result screen with no extra. The full-screen ad is requested right after the
     * screen starts.
     */
    public void showResultScreen(Config.FUNCTION function) {
        Intent intent = new Intent(BaseActivity.this, ResultAcitvity.class);
        if (function != null) {
            intent.putExtra("data open result screen", function.id);
        }
        startActivity(intent);

        showAd();
    }

    /**
     * Answers true synchronously when access is already held or the API is below 23; otherwise the
     * answer comes later through the launcher listener (API 30+) or through request code 11131
     * (API 23 to 29).
     */
    public void requestAllFilesAccess(CallBackListener<Boolean> callback) {
        this.permissionCallback = callback;
        // From API 30 all-files access is a settings toggle rather than a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    // Targets this app's own entry on the all-files settings page; if building or
                    // launching it throws, the catch opens the general all-files list instead.
                    intent.setData(Uri.parse(String.format("package:%s", new Object[]{getPackageName()})));

                    // Assigned before launch so that the listener for this request is in place
                    // when the settings screen returns.
                    activityResult.callback = new ManageStorageResultListener(callback);
                    activityResult.launcher.launch(intent, null);

                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activityResult.callback = new StorageAccessResultListener(callback);
                    activityResult.launcher.launch(intent, null);
                }
            } else {
                callback.onCallback(true);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 to 29: a missing write grant starts a runtime request with code 11131, and
            // the callback is answered in onRequestPermissionsResult.
            if (!PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!PermissionUtils.hasPermissions(this, permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, 11131);
                }
            } else {
                callback.onCallback(true);
            }
        } else {
            callback.onCallback(true);
        }
    }



    /**
     * Returns true as soon as any permission would show a rationale, false for an empty array or
     * when none would. For example, with two permissions where only the second wants one, the loop
     * returns true on its second pass.
     */
    public boolean shouldShowRationale(String[] permissions) {
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (showRationale) {
                return true;
            }
        }
        return showRationale;
    }

    public void showAd() {
        AHandler.getInstance().showFullScreenAd(this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11131 reports the current write grant to permissionCallback whatever resultCode
        // says; the other codes re-check the live state and replay pendingTasks only if access is
        // now held, otherwise returning with the tasks still queued.
        if (requestCode == 11131) {
            if (hasWriteStoragePermission()) {
                permissionCallback.onCallback(true);
            } else {
                permissionCallback.onCallback(false);
            }
        } else {
            switch (requestCode) {
                // 111 storage, 112 usage access, 113 overlay, 114 notification listener, 115 write
                // settings; resultCode is ignored in every case.
                case 111:
                    if (hasWriteStoragePermission()) {
                        runPendingTasks();
                        return;
                    }
                    return;
                case 112:
                    if (SystemUtil.hasUsageStatsPermission(this)) {
                        runPendingTasks();
                        return;
                    }
                    return;
                case 113:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                        runPendingTasks();
                        return;
                    }
                    return;
                case 114:
                    if (SystemUtil.isNotificationListenerEnabled(this)) {
                        runPendingTasks();
                        return;
                    }
                    return;
                case 115:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                        runPendingTasks();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, so nothing is reported to
        // the callback.
        if (requestCode == 11131) {
            if (grantResults.length <= 0) {
                return;
            }
            if (hasWriteStoragePermission()) {
                permissionCallback.onCallback(true);
            } else {
                permissionCallback.onCallback(false);
                // When the system would no longer prompt, the dialog shows the don't-ask header
                // and its Yes button leads to app settings instead of a new request.
                String message = shouldShowRationale(permissions) ? getResources().getString(R.string.permission_header) : getResources().getString(R.string.dont_ask_permission_header);
                showPermissionRationale(message, permissions, 11131);
            }
        } else if (requestCode == 111 || requestCode == 118) {
            // Code 118 is handled like 111. Only the first result is checked against 0, which is
            // PackageManager.PERMISSION_GRANTED; a denial reopens the rationale under code 111.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                String message2 = shouldShowRationale(permissions) ? getResources().getString(R.string.permission_header) : getResources().getString(R.string.dont_ask_permission_header);
                showPermissionRationale(message2, permissions, 111);
                return;
            }
            for (Callable<Void> task : pendingTasks) {
                try {
                    task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Unlike runPendingTasks, this branch empties the list after running, so the tasks
            // cannot run a second time.
            pendingTasks.clear();
        }
    }

    /**
     * Yes re-requests the permissions under requestCode while the system can still prompt; once it
     * cannot, Yes opens this app's details settings for a result with the same code, which
     * onActivityResult then re-checks. No only dismisses.
     */
    public void showPermissionRationale(String message, final String[] permissions, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(17301543);
        builder.setMessage(TextBuilders.concatTwo("", message));
        builder.setCancelable(true);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (!shouldShowRationale(permissions)) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", BaseActivity.this.getPackageName(), null));
                    BaseActivity.this.startActivityForResult(intent, requestCode);
                    dialogInterface.cancel();
                    return;
                }
                ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode);
            }
        };
        builder.setPositiveButton("Yes", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        };
        builder.setNegativeButton("No", negativeListener);
        
        Dialog dialog = builder.create();
        try {
            // A touch outside does not dismiss, but Back can because the dialog is cancelable;
            // nothing is shown while the activity is finishing.
            dialog.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every layout set through here gets the same wiring: an optional R.id.layout_padding view
     * pushed below the status bar with transparent system bars, and an optional
     * R.id.im_back_toolbar bound to BaseBackClickListener. A layout missing either view skips that
     * part.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.backButton = (ImageView) findViewById(R.id.im_back_toolbar);
        View paddingView = findViewById(R.id.layout_padding);
        this.paddingLayout = paddingView;
        if (paddingView != null) {
            // A zero height leaves the padding as the layout defined it.
            if (Toolbox.getStatusBarHeight(this) > 0) {
                this.paddingLayout.setPadding(0, Toolbox.getStatusBarHeight(this), 0, 0);
            }
            Toolbox.setTransparentSystemBars(this);
        }
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(new BaseBackClickListener(this));
        }
    }

    /**
     * Calls the base finish directly, bypassing any finish override in a subclass.
     */
    public final void finishActivity() {
        super.finish();
    }


}
