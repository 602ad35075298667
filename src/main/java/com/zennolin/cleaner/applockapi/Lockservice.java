/*
 * Runs as a sticky background service, in the foreground on Android O and later, that polls the
 * foreground app every serviceTime milliseconds and opens the password page through PasswordHander
 * when that app matches the locked app list or the gallery list. Both lists are static, loaded
 * through StoreList from "GlobalAppList" plus "adv" and from "GlobalAppListGallery", and can be
 * replaced from outside through updatedArrayList. The static ctx must be set in onCreate before
 * those static loaders run. show_password_dialog applies the brief-exit grace periods, and
 * password_enable is cleared when a lock page opens and set again once the foreground app moves
 * away from current_package. onCreate also registers screen, package and battery receivers, which
 * onDestroy unregisters.
 */
package com.zennolin.cleaner.applockapi;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.ScanPermissionReceiver;
import com.zennolin.cleaner.preference.BatteryPreference;
import com.zennolin.cleaner.receiver.AppBroadcastReceiver;
import com.zennolin.cleaner.sleepingapp.SleepingReceiver;
import com.zennolin.cleaner.softwareupdate.Preference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import weltabex.appsbackup.PackageReceiver;

public class Lockservice extends Service {

    /**
     * Holds the last result of getRunningTasks(5) on API levels below 20 and is kept across ticks,
     * so if that call throws, the previous list is read again.
     */
    private List<ActivityManager.RunningTaskInfo> services;
    /**
     * Holds the package name of the foreground app from the latest poll, or "not" when neither
     * usage access nor the accessibility service is available. It is static, so every instance,
     * including the one from data(), sees the same value.
     */
    private static String running_package;
    /**
     * Holds the top activity class name on API levels below 20; on the other polling paths it is
     * the same package name as running_package.
     */
    private static String running_package_class;

    /**
     * Entries are matched as substrings of the foreground name in check_package2. setArrayList and
     * updatedArrayList replace the whole reference, so a list obtained earlier from getList1 is no
     * longer the one being checked.
     */
    private static ArrayList<String> locked_app_list = new ArrayList<>();
    /**
     * Entries must equal running_package_class exactly. setArrayListGallery can leave this null,
     * which check_package_gallery accepts.
     */
    private static ArrayList<String> gallery_lock_list = new ArrayList<>();

    /**
     * Fetched lazily the first time start_Service runs, then reused.
     */
    private static KeyguardManager km;

    private String ori = "pott";
    public boolean is_correct_package = false;

    /**
     * Returns true only on API 21 and later when one fixed accessibility service ID is among the
     * enabled services of any feedback type. Any exception, such as a null manager, is printed and
     * yields false.
     */
    public boolean accessibility_allowed(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 21)
            {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                List<AccessibilityServiceInfo> serviceInfos = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
                for (AccessibilityServiceInfo info : serviceInfos) {
                    if ("mig.app.gallery/mig.applock.smart.LollipopLockService".equals(info.getId())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Excetion in lock service's accessibility_allowed ===" + e);
        }
        return false;
    }

    /**
     * On API 22 and later this delegates to the usage-stats lookup. Older versions return the
     * class name of the top activity in the most recent task, not a package name. Returns "" when
     * the lookup throws.
     */
    public static String getTopAppName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String strName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                strName = getLollipopFGAppPackageName(context);
            } else {
                strName = am.getRunningTasks(1).get(0).topActivity.getClassName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strName;
    }

