/*
 * Runs the app's main screen: a three-page ViewPager kept in step with a bottom navigation bar,
 * with a banner view filled from FullAdsUtil. onCreate requests permissions, sets up the pager,
 * and reads launch extras (click_value and the PARAM_FROM_* flags) to forward straight to a
 * feature screen. It then loads apps, bumps a launch counter and starts an in-app update check.
 * Update results come back through onActivityResult and the InAppUpdateListener methods. The
 * apps_lock_key path needs usage access: without it the user is sent to settings, and do_main_work
 * runs from onActivityResult once access is granted.
 */
package com.zennolin.cleaner.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import engine.app.adshandler.AHandler;
import engine.app.inapp.InAppUpdateManager;
import engine.app.listener.InAppUpdateListener;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.sleepingapp.SleepingAppsActivity;
import com.zennolin.cleaner.adapter.ViewPagerAdapter;
import com.zennolin.cleaner.applockapi.AppLockActivity;
import com.zennolin.cleaner.applockapi.DataBaseHandler;
import com.zennolin.cleaner.applockapi.DataHandler;
import com.zennolin.cleaner.applockapi.LockUtils;
import com.zennolin.cleaner.applockapi.Lockservice;
import com.zennolin.cleaner.applockapi.PasswordHander;
import com.zennolin.cleaner.applockapi.PinLock;
import com.zennolin.cleaner.screen.appManager.AppManagerActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;
import com.zennolin.cleaner.cpucooler.CPUCoolerActivity;
import com.zennolin.cleaner.engine.TransLaunchFullAdsActivity;
import com.zennolin.cleaner.fragment.HomeFragment;
import com.zennolin.cleaner.imagefinder.DuplicateImageActivity;
import com.zennolin.cleaner.noticleaner.JunkNotificationsActivity;
import com.zennolin.cleaner.notification.NotificationHandler;
import com.zennolin.cleaner.notification.NotificationView;
import com.zennolin.cleaner.utils.PermissionUtils;
import com.zennolin.cleaner.preference.BatteryPreference;
import com.zennolin.cleaner.service.SleepingIntentService;
import com.zennolin.cleaner.softwareupdate.Preference;
import com.zennolin.cleaner.softwareupdate.SoftwareUpdateActivity;
import com.zennolin.cleaner.softwareupdate.UpdatesAppsActivity;
import engine.app.campaign.FullAdsUtil;
import com.calldorado.Calldorado;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;


import weltabex.appsbackup.LoadApps;

