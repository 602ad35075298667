/*
 * Routes an incoming launch to one of the app's feature screens. onCreate makes the window
 * transparent, creates the app-lock data helpers and starts the ad, store and campaign handlers.
 * It then reads the string extra under MapperUtils.KEY_VALUE and compares it case-insensitively
 * with each routing key in turn. Most matches finish this activity and start the matching screen.
 * The app-lock key first checks usage access and, when it is missing, opens the system settings
 * and waits for onActivityResult before calling do_main_work. A value matching no key starts
 * nothing and leaves this activity open.
 */
package com.zennolin.cleaner.mapper;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import engine.app.adshandler.AHandler;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.BatteryActivity;
import com.zennolin.cleaner.activity.SettingActivity;
import com.zennolin.cleaner.activity.sleepingapp.SleepingAppsActivity;
import com.zennolin.cleaner.applockapi.AppLockActivity;
import com.zennolin.cleaner.applockapi.DataBaseHandler;
import com.zennolin.cleaner.applockapi.DataHandler;
import com.zennolin.cleaner.applockapi.LockUtils;
import com.zennolin.cleaner.applockapi.PasswordHander;
import com.zennolin.cleaner.applockapi.PinLock;
import com.zennolin.cleaner.cpucooler.CPUCoolerActivity;
import com.zennolin.cleaner.imagefinder.DuplicateImageActivity;
import com.zennolin.cleaner.noticleaner.NotificationCleanerActivity;
import com.zennolin.cleaner.utils.PermissionUtils;
import engine.app.campaign.CampaignHandler;
import com.zennolin.cleaner.softwareupdate.SoftwareUpdateActivity;
import com.zennolin.cleaner.softwareupdate.UpdatesAppsActivity;
import com.zennolin.cleaner.store.StoreHandler;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.screen.appManager.AppManagerActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;

import java.util.ArrayList;


public class MapperActivity extends AppCompatActivity {
    /**
     * Both helpers are built in onCreate from the application context and read only by
     * do_main_work, for the stored PIN and the lock type.
     */
    private DataHandler dataHandler;
    private DataBaseHandler dataBaseHandler;
    /**
     * Overwritten in onCreate by the launch extra; every branch calls equalsIgnoreCase on it, so
     * the extra must be present.
     */
    public String value = " ";
    /**
     * The list received with the notification key, forwarded unchanged to UpdatesAppsActivity.
     */
    private ArrayList<String> data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this short-lived routing screen from painting an opaque background while it hands
        // off to the target.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dataHandler=new DataHandler(getApplicationContext());
        dataBaseHandler=new DataBaseHandler(getApplicationContext());
        System.out.println("here is mapper 01");
        // These handlers start before any branch is chosen, so they run on every launch, even one
        // whose value matches no key.
        AHandler.getInstance().v2CallOnBGLaunch(this);
        StoreHandler.getInstance().initStore(this, null);
        CampaignHandler.getInstance().initCampaign(this,null);

        value=getIntent().getStringExtra(MapperUtils.KEY_VALUE);

        System.out.println("0643 key value " +value);