    /**
     * Queries daily usage buckets for the last minute and returns the package with the largest
     * getLastTimeStamp. For example, with A at 1000 and B at 1500, it returns B. Returns "" when
     * there are no stats, for example without usage access, or on an exception.
     */
    private static String getLollipopFGAppPackageName(Context ctx) {

        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
            // 60,000 ms, so only apps touched in the last minute can be returned.
            long milliSeconds = 1000 * 60;
            Date date = new Date();

            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, date.getTime() - milliSeconds, date.getTime());
            if (queryUsageStats.size() > 0) {
                Log.i("LPU", "queryUsageStats size: " + queryUsageStats.size());
            }
            long recentTime = 0;
            String recentPkg = "";
            for (int i = 0; i < queryUsageStats.size(); i++) {
                UsageStats stats = queryUsageStats.get(i);
                // Logs only the first entry, and skips that log when the entry is one fixed
                // package name.
                if (i == 0 && !"org.pervacio.pvadiag".equals(stats.getPackageName())) {
                    Log.i("LPU", "PackageName: " + stats.getPackageName() + " " + stats.getLastTimeStamp());
                }
                // The comparison is strict, so on equal timestamps the entry earlier in the list
                // wins.
                if (stats.getLastTimeStamp() > recentTime) {

                    recentTime = stats.getLastTimeStamp();
                    recentPkg = stats.getPackageName();
                }
            }

            return recentPkg;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    private static Lockservice listservic;

    /**
     * Lazily builds an instance with new rather than taking the one the system started. That
     * instance shares only the static fields, such as the lists and flags, with the running
     * service.
     */
    public static Lockservice data() {
        if (listservic == null)
            listservic = new Lockservice();
        return listservic;
    }

    /**
     * Assigned in start_Service on API 22 and later; the API 21+ polling branch calls it whenever
     * usage access is granted.
     */
    private UsageStatsManager mUsageStatsManager;

    /**
     * Supplies the brief-exit setting, last exit time and show-password flag read by
     * show_password_dialog.
     */
    private DataBaseHandler preference;

    @Override
    public void onCreate() {

        // On API 26 and later, startForeground runs first so the service reaches the foreground
        // before the slower list loading and receiver registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }

        // ctx must be assigned before setArrayList, setArrayListGallery and is_usage_allowed,
        // because those static or polling methods read this field.
        ctx = getApplicationContext();
        preference = new DataBaseHandler(getApplicationContext());

        registerOnGoingNotificationBroadcastReceiver();

        // Seeds the flag that stops the polling loop from opening a lock page while it is true.
        app_is_running = new DataHandler(ctx).get_App_Running_State(ctx);
        registerReciver();
        // List loading is wrapped so a failure in StoreList still lets allServiceHere register the
        // remaining receivers.
        try {
            setArrayList();
            setArrayListGallery();
        } catch (Exception e) {
            e.printStackTrace();
        }

        allServiceHere();

        super.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "ZennoLin Super Cleaner";
        String channelName = "ZennoLin SuperCleaner LockService";
        // The channel uses IMPORTANCE_NONE, so the system does not display notifications posted to
        // it, even though startForeground still requires one.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.status_app_icon)
                .setContentTitle("App Services Activated")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // Notification ID 2 ties this notification to the service's foreground state;
        // stopForeground in createNotification removes it.
        startForeground(2, notification);
    }


    public void start_Service() {

        // Cancelling the earlier timer keeps repeated onStartCommand calls from stacking several
        // pollers on the shared static state.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            System.out.println("<<<< lock service user stat initialized");
        }

        timer = new Timer();

        if (km == null)
            km = (KeyguardManager) ctx.getSystemService(KEYGUARD_SERVICE);