public class MainActivity extends AppCompatActivity  implements
        NavigationView.OnNavigationItemSelectedListener, InAppUpdateListener {

    boolean doubleBackToExitPressedOnce = false;
    /**
     * Tags the storage permission request made in onCreate and the retry in the denial dialog;
     * onRequestPermissionsResult only reacts to results carrying this code.
     */
    public static final int REQUEST_CODE = 0xAB;

    private ViewPager pager;
    private BottomNavigationView bottomNavigationView;
    /**
     * Bottom bar item checked by the last onPageSelected call; it stays null until the first page
     * change, and in that case item 0 is unchecked instead.
     */
    private MenuItem prevMenuItem;
    private com.zennolin.cleaner.activity.SettingActivity settingActivity;
    private Preference appPrefrence;

    private DataHandler dataHandler;
    private DataBaseHandler dataBaseHandler;
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<String> data;
    /**
     * Filled from the PARAM_FROM_NOTI and PARAM_FROM_CALL_DORADO extras and false by default. Both
     * must be true for PARAM_FROM routing, and from_Callredo alone stops onUpdateNotAvailable from
     * showing the launch ad.
     */
    private boolean from_callredo_noti, from_Callredo;
    private  String callrado_openpage;

    private LinearLayout banner_ads;
    private NotificationHandler notificationHandler;
    private NotificationView notificationView;

    private CallbackManager callbackManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null until the last steps of onCreate, which is why onResume checks it before use.
     */
    private InAppUpdateManager updateManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is initialised and its callback manager created before super.onCreate,
        // so they already exist when the layout and the rest of setup run.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_main);

        banner_ads = (LinearLayout) findViewById(R.id.banner_ads);
        banner_ads.addView(FullAdsUtil.getBanner(this));

        appPrefrence = new Preference(MainActivity.this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Only the read permission is checked, but both read and write are requested together; the
        // answer arrives in onRequestPermissionsResult under REQUEST_CODE.
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
          // The overlay request is made only while Preference has no granted flag stored. The
          // callback saves whatever the user chose and starts Calldorado with the saved state
          // whether or not permission was given.
          if (!appPrefrence.isOverlayPermission()) {
              Calldorado.requestOverlayPermission(MainActivity.this, new Calldorado.CalldoradoOverlayCallback() {
                  @Override
                  public void onPermissionFeedback(boolean overlaypermission) {
                      Log.d("MainActivity", "Hello onPermissionFeedback over lay permiision jadfjhgs  "+ overlaypermission);
                      appPrefrence.setOverlayPermission(overlaypermission);

                      Calldorado.startCalldorado(MainActivity.this, savedInstanceState);
                  }
              });
          }


        // These handlers must exist before the launch-extra routing below, because the
        // apps_lock_key branch can call do_main_work, which reads the PIN and lock type through
        // them.
        dataHandler = new DataHandler(this);
        System.out.println("here is the datahandler " + dataHandler);
        dataBaseHandler = new DataBaseHandler(this);

        setNavigation(savedInstanceState);

        notificationView = new NotificationView();
        notificationHandler = NotificationHandler.getInstance(MainActivity.this);

        pager = (ViewPager)findViewById(R.id.viewpager);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        // The pager starts on page 1, and action_call is selected to match, so Home is the first
        // screen shown; page indexes 0, 1 and 2 correspond to action_chat, action_call and
        // action_contact.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(viewPagerAdapter);
        pager.setCurrentItem(1,true);

        bottomNavigationView.setSelectedItemId(R.id.action_call);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, whether it came from a swipe, a bottom bar tap or
                // setCurrentItem in code.
                AHandler.getInstance().showFullAds(MainActivity.this, false);

                // Before any page change prevMenuItem is null and item 0 may still be checked, so
                // that item is cleared instead.
                if (prevMenuItem != null)
                    prevMenuItem.setChecked(false);
                else
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);

                // The page position is used directly as a menu index, so the menu items must stay
                // in the same order as the pager pages.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = bottomNavigationView.getMenu().getItem(position);

                if (position == 0){
                    FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics,"ANG_DASHBOARD_BOTTOM_TOOLS", pager.getId(), "ANG_DASHBOARD_BOTTOM_TOOLS");
                    System.out.println("fghsjghaks pos>>>>>>>> 000 " + position);
                }

                if (position == 1) {
                   System.out.println("fghsjghaks pos>>>>>>>> 001 "+position);
                   FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics,"ANG_DASHBOARD_BOTTOM_HOME", pager.getId(), "ANG_DASHBOARD_BOTTOM_HOME");
                   // Fetches the Home page from the adapter by index and casts it, so page 1 must
                   // stay a HomeFragment; rocketLaunch runs each time Home becomes the selected
                   // page.
                   HomeFragment homeFragment = (HomeFragment) viewPagerAdapter.getItem(1);
                    homeFragment.rocketLaunch();
                }

                if (position == 2){
                    FullAdsUtil.onClickButtonFirebaseAnalytics(mFirebaseAnalytics,"ANG_DASHBOARD_BOTTOM_MORE", pager.getId(), "ANG_DASHBOARD_BOTTOM_MORE");
                    System.out.println("fghsjghaks pos>>>>>>>> 001 "+position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping an item only moves the pager. Returning false leaves the item unselected here;
        // onPageSelected then checks the matching item, so there is one place that sets the
        // checked state.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    case R.id.action_chat:
                        pager.setCurrentItem(0);
                        break;

                    case R.id.action_call:
                        pager.setCurrentItem(1);
                        break;

                    case R.id.action_contact:
                        pager.setCurrentItem(2);

                        break;
                }

                return false;
            }
        });

        // Any exception thrown while reading extras or starting a screen is caught and dropped, so
        // onCreate still goes on to loadWork, the launch counter and the update check.
        try {
            Intent boosterIntent = getIntent();

            if (boosterIntent != null){
                String click_value =  boosterIntent.getStringExtra("click_value");
                from_callredo_noti = boosterIntent.getBooleanExtra("PARAM_FROM_NOTI", false);
                from_Callredo = boosterIntent.getBooleanExtra("PARAM_FROM_CALL_DORADO", false);
                callrado_openpage = boosterIntent.getStringExtra("PARAM_FROM");

                // Call-overlay routing needs both flags. PARAM_FROM is compared without regard to
                // case against three values, and any other value opens nothing.
                if (from_Callredo && from_callredo_noti){
                    if (callrado_openpage.equalsIgnoreCase("PARAM_FROM_CALLREDO_COOLEAR")){
                        startActivity(new Intent(MainActivity.this, CPUCoolerActivity.class));
                    }else if (callrado_openpage.equalsIgnoreCase("PARAM_FROM_CALLREDO_CLEANER")){
                        startActivity(new Intent(MainActivity.this, AllaTixActivity.class));
                    }else if (callrado_openpage.equalsIgnoreCase("PARAM_FROM_CALLREDO_SU")){
                        startActivity(new Intent(MainActivity.this, SoftwareUpdateActivity.class));
                    }
                }


                Log.d("HomeActivity", "Hello onCreate callredo from  "+click_value);
                // This check runs after the call-overlay block, not instead of it, so one launch
                // intent can start two screens. Matching ignores case, so a click_value of
                // "RAM_KEY" opens PhoneBoostActivity.
                if (click_value!=null) {
                    if (click_value.equalsIgnoreCase("ram_key")) {
                        // RAM BOOSTER NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), PhoneBoostActivity.class));
                    } else if (click_value.equalsIgnoreCase("battery_key")) {
                        // BATTERY BOOSTER NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), BatteryActivity.class));
                    } else if (click_value.equalsIgnoreCase("cpu_cooler_key")) {
                        // CPU COOLER NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), CPUCoolerActivity.class));
                    } else if (click_value.equalsIgnoreCase("storage_key")) {
                        // JUNK CLEANER NOTIFICATION
                        finish();
                        // finish() is called before the new screen starts, so MainActivity leaves
                        // the back stack and backing out of the cleaner does not return here.
                        startActivity(new Intent(getApplicationContext(), AllaTixActivity.class));
                    } else if (click_value.equalsIgnoreCase("cpu_cooler_key")) {
                        // CPU COOLER NOTIFICATION
                        finish();
                        startActivity(new Intent(getApplicationContext(), CPUCoolerActivity.class));
                    } else if (click_value.equalsIgnoreCase("cache_key")) {
                        //CACHE CLEANER NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), AllaTixActivity.class));
                    } else if (click_value.equalsIgnoreCase("junk_key")) {
                        //JUNK CLEANER NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), AllaTixActivity.class));
                    } else if (click_value.equalsIgnoreCase("update_notification_key")) {
                        //UPDATES APPS NOTIFICATION
                        data = new ArrayList();
                        // The first empty list is replaced by the list passed under the same key.
                        // It is forwarded with "_data" set to "_key_notification" to tell
                        // UpdatesAppsActivity where to find it.
                        data = (ArrayList<String>) getIntent().getSerializableExtra("update_notification_key");

                        Intent intentpath = new Intent(MainActivity.this, UpdatesAppsActivity.class);
                        intentpath.putExtra("_data", "_key_notification");
                        intentpath.putExtra("_key_notification", data);
                        startActivity(intentpath);
                    } else if (click_value.equalsIgnoreCase("sleeping_key")) {
                        //SLEEPING APPS NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), SleepingAppsActivity.class));
                    } else if (click_value.equalsIgnoreCase("batchuninstall_key")) {
                        //BATCH UINSTALLER NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), AppManagerActivity.class));
                    } else if (click_value.equalsIgnoreCase("sw_update_key")) {
                        // SOFTWARE UPDATE NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), SoftwareUpdateActivity.class));
                    } else if (click_value.equalsIgnoreCase("appsbackup_key")) {
                        // APPS BACKUP NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), SleepingAppsActivity.class));
                    } else if (click_value.equalsIgnoreCase("notification_cleaner_key")) {
                        // NOTIFICATION CLEANER NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), JunkNotificationsActivity.class));
                    } else if (click_value.equalsIgnoreCase("apps_lock_key")) {
                        // APPS LOCKER NOTIFICATION

                        // usage access is needed from lollipop on
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // When access is missing, setUsagePermission opens the settings screen
                            // and do_main_work runs later from onActivityResult. When access is
                            // already granted, the lock flow starts right away.
                            if (!isUserAccess()) {
                                setUsagePermission();
                            } else {
                                do_main_work();
                            }
                        } else {
                            do_main_work();
                        }
                    } else if (click_value.equalsIgnoreCase("apps_setting_key")) {
                        // STARTING SETTING ACTIVITY NOTIFICATION
                        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                    } else if (click_value.equalsIgnoreCase("duplicate_image")) {

                        startActivity(new Intent(getApplicationContext(), DuplicateImageActivity.class));
                    }
                }
            }
        }catch (Exception e){

        }

        // These run on every creation after routing, even when a notification sent the user to
        // another screen.
        loadWork();
        setLaunchCount();
        // This activity is passed as the listener, so the update manager reports back through
        // onUpdateAvailable and onUpdateNotAvailable.
        updateManager = new InAppUpdateManager(this);
        updateManager.checkForAppUpdate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result, the read permission, decides the outcome. Granting starts
        // SleepingIntentService. Denial shows a dialog whose "Yes" asks again, which brings
        // control back here, and whose "No" closes the activity.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("MainActivity.onRequestPermissionsResult");
                startService(new Intent(MainActivity.this, SleepingIntentService.class));
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("You Are Not Open The Permission");
                builder.setMessage("Wait For Your Permission")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 530 is handled as the update flow's answer. Any result other than RESULT_OK
        // unregisters the install listener and goes on as if no update existed, which lets the
        // launch ad run.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                updateManager.unregisterInstallStateUpdListener();
                onUpdateNotAvailable();
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED " + resultCode);
            } else {
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK " + resultCode);
            }
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // For every other request code except 1234, the app lock flow starts once usage access
            // is granted. This covers the return from the settings screen opened with 999, and
            // also other codes such as 1999.
            if (isUserAccess()) {
                if (requestCode != 1234) {
                    do_main_work();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the Home page goes to the AHandler exit prompt; back on any other page returns
        // to Home and syncs the bar. Both paths return false without calling super, so the back
        // key never closes the activity here by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int position = pager.getCurrentItem();
            if(position==1)
            {
                    AHandler.getInstance().v2CallOnExitPrompt(MainActivity.this, TransLaunchFullAdsActivity.class, "full_ads_type", "Exit");
            }
            else
            {
                pager.setCurrentItem(1,true);
                bottomNavigationView.setSelectedItemId(R.id.action_call);
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (updateManager != null) {
            // Runs each time the screen returns to the front, such as after the user leaves the
            // update flow, so the manager can check how an update is going.
            updateManager.checkNewAppVersionState();
        }
    }

    public void showPrompt(){
        // The positive button closes the activity, and the negative one opens the Utils more-apps
        // page and dismisses the dialog.
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(MainActivity.this)
                .setTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setMessage(getApplicationContext().getResources().getString(R.string.forAlert))
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.forOption), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getApplicationContext().getResources().getString(R.string.forMoreOption), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils utils = new Utils();
                        utils.moreApps(MainActivity.this);
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.ic_launcher)
                .setCancelable(false);
        // The last cancelable setting wins, so the dialog can be dismissed with back or by tapping
        // outside it.
        alertBuilder.setCancelable(true);
        alertBuilder.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        return true;
    }

    private void displayView(int position){

    }

    private void setNavigation(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // displayView(0) runs only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            displayView(0);
        }
    }

    /**
     * Method to make shortcut of app.
     */
    public void createShortcut() {
        System.out.println("appToLaunch for createShortcut");
        // The shortcut reopens ShortcutActivity with the app name in appToLaunch; it is left out
        // of recents and uses ACTION_VIEW.
        Intent shortcutIntent = new Intent(MainActivity.this, ShortcutActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        shortcutIntent.putExtra("appToLaunch", this.getString(R.string.app_name));
        shortcutIntent.setAction(Intent.ACTION_VIEW);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getString(R.string.optimize_shortcutname));
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.clean);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // Builds the legacy launcher INSTALL_SHORTCUT broadcast; "duplicate" set to false asks the
        // launcher not to add a second copy of the same shortcut.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        intent.putExtra("duplicate", false);
        sendBroadcast(intent);
    }

    // load apps in the background.
    private void loadWork() {
        LoadApps loadApps = new LoadApps(MainActivity.this);
        loadApps.execute();
    }

    //Set launch count
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void setLaunchCount() {
        BatteryPreference preference = new BatteryPreference(MainActivity.this);
        // The stored counter goes up by one and is read back. When it is a multiple of
        // Slave.ETC_1, the Home page is selected; with ETC_1 at "5", launches 5, 10 and 15 do
        // this.
        preference.setLaunchCounter(preference.getLaunchCounter() + 1);
        // A value of ETC_1 that is not a number throws NumberFormatException, and zero throws
        // ArithmeticException on the modulo; both are caught and only printed, so the launch
        // counter is already saved.
        try {
            if (preference.getLaunchCounter() % Integer.parseInt(Slave.ETC_1) == 0) {
                System.out.println("0454 check1 ");
                pager.setCurrentItem(1, true);
            }
        } catch (Exception ex) {
            System.out.println("exception 0426  " + ex);
        }

    }

    // start super services for applock.
    private void startSuperServices() {
        Intent intent = new Intent(MainActivity.this, Lockservice.class);
        startService(intent);
    }

    // start foreground service on android 8.0 above.
    private void startSuperForegroundService() {
        // startForegroundService exists only from API 26, so callers must check the version before
        // using this method.
        startForegroundService(new Intent(MainActivity.this, Lockservice.class));
    }

    // set auto startup
    private void addAutoStartup() {
        try {
            Intent intent = new Intent();
            String manufacturer = android.os.Build.MANUFACTURER;
            // Only the manufacturer names listed here get a component, a vendor auto-start
            // settings screen. Any other manufacturer leaves the intent with no component or
            // action.
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }

            // The screen is started only if some activity resolves the intent, so a vendor app
            // missing on this device is skipped instead of failing. Any other exception is logged.
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                startActivityForResult(intent, 1999);
            }
        } catch (Exception e) {
            Log.e("exc", String.valueOf(e));
        }
    }

    @Override
    public void onUpdateNotAvailable() {
        // Waits 300 ms and then calls the launch-time ad, unless the activity was opened from the
        // call overlay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.d("MainActivity", "Hello run fdhjasdgfjhasgDFjhgs   " + from_Callredo);
                if (!from_Callredo) {

                    AHandler.getInstance().v2CallonAppLaunch(MainActivity.this);
                }

            }
        }, 300);
    }

    @Override
    public void onUpdateAvailable() {

    }

    private boolean isUserAccess() {
        // Reads the usage-stats app op for this app's own uid and package. Only MODE_ALLOWED
        // counts as granted, so MODE_DEFAULT and any other mode return false.
        AppOpsManager appOpsManager = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), getApplicationContext().getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    private void setUsagePermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (!isUserAccess()) {
                try {
                    // If the settings screen can't be opened, the error is ignored and the hint
                    // below is still scheduled.
                    startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 999);
                } catch (Exception e) {
                }
                // After 1.5 s a permission hint from PermissionUtils is shown, over the settings
                // screen when it has opened.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        PermissionUtils.showPermission(getApplicationContext(), getResources().getString(R.string.applock_permission_msg));
                    }
                }, 1500);
            }
        }
    }

    private void do_main_work(){
        // A stored PIN of "NA" means no PIN has been set yet, so the user goes to AppLockActivity
        // to set one up.
        if ((dataHandler.get_pin(getApplicationContext())).equals("NA")) {
            startActivity(new Intent(getApplicationContext(), AppLockActivity.class));
        } else {
            // A PinLock screen that is still open is closed before a new password page is called.
            if (PinLock.locker != null) {
                System.out.println("omega check notification ");
                PinLock.killActivity();
            }
            System.out.println("print if i am in else do main work " +dataBaseHandler.getLockType());
            // Lock type 2 calls only the password page with a last argument of 1. Any other lock
            // type starts AppLockActivity first and then calls the password page with 0, both for
            // LockUtils.current_package.
            if (dataBaseHandler.getLockType() == 2) {
                PasswordHander.callPasswordPage(getApplicationContext(),
                        LockUtils.current_package, "2", 1);
            } else {
                startActivity(new Intent(getApplicationContext(), AppLockActivity.class));
                PasswordHander.callPasswordPage(getApplicationContext(),
                        LockUtils.current_package, "2", 0);
            }
        }

    }


}
