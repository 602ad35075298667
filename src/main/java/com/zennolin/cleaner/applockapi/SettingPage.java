/*
 * Settings screen for the app lock. On create it loads stored values into check boxes and labels.
 * Dialogs let the user pick the lock type (PIN, pattern or fingerprint) and the brief-exit time,
 * and rows open the hint editor or change the app language. Values live in three stores:
 * DataBaseHandler holds the lock type, exit time and stealth flag; LockUtils holds vibration,
 * notification, reboot and hide-pattern flags; BatteryPreference holds the service switch. The
 * vibration, reboot and hide-pattern boxes are written back only in onDestroy. onResume redraws
 * the lock type, so a value stored by another screen shows on return.
 */
package com.zennolin.cleaner.applockapi;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;
import engine.app.campaign.FullAdsUtil;

import java.util.Locale;

public class SettingPage extends AppCompatActivity {
    private static final String TAG = "FirstFragment";
    private CheckBox ck_reeboot, ck_fullscreens, ck_newapps, ck_screenlocks, ck_hideappicons, ck_dualpasswords, deviceadmins, enableSwitch;
    private LinearLayout adsbanner_setting_page;
    private RelativeLayout rl_lockType;
    private ImageView iv_LockType;
    private LockUtils utils;
    private TextView lockType;
    private AppCompatCheckBox vibration_ck, hide_pattern_ck, ck_notification;
    /**
     * Index equals the stored lock type (0 PIN, 1 pattern, 2 fingerprint); init, onResume and the
     * chooser dialog index into it directly, so the stored value must stay within 0 to 2.
     */
    private String[] lockType_arr = {"PIN code", "Lock pattern", "Fingerprint"};

    private RelativeLayout rl_brief_exit_time;
    private TextView tv_exitTime, tv_changeLang;
    /**
     * Index equals the stored brief-exit value, 0 to 6; index 6 is the screen-off choice handled
     * specially in setBriefExitTime.
     */
    private String[] briefExit_arr = {"Always lock", "15 seconds", "30 seconds", "1 minute", "5 minutes", "30 minutess", "Until the screen turns OFF"};
    RelativeLayout rl_changeLang, rl_resetRecovery;
    /**
     * A second DataBaseHandler on the same context; in this class it is read only for the
     * fingerprint-enabled flag.
     */
    private DataBaseHandler preference;
    DataBaseHandler dataBaseHandler;
    private BatteryPreference preferences;
    Lockservice passwordService;
    private RelativeLayout setHint;
    private LinearLayout adslayout1;
    ImageView imgmehas;
    private static final int REQ_IMAGE = 5;
    private static final int REQ_VIDEO = 6;
    private static final int REQ_AUDIO = 7;
    private static final int REQ_APK = 8;

    boolean vib_status, hide_patt_status;
    // for fingerprint
    private KeyguardManager keyguardManager;
    private DevicePolicyManager devicePolicyManager;
    /**
     * Stays null below Android M, because it is assigned only on API 23 and above; the fingerprint
     * branch of the lock type chooser checks for this.
     */
    private FingerprintManager fingerprintManager;


    private CheckBox chk_image, chk_audio, chk_video, chk_apk;

