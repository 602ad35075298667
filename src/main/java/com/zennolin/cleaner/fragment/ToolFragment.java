/*
 * Shows the tools screen: a toolbar and eight tappable rows that open feature screens, usually
 * followed by a full-screen ad request through FullAdsUtil. Two rows check permissions first. The
 * app-lock row checks usage-stats access through AppOpsManager and opens its settings screen when
 * access is missing. The notification row opens the notification-listener settings when NLService
 * is not enabled. A broadcast receiver is built in the constructor, registered in onCreateView and
 * unregistered in onDestroy; it closes that settings screen and opens the cleaner when
 * SETTINGS_ACTION arrives.
 */
package com.zennolin.cleaner.fragment;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.sleepingapp.SleepingAppsActivity;
import com.zennolin.cleaner.applockapi.AppLockActivity;
import com.zennolin.cleaner.applockapi.DataBaseHandler;
import com.zennolin.cleaner.applockapi.DataHandler;
import com.zennolin.cleaner.applockapi.LockUtils;
import com.zennolin.cleaner.applockapi.PasswordHander;
import com.zennolin.cleaner.applockapi.PinLock;
import com.zennolin.cleaner.screen.appManager.AppManagerActivity;
import com.zennolin.cleaner.imagefinder.DuplicateImageActivity;
import com.zennolin.cleaner.noticleaner.JunkNotificationsActivity;
import com.zennolin.cleaner.noticleaner.NLService;
import com.zennolin.cleaner.noticleaner.NotificationCleanerActivity;
import com.zennolin.cleaner.utils.PermissionUtils;
import com.zennolin.cleaner.softwareupdate.SoftwareUpdateActivity;
import engine.app.campaign.FullAdsUtil;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;

import weltabex.appsbackup.BackupActivity;

public class ToolFragment extends Fragment {
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * The receiver reacts only to intents whose action equals this string exactly; the filter
     * registered in onCreateView also lists only this action.
     */
    public static final String SETTINGS_ACTION = "com.zennolin.settings.notification.action";
    private RelativeLayout layoutBatch, layoutSleeping, layoutAppLock, layoutNoti, layoutCPU, layoutSoftware, layoutbackup, layoutPhoto;
    private DataBaseHandler dataBaseHandler;
    private DataHandler dataHandler;
    /**
     * Request code for the notification-listener settings screen; the same code is later passed to
     * finishActivity so that exact screen can be closed.
     */
    public final int SETTINGS_RESULT = 1234;
    private FullAdsUtil fullAdsUtil;