        if(value.equalsIgnoreCase(MapperUtils.KEY_RAM))
        {
            // finish() only marks this activity to close; the startActivity call after it still
            // runs from here, and each branch below keeps the same order.
            finish();
            startActivity(new Intent(getApplicationContext(),PhoneBoostActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_BATTERY))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),BatteryActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_TEMP))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),CPUCoolerActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_STORAGE))
        {
            finish();
            // The storage, cache and junk keys all open the junk clean screen.
            startActivity(new Intent(getApplicationContext(),AllaTixActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_CACHE))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),AllaTixActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_JUNK))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),AllaTixActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_NOTIFICATION))
        {
            finish();
            data=new ArrayList<>();
            // The same constant is both a routing value and the key of this extra; the cast needs
            // the sender to have put an ArrayList<String>.
            data=(ArrayList<String>)getIntent().getSerializableExtra(MapperUtils.KEY_NOTIFICATION);

            Intent intent=new Intent(this, UpdatesAppsActivity.class);
            // The "_data" extra carries the name "_key_notification", which is the key the list
            // itself is put under.
            intent.putExtra("_data", "_key_notification");
            intent.putExtra("_key_notification",data);
            startActivity(intent);

        }  else if(value.equalsIgnoreCase(MapperUtils.KEY_SLEEPINGAPP))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),SleepingAppsActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_BATCHUNIN))
        {
            finish();
            startActivity(new Intent(getApplicationContext(), AppManagerActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_SOFTWAREUPDATE))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),SoftwareUpdateActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_APPSBACKUP))
        {
            finish();
            // The apps backup key opens the same SleepingAppsActivity as the sleeping apps key.
            startActivity(new Intent(getApplicationContext(),SleepingAppsActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_NOTIFICATION_CLEANER))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),NotificationCleanerActivity.class));
        }else if(value.equalsIgnoreCase(MapperUtils.KEY_APPS_LOCK))
        {
            // App lock needs usage access before it can be opened
            if(Build.VERSION.SDK_INT >20)
            {
                // Without access this activity stays open for the settings result; with access it
                // closes and the lock flow runs at once. Below SDK 21 the access check is skipped.
                if (!isUserAccess()) {
                    setUsagePermission();
                } else {
                    finish();
                    do_main_work();
                }

            }else {
                finish();
                do_main_work();
            }
        }
        else if(value.equalsIgnoreCase(MapperUtils.KEY_APPS_SETTING))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),SettingActivity.class));

        }
        else if(value.equalsIgnoreCase(MapperUtils.KEY_DUPLICATE_IMAGE))
        {
            finish();
            startActivity(new Intent(getApplicationContext(),DuplicateImageActivity.class));

        }

    }

    private void do_main_work() {
        // A stored PIN equal to "NA" opens only AppLockActivity; any other value leads to a
        // password page chosen by the lock type.
        if(dataHandler.get_pin(getApplicationContext()).equals("NA"))
            startActivity(new Intent(getApplicationContext(),AppLockActivity.class));
        else
        {
            // An existing PinLock.locker gets killActivity before a new page is opened.
            if(PinLock.locker!=null) {
                System.out.println("omega check notification ");
                PinLock.killActivity();
            }
            System.out.println("print if i am in else do main work " + dataBaseHandler.getLockType());
            // Lock type 2 calls the password page directly with last argument 1; every other type
            // starts AppLockActivity first and then the password page with 0.
            if(dataBaseHandler.getLockType()==2)
                PasswordHander.callPasswordPage(getApplicationContext(), LockUtils.current_package,"2",1);
            else {
                startActivity(new Intent(getApplicationContext(), AppLockActivity.class));
                PasswordHander.callPasswordPage(getApplicationContext(), LockUtils.current_package,"2",0);

            }
        }
    }

    private void setUsagePermission() {
        // These checks repeat the ones in onCreate, so the method does nothing on SDK 20 and below
        // or when access is already granted.
        if (Build.VERSION.SDK_INT > 20) {
            if (!isUserAccess()) {
                try {
                    // If no activity handles this intent, no result will come, so this screen
                    // closes at once; the prompt is still shown.
                    startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 999);
                } catch (Exception ex) {
                    finish();
                }
                // Posted 1500 ms later on this thread's Looper, so the message runs after the
                // settings launch request; it uses the application context rather than this
                // activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.showPermission(MapperActivity.this.getApplicationContext(),getResources().getString(R.string.applock_permission_msg));
                    }
                }, 1500);

            }
        }


    }

    private boolean isUserAccess() {

        // Reads the usage-stats app op for this app's own uid and package. Only MODE_ALLOWED
        // counts, so default, ignored and errored modes all give false.
        AppOpsManager appOps = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), getApplicationContext().getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish() comes first, so this screen closes on any result, granted or not.
        finish();
        // The request code is not checked. Any returned result re-checks access, and app lock
        // opens only if access is now granted.
        if (isUserAccess()) {
            do_main_work();
        }
    }
}