        // Polls the foreground app and shows the password page for locked apps
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The outer catch swallows every exception, for example running_package still
                // being null on an early tick, because an exception escaping a TimerTask would end
                // the Timer thread and stop all later polls.
                try {
                    // Polling work is done only while this static flag is true; it starts as true.
                    if (screen_is_on) {
                        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

                        // On API 20, only the first process from getRunningAppProcesses is
                        // examined, and it is adopted only after getOccurance has seen it five
                        // consecutive times.
                        if (Build.VERSION.SDK_INT == 20) {
                            List<ActivityManager.RunningAppProcessInfo> listOfRunningProcessees = activityManager.getRunningAppProcesses();
                            Iterator<ActivityManager.RunningAppProcessInfo> listOfProcesses = listOfRunningProcessees.iterator();
                            if (listOfProcesses.hasNext()) {
                                ActivityManager.RunningAppProcessInfo process = listOfProcesses.next();
                                String current_process = process.processName;
                                if (getOccurance(current_process, process)) {
                                    System.out.println("<<<< running package in lolipop is : " + current_process);
                                    running_package = current_process;
                                    running_package_class = current_process;
                                }
                            }
                        } else if (Build.VERSION.SDK_INT >= 21) {

                            // Without usage access or the accessibility service, both names become
                            // "not" instead of a real package.
                            if (!is_usage_allowed() && !accessibility_allowed(ctx)) {
                                running_package = "not";
                                running_package_class = "not";
                            } else if (is_usage_allowed()) {
                                Calendar calendar = Calendar.getInstance();
                                long beginTime = calendar.getTimeInMillis();
                                // Looks back 10,000 ms from now; interval type 0 is
                                // INTERVAL_DAILY.
                                long startTime = calendar.getTimeInMillis() - 10000;

                                if (stats == null) {
                                    stats = new ArrayList<>();
                                }

                                // This assignment replaces the list created just above with the
                                // query result.
                                stats = mUsageStatsManager.queryUsageStats(0, startTime, beginTime);
                                // Sort the stats by the last time used
                                if (stats != null) {
                                    // Keys are last-used times, so lastKey is the most recent use.
                                    // For example, entries at 100 and 250 give the package used at
                                    // 250. The map persists across ticks, and an equal timestamp
                                    // overwrites the earlier entry.
                                    for (UsageStats usageStats : stats) {
                                        if (mySortedMap != null)
                                            mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                                    }

                                    if (mySortedMap != null && !mySortedMap.isEmpty()) {
                                        running_package = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                                        running_package_class = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                                        if (stats != null) {
                                            stats.clear();
                                        }
                                    }
                                }

                            } else if (!is_usage_allowed() && accessibility_allowed(ctx)) {
                                System.out.println("Lockservice.run");
                            }

                        } else {
                            // Below API 20 the first of up to five tasks gives the base activity's
                            // package and the top activity's class name. If the call throws, the
                            // previous services list is used.
                            try {
                                services = activityManager.getRunningTasks(5);
                            } catch (Exception e) {
                            }
                            if (services != null && services.size() > 0) {
                                running_package = services.get(0).baseActivity.getPackageName();
                                running_package_class = services.get(0).topActivity.getClassName();
                            }
                        }
                        // check_package2 and check_package_gallery also record current_package as
                        // a side effect. They are evaluated before password_enable, so that record
                        // is updated even while disarmed.
                        if ((check_package2(running_package)
                                || check_package2(running_package_class)
                                || check_package_gallery()) && password_enable) {
                            // No lock page opens while the app itself reports running, when the
                            // foreground app is LockUtils.current_package, or when it is the
                            // "android" system package.
                            if (!app_is_running && !running_package.equals(LockUtils.current_package) && !running_package.equalsIgnoreCase("android")) {

                                // Both gates must pass: show_password_dialog applies the
                                // brief-exit grace period, and isIdeal suppresses locking for five
                                // minutes after a stored timeout.
                                if (show_password_dialog(getApplicationContext())) {
                                    if (!isIdeal()) {

                                        // Disarming before the page opens stops the next 200 ms
                                        // ticks from opening it again for the same app.
                                        password_enable = false;
                                        System.out.println("here is my running package " + running_package);

                                        try {
                                            System.out.println("PasswordHander.callPasswordPage tester " + preference.isShowPassword());
                                            PasswordHander.callPasswordPage(Lockservice.this, running_package, "0", 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // This branch only logs, and only when adstock exceeds 20
                                        // and the lock count is a multiple of 3.
                                        if (showTop()) {
                                            if (new LockUtils().get_count(ctx) % 3 == 0) {

                                                System.out.println("Ads pnd Start Now");

                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Re-arms once the foreground app differs from the recorded locked package
                        // and from LockUtils.current_package. For example: locked app X opens,
                        // current_package becomes X and password_enable becomes false; the user
                        // switches to Y, the flag is set again, and returning to X will lock
                        // again.
                        if (!password_enable && !running_package.equals(current_package) && !running_package_class.equals(current_package) && !running_package.equals(LockUtils.current_package)) {
                            password_enable = true;
                            System.out.println("here is my running package " + running_package);
                            // Posts an empty Runnable to the main thread, so the main thread takes
                            // no action here.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            // Resets to the same initial value the field starts with.
                            current_package = "abpk";
                        }
                    }
                } catch (Exception e2) {

                }
            }
        }, 0, serviceTime);
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Writes the static flag, so this works through any instance, including the one from data().
     */
    public void setTrue(boolean b) {
        Lockservice.password_enable = b;
    }

    /**
     * Uses substring matching, so the locked entry "com.a" matches both "com.a.b" and "com.ab". On
     * a match it records running_package, not the argument, even when the match came from the
     * class name. Null, empty or an empty list all return false.
     */
    public boolean check_package2(String running_package_name) {
        if (locked_app_list != null && locked_app_list.size() > 0) {
            if (running_package_name != null
                    && running_package_name.length() > 0) {
                for (int i = 0; i < locked_app_list.size(); i++) {
                    if (running_package_name.contains(locked_app_list.get(i))) {
                        current_package = running_package;
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Requires an exact match with running_package_class and records that class name as
     * current_package.
     */
    public boolean check_package_gallery() {
        if (gallery_lock_list != null) {
            if (gallery_lock_list.contains(running_package_class)) {
                current_package = running_package_class;
                return true;
            }
        }
        return false;
    }

    // Replaces the locked app list and appends the stored "adv" entries
    public static void updatedArrayList(ArrayList<String> object2) {
        // Keeps the caller's list object itself, so the "adv" entries are appended into that list.
        // Passing the same list twice appends them twice.
        Lockservice.locked_app_list = object2;
        System.out.println("tester ding ding ding ding over 1 " + Lockservice.locked_app_list.size());

        // Reads the static ctx, which onCreate sets.
        ArrayList<String> lock_2_list = StoreList.dSerailizedArrayList(ctx, "adv");

        if (lock_2_list != null && lock_2_list.size() > 0) {
            for (int i = 0; i < lock_2_list.size(); i++) {
                Lockservice.locked_app_list.add(lock_2_list.get(i));
            }
        }
        System.out.println("tester ding ding ding ding over 2 " + Lockservice.locked_app_list.size());
    }

    public static void updatedArrayListGallery(ArrayList<String> object2) {
        Lockservice.gallery_lock_list = object2;
    }


    /**
     * Clearing before replacing also empties the old list for anyone holding it from getList1. If
     * StoreList gives null, the field becomes a new empty list, so the "adv" entries are still
     * added.
     */
    public static void setArrayList() {

        locked_app_list.clear();
        locked_app_list = StoreList.dSerailizedArrayList(ctx, "GlobalAppList");
        if (locked_app_list == null) {
            locked_app_list = new ArrayList<>();
        }

        // The "adv" entries are appended after the stored list, and entries that appear in both
        // are not removed.
        ArrayList<String> lock_2_list = StoreList.dSerailizedArrayList(ctx, "adv");

        if (lock_2_list != null) {
            if (lock_2_list != null && lock_2_list.size() > 0) {
                for (int i = 0; i < lock_2_list.size(); i++) {
                    locked_app_list.add(lock_2_list.get(i));
                }
            }
        }

    }

    /**
     * Unlike setArrayList, this has no fallback for a null result, so the list can become null.
     * check_package_gallery tolerates that, but getList2 then returns null.
     */
    public static void setArrayListGallery() {

        gallery_lock_list.clear();
        gallery_lock_list = StoreList.dSerailizedArrayList(ctx, "GlobalAppListGallery");
    }

    private Timer timer;
    private ActivityManager activityManager;

    /**
     * Holds the locked name most recently matched by check_package2 or check_package_gallery; the
     * polling loop compares against it to decide when to re-arm.
     */
    private String current_package = "abpk";

    /**
     * Public static, so other code can pause polling. The Receiver class in this file does not
     * change it.
     */
    public static boolean screen_is_on = true;


    /**
     * ct, ID and ori are not read by any code shown here.
     */
    private int ct = 1;

    /**
     * Stores the current time as the auto-lock mark through DataHandler, and does nothing when ctx
     * is null.
     */
    public void setTimeZero(Context ctx) {
        if (ctx != null) {
            new DataHandler(ctx).setAutoLockTimeInterval(ctx, System.currentTimeMillis());
            System.out.println("Time differ setting zero");
        }
    }

    /**
     * Chooses a grace period from getBriefExitTime, measured since getLastExitTime: 1 is 15 s, 2
     * is 30 s, 3 is 1 min, 4 is 5 min and 5 is 30 min. With 6, it asks only while isShowPassword
     * is true. Inside the grace period it shows a toast, disarms password_enable and returns
     * false. For example, with setting 2 and a last exit 20,000 ms ago, 20000 is not above 30000,
     * so it returns false.
     */
    public boolean show_password_dialog(Context ctx) {

        // Brief Exit Logic
        if (preference.getBriefExitTime() == 6) {

            System.out.println("<<< checking the value in 6 " + preference.isShowPassword());

            if (!preference.isShowPassword()) {
                showCustomToast();
                password_enable = false;
            }

            // Reads isShowPassword a second time, so a change between the two reads decides the
            // result.
            return preference.isShowPassword();

        } else if (preference.getBriefExitTime() == 5) {

            // Despite the variable name this is 30 minutes, 1,800,000 ms.
            long fiveMin = TimeUnit.MINUTES.toMillis(30);

            System.out.println("ding check check PIN 1 " + fiveMin);
            Long pin = preference.getLastExitTime();
            Long currentTime = System.currentTimeMillis();
            System.out.println("tester <<< ding check check 30 min " + (currentTime - pin));

            // For example, an exit 31 minutes ago gives 1,860,000, which exceeds 1,800,000, so the
            // password page is allowed.
            if (currentTime - pin > fiveMin) {
                System.out.println("tester <<< ding check check 30 min if return true");
                return true;
            } else {
                System.out.println("tester <<< ding check check 30 min else return false");
                showCustomToast();
                password_enable = false;
                return false;

            }
        } else if (preference.getBriefExitTime() == 4) {

            // 300,000 ms.
            long fiveMin = TimeUnit.MINUTES.toMillis(5);
            Long pin = preference.getLastExitTime();

            if (System.currentTimeMillis() - pin > fiveMin) {
                System.out.println("<<< in am inside if type return true");
                return true;
            } else {
                System.out.println("<<< in am inside else type return false");
                showCustomToast();
                password_enable = false;
                return false;
            }
        } else if (preference.getBriefExitTime() == 3) {

            // 60,000 ms.
            long one = TimeUnit.MINUTES.toMillis(1);
            Long pin = preference.getLastExitTime();
            if (System.currentTimeMillis() - pin > one) {
                System.out.println("<<< in am inside if type return true");
                return true;
            } else {
                System.out.println("<<< in am inside else type return false");
                showCustomToast();
                password_enable = false;
                return false;
            }

        } else if (preference.getBriefExitTime() == 2) {

            /*
            30 sec
             */
            Long pin = preference.getLastExitTime();
            Long currentTime = System.currentTimeMillis();

            System.out.println("<<< i am at here lock bool " + password_enable);

            // The difference must be strictly greater, so exactly 30,000 ms still counts as inside
            // the grace period.
            if (currentTime - pin > 30000) {
                System.out.println("<<< in am inside if type return true");
                return true;
            } else {
                System.out.println("<<< in am inside else type return false");
                showCustomToast();
                password_enable = false;
                return false;
            }

        } else if (preference.getBriefExitTime() == 1) {

            /*
            15 sec
             */
            Long pin = preference.getLastExitTime();
            // 15,000 ms; as with the other settings, a difference of exactly that amount still
            // suppresses the lock.
            if (System.currentTimeMillis() - pin > 15000) {
                System.out.println("<<< in am inside if type return true");
                return true;
            } else {
                System.out.println("<<< in am inside else type return false");
                showCustomToast();
                password_enable = false;
                return false;
            }
        }

        // Any setting outside 1 to 6, such as 0, means there is no grace period and the lock is
        // always shown.
        return true;
    }


    /**
     * Registers one LockReciver for outgoing calls, screen on and off, boot completed and user
     * present. A failure is only printed and leaves lockReciver null, which unregisterSafely
     * skips.
     */
    public void registerReciver() {

        try {
            IntentFilter intentFilter;
            intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);

            intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);

            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            lockReciver = new LockReciver();
            registerReceiver(lockReciver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Armed flag for the polling loop. It is cleared when a lock page opens or a grace period
     * applies, and set by setTrue and by the re-arm step.
     */
    public static boolean password_enable = true;
    /**
     * While true, the polling loop opens no lock page. It is seeded in onCreate and changed
     * through setAppIsRunning.
     */
    public static boolean app_is_running = false;

    public void setAppIsRunning(boolean st) {
        System.out.println("setting app is running " + st);
        Lockservice.app_is_running = st;
    }

    public boolean getAppIsRunning() {
        return Lockservice.app_is_running;
    }

    /**
     * Milliseconds between polls. onStartCommand can raise it to 700 below API 20 before
     * start_Service reads it; later changes do not affect a running Timer.
     */
    private int serviceTime = 200;

    /**
     * Returns the live list reference, not a copy.
     */
    public static ArrayList<String> getList1() {
        return locked_app_list;
    }

    public static ArrayList<String> getList2() {
        return gallery_lock_list;
    }


    /**
     * Application context shared by the static methods; it stays null until onCreate runs.
     */
    private static Context ctx;

    /**
     * Each start reloads "GlobalAppList" and restarts the Timer. START_STICKY lets the system
     * recreate the service after it is killed, in which case this runs again with a null intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (Build.VERSION.SDK_INT < 20) {
            serviceTime = 700;
        }


        // The lock list may have changed since onCreate (AppLockActivity starts the service again)
        ArrayList<String> stored = StoreList.dSerailizedArrayList(ctx, "GlobalAppList");
        // A null stored list keeps the current list as it is.
        if (stored != null) {
            updatedArrayList(stored);
        }
        start_Service();
        return START_STICKY;
    }


    private int ID = 1;

    /**
     * True when the ad stock count exceeds 20; 20 itself gives false.
     */
    private boolean showTop() {
        if (new LockUtils().get_adstock(getApplicationContext()) > 20)
            return true;
        else
            return false;
    }

    /**
     * Minutes since the stored timeout are found by integer division. For example, 299,999 ms
     * gives 4, which is under 5, so it returns true. At 300,000 ms it gives 5, resets the timeout
     * to 0 and returns false. A stored value of 0 or less means no timeout.
     */
    private boolean isIdeal() {

        long time = new LockUtils().get_timeout(ctx);
        if (time > 0) {
            long d = (System.currentTimeMillis() - time) / (1000 * 60);
            System.out.println("Diffrence is " + d);
            if (d < 5) {
                return true;
            } else {
                new LockUtils().set_timeout(ctx, 0);
                return false;
            }
        } else {
            return false;
        }

    }

    BroadcastReceiver onGoingNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the custom action ignoring case and ignores intents without an action.
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ON_GOING_NOTIFICATION")) {
                createNotification(context);
            }
        }
    };

    private void registerOnGoingNotificationBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("ON_GOING_NOTIFICATION");
        // Registered on the base context. onDestroy unregisters through the service, which
        // delegates to that same base context.
        getBaseContext().registerReceiver(onGoingNotification, intentFilter);
    }


    public void createNotification(Context context) {
        if (new LockUtils().get_notification(ctx)) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            new Notification(R.drawable.ic_launcher,
                    "AppLock", System.currentTimeMillis());
        } else {
            // With notifications turned off, the service leaves the foreground state and removes
            // its notification, but keeps running.
            stopForeground(true);
        }
    }

    ArrayList<String> arrayList = new ArrayList<>();

    private boolean getoccurance(String current_process, ActivityManager.RunningAppProcessInfo current_state) {
        System.out.println("Check Got OCrnce " + current_process + " cuurent_state " + current_state);
        if (current_process == null) {
            arrayList = new ArrayList<>();
        }

        arrayList.clear();
        if (arrayList.contains(current_process)) {
            arrayList.add(current_process);
        } else {
            arrayList.clear();
            arrayList.add(current_process);
        }


        if (arrayList.size() > 4) {
            arrayList.clear();
            return true;
        } else {
            return false;
        }
    }

    ArrayList<String> arraylist = new ArrayList<>();

    /**
     * Debounces the API 20 path. It returns true only after the same process name has been seen on
     * five consecutive calls while in the foreground with reason code 0, then empties the list.
     * For example, A,A,A,A,A gives true on the fifth call, while A,A,B leaves only [B]. A
     * non-foreground sighting clears the list and counts as one.
     */
    private boolean getOccurance(String current_process, ActivityManager.RunningAppProcessInfo current_state) {
        if (current_process == null) {
            arraylist = new ArrayList<>();
        }

        if (current_state.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || current_state.importanceReasonCode != 0) {
            arraylist.clear();
        }

        if (arraylist.contains(current_process)) {
            arraylist.add(current_process);
        } else {
            arraylist.clear();
            arraylist.add(current_process);
        }

        // More than four entries, which means five consecutive sightings.
        if (arraylist.size() > 4) {
            arraylist.clear();
            return true;
        } else {
            return false;
        }
    }

    /**
     * stats is refilled on every API 21+ tick. mySortedMap is keyed by last-used time, so its
     * lastKey is the most recently used app seen so far.
     */
    private List<UsageStats> stats = null;
    private SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();

    /**
     * Checks the usage-stats app op for this app's own uid and package. Only MODE_ALLOWED counts,
     * so MODE_DEFAULT gives false. An exception also gives false. Below Lollipop it returns true
     * without checking.
     */
    public boolean is_usage_allowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                PackageManager packageManager = ctx.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
                return (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                return false;
            }
        }
        return true;

    }


    /**
     * Registered for ACTION_POWER_CONNECTED in workForReceiverService, and only logs.
     */
    private final BroadcastReceiver batteryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("ReceiverService.onReceive ");
        }
    };

    /**
     * Receives every ACTION_BATTERY_CHANGED update, including the sticky one delivered at
     * registration, and stores the level and temperature.
     */
    private final BroadcastReceiver batteryPercentage = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkBatteryLevel(intent);
            System.out.println("MyService checkBatteryLevel");
        }
    };