    DataHandler dataHandler;
    boolean currentmodepin;
    AlertDialog prompt;
    RelativeLayout bottom1, bottom2, bottom3;
    long time;
    AlertDialog pre_dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.settings));

        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both handlers must exist before init(), which reads the lock type and brief-exit time
        // from dataBaseHandler to fill its labels.
        preference = new DataBaseHandler(this);
        dataBaseHandler = new DataBaseHandler(this);


        adsbanner_setting_page = (LinearLayout) findViewById(R.id.adsbanner_setting_page);
        adsbanner_setting_page.addView(FullAdsUtil.getBanner(this));

        preferences = new BatteryPreference(getApplicationContext());

        enableSwitch = (CheckBox) findViewById(R.id.enableSwitch);

        setHint = (RelativeLayout) findViewById(R.id.setHint);
        // Sends key "2" so SetHint opens in edit mode, prefilled with the stored question and
        // answer.
        setHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingPage.this, SetHint.class);
                i.putExtra("key", "2");
                startActivity(i);
            }
        });

        // Shows the stored service flag, and each click writes the new checked state straight back
        // to BatteryPreference.
        enableSwitch.setChecked(preferences.getenableService());
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableSwitch.isChecked()) {
                    preferences.setenableService(true);
                } else {
                    preferences.setenableService(false);
                }
            }
        });

         // Runs after dataBaseHandler is created. dataHandler is created just after; that is
         // enough because init only reads it inside the lock type click listener.
         init();
        utils = new LockUtils();
        dataHandler = new DataHandler(this);


        // Fingerprint services are requested only from Android M onward, where FingerprintManager
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        }

        tv_changeLang = (TextView) findViewById(R.id.tv_changeLang);
        passwordService = new Lockservice();
        currentmodepin = new LockUtils().get_defaultpin(this);


        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        vibration_ck = (AppCompatCheckBox) findViewById(R.id.ck_vibration);
        initNotificationSetting();
        ck_notification = (AppCompatCheckBox) findViewById(R.id.ck_notification);
        ck_reeboot = (CheckBox) findViewById(R.id.ck_reeboot);
        hide_pattern_ck = (AppCompatCheckBox) findViewById(R.id.ck_hidepassword);

        adslayout1 = (LinearLayout) findViewById(R.id.adsbanner);
        utils.get_newimage(this);

        // Copies each stored LockUtils flag into its check box. These boxes are saved back in
        // onDestroy, not when toggled.
        if (utils.get_vibration(this)) {
            vibration_ck.setChecked(true);
        } else {
            vibration_ck.setChecked(false);
        }

        if (utils.get_notification(this)) {
            ck_notification.setChecked(true);
        } else {
            ck_notification.setChecked(false);
        }

        if (utils.get_reeboot(this)) {
            ck_reeboot.setChecked(true);
        } else {
            ck_reeboot.setChecked(false);
        }

        // When the hide-pattern flag is on, besides checking the box, the img2 flag in LockUtils
        // is cleared.
        if (utils.get_pattern_vis(this)) {
            hide_pattern_ck.setChecked(true);
            utils.set_img2(this, false);
        } else {
            hide_pattern_ck.setChecked(false);
        }


        // The listener is attached after the initial setChecked calls, so loading the stored state
        // does not store or broadcast anything. Each later toggle stores the flag and sends an
        // ON_GOING_NOTIFICATION broadcast, whether it was switched on or off.
        ck_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    utils.set_notification(SettingPage.this, true);
                } else {
                    utils.set_notification(SettingPage.this, false);

                }
                Intent ins = new Intent("ON_GOING_NOTIFICATION");
                sendBroadcast(ins);

            }

        });

        if (LockUtils.is_samsung) {
            bottom1.setVisibility(View.GONE);
            bottom2.setVisibility(View.GONE);
            bottom3.setVisibility(View.GONE);
        }


        utils.get_img1(this);
        utils.get_imgmegha(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Runs after super.onDestroy and copies the final state of the four check boxes into
        // LockUtils. This is where vibration, reboot and hide-pattern changes are persisted; the
        // notification flag is stored again here with the same value its listener wrote.
        super.onDestroy();

        if (vibration_ck.isChecked()) {
            utils.set_vibration(this, true);
        } else {
            utils.set_vibration(this, false);
        }

        if (ck_notification.isChecked()) {
            utils.set_notification(this, true);
        } else {
            utils.set_notification(this, false);
        }

        if (ck_reeboot.isChecked()) {
            utils.set_reeboot(this, true);
        } else {
            utils.set_reeboot(this, false);
        }

        if (hide_pattern_ck.isChecked()) {
            utils.set_pattern_vis(this, true);
        } else {
            utils.set_pattern_vis(this, false);
        }


    }

    /**
     * Deactive stealth mode
     */
    public void stealthDeactive(Context context) {
        // Restores the launcher component to its manifest default so the launcher entry shows
        // again; DONT_KILL_APP keeps the running process alive. The stealth flag is then cleared
        // in DataBaseHandler.
        ComponentName superDupercomponentName = new ComponentName(LockUtils.current_package, LockUtils.current_launcher);
        context.getPackageManager().setComponentEnabledSetting(superDupercomponentName,
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        DataBaseHandler dataBase = new DataBaseHandler(context);
        dataBase.set_stealth(context, false);
    }

    /**
     * Active stealth mode
     */
    public void stealthActive() {
        // Disables the launcher component so the launcher entry is hidden, without killing the
        // process, then records stealth as on in DataBaseHandler.
        ComponentName superDupercomponentName = new ComponentName(LockUtils.current_package, LockUtils.current_launcher);
        getPackageManager().setComponentEnabledSetting(superDupercomponentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        DataBaseHandler dataBase = new DataBaseHandler(this);
        dataBase.set_stealth(this, true);
    }

    @Override
    public void onResume() {
        handleDACheck();
        super.onResume();
        // Redraws the lock type label and icon on every return to the foreground, so a type stored
        // while another screen was in front is shown. A stored value outside 0 to 2 leaves both
        // unchanged.
        System.out.println("SettingPage.onResume " + dataBaseHandler.getLockType());
        if (dataBaseHandler.getLockType() == 0) {
            lockType.setText(lockType_arr[0]);
            iv_LockType.setImageResource(R.drawable.finger_p_locks);
        } else if (dataBaseHandler.getLockType() == 1) {
            lockType.setText(lockType_arr[1]);
            iv_LockType.setImageResource(R.drawable.lock_pattern);

        } else if (dataBaseHandler.getLockType() == 2) {
            lockType.setText(lockType_arr[2]);
            iv_LockType.setImageResource(R.drawable.lock_finger);

        }
    }


    private void initNotificationSetting() {
        chk_image = (CheckBox) findViewById(R.id.ck_photo);
        chk_audio = (CheckBox) findViewById(R.id.ck_music);
        chk_video = (CheckBox) findViewById(R.id.ck_video);
        chk_apk = (CheckBox) findViewById(R.id.ck_apk);
        rl_changeLang = (RelativeLayout) findViewById(R.id.rl_changeLang);
        rl_resetRecovery = (RelativeLayout) findViewById(R.id.rl_resetRecovery);
        rl_changeLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });

        // Opens SetHint in edit mode, the same as the setHint row in onCreate.
        rl_resetRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingPage.this, SetHint.class);
                i.putExtra("key", "2");
                startActivity(i);
            }
        });
    }

    /**
     * Display names of the selectable languages.
     **/
    private String[] getStringArray() {

        // Built fresh on each call; the order must match the branches in setLocale, which pick a
        // language code by index.
        String languageArray[] = new String[]
                {
                        "System Language", "English US", "English UK", "français",
                        "português", "espanhol", "japonés", "русский", "한국어", "Deutsche", "العربية", "हिंदी"
                };
        return languageArray;
    }

    /**
     * Set language for app according to language name.
     **/

    public void setLocale(String language) {
        // Compares the given name with each entry by position and passes the paired code to
        // changeLang. For example, the entry at index 3, "français", gives ("fr", "français"). A
        // name that matches no entry falls back to the system language.
        if (language == getStringArray()[0]) {
            changeLang("system", getStringArray()[0]);
        } else if (language == getStringArray()[1]) {
            changeLang("en", getStringArray()[1]);
        } else if (language == getStringArray()[2]) {
            changeLang("en", getStringArray()[2]);
        } else if (language == getStringArray()[3]) {
            changeLang("fr", getStringArray()[3]);
        } else if (language == getStringArray()[4]) {
            changeLang("pt", getStringArray()[4]);
        } else if (language == getStringArray()[5]) {
            changeLang("es", getStringArray()[5]);
        } else if (language == getStringArray()[6]) {
            changeLang("ja", getStringArray()[6]);
        } else if (language == getStringArray()[7]) {
            changeLang("ru", getStringArray()[7]);
        } else if (language == getStringArray()[8]) {
            changeLang("ko", getStringArray()[8]);
        } else if (language == getStringArray()[9]) {
            changeLang("de", getStringArray()[9]);
        } else if (language == getStringArray()[10]) {
            changeLang("ar", getStringArray()[10]);
        } else if (language == getStringArray()[11]) {
            changeLang("hi", getStringArray()[11]);
        } else {
            changeLang("system", "System Language");
        }
    }

    /**
     * Set language for app according to languge code.
     **/

    public void changeLang(String lang, String language) {
        // The code "system" changes only the label. Any other code becomes the default Locale and
        // is pushed into the resource configuration; views already inflated are not redrawn by
        // this call.
        if (!lang.equals("system")) {
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            tv_changeLang.setText(language);
        } else {
            tv_changeLang.setText(language);
        }
    }


    private void showLockTypePrompt() {
        // Single-choice list preselected with the stored lock type. Each branch decides for itself
        // whether to store the new type and close the list.
        new AlertDialog.Builder(this)
                .setTitle("Select lock type")
                .setSingleChoiceItems(lockType_arr, dataBaseHandler.getLockType(), new DialogInterface.OnClickListener() {

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(final DialogInterface dialog, final int which) {


                        /**Type 0 : PIN
                         * Type 1 : Pattern
                         * Type 2 : Finger print**/
                        if (which == 2) {
                            // Fingerprint is offered only on Android M or later with a
                            // FingerprintManager. It also needs the stored fingerprint-enabled
                            // flag and at least one enrolled fingerprint; otherwise the stored
                            // type stays unchanged.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintManager != null) {

                                System.out.println("here is the value");
                                if (!preference.getFingerPrintEnabled()) {

                                    // Not cancelable, so the user must press OK, which closes this
                                    // alert and the lock type list together.
                                    new android.app.AlertDialog.Builder(SettingPage.this).setTitle("Alert!").setMessage("Your phone hardware does not support fingerprint sensor. Kindly use PIN, Pattern Lock for your app security")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                    dialog.dismiss();
                                                }
                                            }).setCancelable(false).show();
                                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                                    Toast.makeText(SettingPage.this, "Register at least one fingerprint in Settings", Toast.LENGTH_SHORT).show();

                                    // Offers to open the system security settings to enroll a
                                    // fingerprint. Any failure to start that screen is ignored and
                                    // the list stays open.
                                    new android.app.AlertDialog.Builder(SettingPage.this).setTitle("No Fingerprints Registered").setMessage("Please enroll your fingerprints in cachecleaner_settings")
                                            .setPositiveButton("ENROLL NOW", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    try {
                                                        startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
                                                        dialog.dismiss();
                                                    } catch (Exception ex) {
                                                    }
                                                }
                                            }).setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setCancelable(false).show();
                                } else {
                                    // Every check passed: stores type 2, sets the default-pin flag
                                    // to true and shows the fingerprint icon.
                                    Toast.makeText(SettingPage.this, "Lock Type is set to finger print", Toast.LENGTH_SHORT).show();
                                    lockType.setText(lockType_arr[which]);
                                    dataBaseHandler.setLockType(which);
                                    new LockUtils().set_defaultpin(SettingPage.this, true);
                                    dialog.dismiss();
                                    iv_LockType.setImageResource(R.drawable.lock_finger);
                                }

                            } else {
                                new android.app.AlertDialog.Builder(SettingPage.this).setTitle("Alert!").setMessage("Your phone hardware does not support fingerprint sensor. Kindly use PIN, Pattern Lock for your app security")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false).show();
                            }
                        } else if (which == 1) {
                            // Opens the password page with mode "3" and 2. The pattern is read as
                            // stored when the call returns: "NA" means no pattern yet, so only the
                            // label changes and the stored type stays as it was.
                            PasswordHander.callPasswordPage(SettingPage.this, LockUtils.current_package, "3", 2);
                            if (dataBaseHandler.getPattern().equals("NA")) {
                                lockType.setText(lockType_arr[which]);
                            } else {
                                // A pattern exists: stores type 1 and clears the default-pin flag,
                                // unlike the PIN and fingerprint choices, which set it.
                                dataBaseHandler.setLockType(which);
                                new LockUtils().set_defaultpin(SettingPage.this, false);
                                lockType.setText(lockType_arr[which]);
                            }
                            dialog.dismiss();
                            iv_LockType.setImageResource(R.drawable.lock_pattern);
                        } else if (which == 0) {
                            // Opens the password page with mode "3" and 1, sets the default-pin
                            // flag and stores type 0 straight away.
                            PasswordHander.callPasswordPage(SettingPage.this, LockUtils.current_package, "3", 1);
                            new LockUtils().set_defaultpin(SettingPage.this, true);
                            dataBaseHandler.setLockType(which);
                            lockType.setText(lockType_arr[which]);
                            iv_LockType.setImageResource(R.drawable.finger_p_locks);
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                })
                .create().show();
    }

    private void init() {

        rl_lockType = (RelativeLayout) findViewById(R.id.rl_lockType);
        iv_LockType = (ImageView) findViewById(R.id.iv_LockType);
        rl_brief_exit_time = (RelativeLayout) findViewById(R.id.rl_brief_exit_time);
        lockType = (TextView) findViewById(R.id.lockType);
        tv_exitTime = (TextView) findViewById(R.id.tv_briefexitTime);
        // The stored lock type is used directly as an index into lockType_arr.
        lockType.setText(lockType_arr[dataBaseHandler.getLockType()]);
        int getlocktype = dataBaseHandler.getLockType();
        switch ((getlocktype)) {
            case 0:
                iv_LockType.setImageResource(R.drawable.finger_p_locks);
                break;
            case 1:
                iv_LockType.setImageResource(R.drawable.lock_pattern);
                break;
            case 2:
                iv_LockType.setImageResource(R.drawable.lock_finger);
        }

        tv_exitTime.setText(briefExit_arr[dataBaseHandler.getBriefExitTime()]);
        rl_lockType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get_pin returns "NA" (any case) when no PIN is stored. With a PIN, the chooser
                // opens and the screen status and last exit time are set. Without one, the user
                // goes to the PIN page and type 0 is stored.
                if (!dataHandler.get_pin(SettingPage.this).equalsIgnoreCase("NA")) {
                    showLockTypePrompt();
                    dataBaseHandler.setScreenStatus(true);
                    dataBaseHandler.setLastExitTime(1);
                } else {
                    PasswordHander.callPasswordPage(SettingPage.this, LockUtils.current_package, "3", 1);
                    new LockUtils().set_defaultpin(SettingPage.this, true);
                    dataBaseHandler.setLockType(0);
                    lockType.setText(lockType_arr[0]);
                    iv_LockType.setImageResource(R.drawable.finger_p_locks);
                    Toast.makeText(SettingPage.this, "Please set your PIN first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_brief_exit_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBriefExitTime();

            }
        });

    }

    /**
     * Single-choice list preselected with the stored exit time. The tapped index is stored at once
     * and the label updated; for example, "30 seconds" stores 2.
     */
    private void setBriefExitTime() {
        new AlertDialog.Builder(this)
                .setTitle("App will not be locked during this time:")
                .setSingleChoiceItems(briefExit_arr, dataBaseHandler.getBriefExitTime(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dataBaseHandler.setBriefExitTime(which);
                        tv_exitTime.setText(briefExit_arr[which]);
                        // Index 6, "Until the screen turns OFF", sets only the screen status;
                        // every other choice also sets the last exit time to 1.
                        if (which == 6) {
                            System.out.println("<<< onclick position if== " + which);

                            dataBaseHandler.setScreenStatus(true);
                        } else {
                            System.out.println("<<< onclick position else== " + which);

                            dataBaseHandler.setScreenStatus(true);
                            dataBaseHandler.setLastExitTime(1);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
            }
        })
                .create().show();
    }

    private void enablead() {
    }


    public void handleDACheck() {

    }

    public void disableDeviceAdminEnable() {


    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {


    }


    public void showPicker() {


    }
}