    public ToolFragment() {
        // Closes the notification listener settings screen and opens the cleaner once access is granted
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("ToolFragment.onReceive " + intent.getAction());
                if (intent.getAction().equals(SETTINGS_ACTION)) {
                    // finishActivity only closes an activity that this host activity started with
                    // the given request code, which is why the notification row launches settings
                    // through getActivity() rather than the fragment.
                    getActivity().finishActivity(SETTINGS_RESULT);
                    startActivity(new Intent(getActivity(), NotificationCleanerActivity.class));
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.toolfragment, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Smart Tools");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        fullAdsUtil = new FullAdsUtil();
        // The PIN store and lock-type database are created per view and read later by
        // do_main_work.
        dataHandler = new DataHandler(getActivity());
        dataBaseHandler = new DataBaseHandler(getActivity());
        layoutBatch = view.findViewById(R.id.layoutbatch);
        layoutSleeping = view.findViewById(R.id.layoutSleepingApp);
        layoutPhoto = view.findViewById(R.id.layoutphotocleaner);
        layoutAppLock = view.findViewById(R.id.layoutappLock);
        layoutCPU = view.findViewById(R.id.layoutcpucooler);
        layoutSoftware = view.findViewById(R.id.layoutsoftware);
        layoutbackup = view.findViewById(R.id.layoutbackup);
        layoutNoti = view.findViewById(R.id.layoutnotification);
        layoutBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AppManagerActivity.class));
                // The ad is requested after startActivity, so the feature screen is already
                // launching when the ad call runs; the other plain rows follow the same order.
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
        layoutSleeping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SleepingAppsActivity.class));
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
        layoutPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DuplicateImageActivity.class));
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
        layoutAppLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Usage-access checks run only from API 21 on; older devices go straight into the
                // lock flow.
                if (Build.VERSION.SDK_INT > 20) {
                    if (!isUserAccess()) {
                        setUsagePermission();
                    } else {
                        do_main_work();
                    }
                } else {
                    do_main_work();
                }
                // The ad is requested on every tap of this row, whether the user was sent to
                // settings or into the lock flow.
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
        layoutCPU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AllaTixActivity.class));
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
        layoutSoftware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SoftwareUpdateActivity.class));
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
        layoutbackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), BackupActivity.class));
                fullAdsUtil.showFullAdsGeneric(getActivity(), false);
            }
        });
        layoutNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 18 the tap does nothing; the ad is only requested when the listener is
                // already enabled.
                if (Build.VERSION.SDK_INT >= 18) {
                    if (NLService.isEnabled(getActivity())) {
                        startActivity(new Intent(getActivity(), JunkNotificationsActivity.class));
                        fullAdsUtil.showFullAdsGeneric(getActivity(), false);
                    } else {
                        // Started from the activity with SETTINGS_RESULT so the receiver's
                        // finishActivity can close it.
                        getActivity().startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), SETTINGS_RESULT);
                        Handler handler = new Handler();
                        // The junk-permission hint is posted 500 ms after the settings screen is
                        // launched, so it appears once that screen has started.
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        PermissionUtils.showPermission(getActivity(), getResources().getString(R.string.junk_permission_msg));
                                    }
                                },
                                500);
                    }
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(SETTINGS_ACTION);
        // Registered against the activity each time the view is created; onDestroy removes it, so
        // these two calls must stay paired.
        getActivity().registerReceiver(mBroadcastReceiver, filter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Enters the app-lock flow. If get_pin returns "NA", the lock setup screen opens. Otherwise
     * any running PinLock screen is closed through killActivity, and the password page opens for
     * LockUtils.current_package. The final argument is 1 when the stored lock type is 2 and 0 for
     * every other type.
     */
    private void do_main_work() {
        if (dataHandler.get_pin(getActivity()).equals("NA")) {
            startActivity(new Intent(getActivity(), AppLockActivity.class));
        } else {
            if (PinLock.locker != null) {
                System.out.println("omega check notification ");
                PinLock.killActivity();
            }
            System.out.println("print if i am in else do main work " + dataBaseHandler.getLockType());
            if (dataBaseHandler.getLockType() == 2) {
                System.out.println("ToolFragment.do_main_work 2");
                PasswordHander.callPasswordPage(getActivity(), LockUtils.current_package, "10", 1);
            } else {
                System.out.println("ToolFragment.do_main_work else");
                PasswordHander.callPasswordPage(getActivity(), LockUtils.current_package, "10", 0);
            }
        }
    }

    /**
     * Rechecks the API level and access itself, so it does nothing once access is granted. If the
     * usage-access settings screen cannot be launched, the exception is ignored, yet the applock
     * hint is still shown 1500 ms later.
     */
    private void setUsagePermission() {
        if (Build.VERSION.SDK_INT > 20 && !isUserAccess()) {
            try {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // Launched from the fragment with code 999; onActivityResult only logs, whatever
                // the request code.
                startActivityForResult(intent, 999);
            } catch (Exception e) {
            }
            Handler handler = new Handler();
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            PermissionUtils.showPermission(getActivity(), getResources().getString(R.string.applock_permission_msg));
                        }
                    },
                    1500);
        }
    }

    private boolean isUserAccess() {
        AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing for this app's own uid and package.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                getActivity().getPackageName());
        // Only MODE_ALLOWED counts as access; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
        // return false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("ToolFragment.onActivityResult1");
    }
}