    /**
     * Screen on is recorded through setScreenStatus(true); screen off only logs. Neither event
     * changes screen_is_on.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() == null)
                return;
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                System.out.println("[BroadcastReceiver]Screen ON");
                preference.setScreenStatus(true);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                System.out.println("[BroadcastReceiver]Screen OFF");
            }

        }

    }

    private BroadcastReceiver lockReciver;
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver sleepingReceiver;
    private BroadcastReceiver scanPermissionReceiver;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver appReceiver;

    /**
     * Skips null receivers. IllegalArgumentException, which is thrown for a receiver that is not
     * registered, is printed instead of ending onDestroy.
     */
    private void unregisterSafely(BroadcastReceiver receiver) {
        if (receiver == null) return;
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // The Timer is cancelled before unregistering, so no further poll starts while the
        // receivers are being torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        unregisterSafely(onGoingNotification);
        unregisterSafely(lockReciver);
        unregisterSafely(mReceiver);
        unregisterSafely(sleepingReceiver);
        unregisterSafely(scanPermissionReceiver);
        unregisterSafely(packageReceiver);
        unregisterSafely(appReceiver);
        // These two use plain unregisterReceiver, so they rely on workForReceiverService having
        // registered them.
        unregisterReceiver(batteryChangeReceiver);
        unregisterReceiver(batteryPercentage);
        super.onDestroy();
    }

    private BatteryPreference preferences;

    /**
     * The order matters: workForOnOff must run before any screen broadcast reaches Receiver,
     * because Receiver writes through preference.
     */
    private void allServiceHere() {

        //Handles Screen Locks and Unlock
        workForOnOff();

        //For Sleeping Apps Service
        workForBoosterService();

        //For Receiver
        workForReceiverService();

    }

    private void workForOnOff() {
        //Handles Screen Locks and Unlock
        IntentFilter filter = new IntentFilter();
        mReceiver = new Receiver();
        // Replaces the DataBaseHandler created in onCreate with a new one.
        preference = new DataBaseHandler(getApplicationContext());
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, filter);
    }


    private void workForBoosterService() {
        //For Sleeping Apps Service

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and an IntentFilter without a data scheme
        // would not match them.
        intentFilter.addDataScheme("package");
        sleepingReceiver = new SleepingReceiver();
        System.out.println("ding ping booster service");
        registerReceiver(sleepingReceiver, intentFilter);

    }

    /**
     * Registers three more receivers for package events, each with its own filter and the same
     * "package" scheme, followed by the power-connected and battery-changed receivers.
     */
    private void workForReceiverService() {


        preferences = new BatteryPreference(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        scanPermissionReceiver = new ScanPermissionReceiver();
        System.out.println("ding ping booster service");
        registerReceiver(scanPermissionReceiver, intentFilter);

        IntentFilter installIntentFilter = new IntentFilter();
        installIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        installIntentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        installIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        installIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        installIntentFilter.addDataScheme("package");
        packageReceiver = new PackageReceiver();

        registerReceiver(packageReceiver, installIntentFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);

        filter.addDataScheme("package");
        appReceiver = new AppBroadcastReceiver();
        registerReceiver(appReceiver, filter);

        System.out.println("NotificationService.onCreate registerReceiver");
        IntentFilter intentfilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(batteryChangeReceiver, intentfilter);

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryPercentage, ifilter);
    }

    private void checkBatteryLevel(Intent batteryIntent) {

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Rounds to the nearest percent. For example, level 37 and scale 50 give 74. If both
        // extras are missing, -1 divided by -1 gives 100.
        double batteryPercentage = Math.round(100.0d * level / (double) scale);
        int percentage = (int) batteryPercentage;

        // Stored as reported, with 0 when the extra is missing.
        int temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        new Preference(this).setBatteryPercentage(percentage);

        new Preference(this).setBatteryTemperature(temp);
    }

    private void showCustomToast() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated on the calling thread, the Timer thread when called from polling. Only the show
        // step is posted to the main looper, which Toast needs.
        final View v = inflater.inflate(R.layout.custom_toast, null);
        TextView toastText = (TextView) v.findViewById(R.id.custom_toast_message);
        toastText.setText("Brief Exit Enabled");


        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 30);
                toast.setView(v);
                toast.show();

            }
        });
    }
}
