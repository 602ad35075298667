/*
 * Runs the app's main screen: a three-page pager switched only by the bottom navigation bar, a
 * side drawer of menu rows, and a banner ad. onCreate wires the views, registers this activity as
 * an observer and as two local broadcast receivers, may start the background service, asks for
 * phone permissions at most three times across launches, starts an in-app update check, and routes
 * the launching intent's extras to one function or result screen. onUpdateUnavailable, the
 * update-listener callback that onActivityResult also calls after a non-OK update result, runs
 * launch-count prompts, launch full ads, update dialogs, push registration and topic subscription.
 * onEvent and the receivers open functions later; onDestroy removes the observer and receivers.
 */
package com.zennolin.cleaner.screen.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.CustomFragmentPagerAdapter;
import com.zennolin.cleaner.listener.ObserverPartener.ObserverInterface;
import com.zennolin.cleaner.listener.ObserverPartener.ObserverUtils;
import com.zennolin.cleaner.listener.ObserverPartener.eventModel.EvbCheckLoadAds;
import com.zennolin.cleaner.listener.ObserverPartener.eventModel.EvbOpenFunc;
import com.zennolin.cleaner.lock.utils.AppUtils;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.antivirus.ScanAppUninstallActivity;
import com.zennolin.cleaner.screen.main.home.FragmentHome;
import com.zennolin.cleaner.screen.main.personal.FragmentPersional;
import com.zennolin.cleaner.screen.main.tool.FragmentTool;
import com.zennolin.cleaner.service.NotificationUtil;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.AlarmUtils;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.widget.CustomViewPager;
import com.calldorado.Calldorado;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.EngineHandler;
import engine.app.adshandler.PromptHander;
import engine.app.enginev4.LoadAdData;
import engine.app.exitapp.ExitAdsActivity;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.InAppUpdateManager;
import engine.app.listener.InAppUpdateListener;
import engine.app.rest.request.DataRequest;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;
import engine.app.socket.EngineApiController;

import app.main.menu.CancelDialogListener;
import app.main.menu.ShareMenuClickListener;
import app.main.menu.SettingMenuClickListener;
import app.main.menu.AboutUsMenuClickListener;
import app.main.menu.PermissionDialogListener;
import app.main.menu.FeedbackMenuClickListener;
import app.main.menu.ProMenuClickListener;
import app.main.menu.RateMenuClickListener;
import app.main.menu.BottomNavListener;
import app.main.menu.OverlayCallbackListener;
import app.main.menu.MoreAppsMenuClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class MainActivity extends BaseActivity implements ObserverInterface, InAppUpdateListener {

    /**
     * Created in onCreate and read again in onResume and onActivityResult, so those callbacks rely
     * on onCreate having run first.
     */
    public InAppUpdateManager updateManager;
    /**
     * Kept so onEvent can ask the first page to check its ads; it is also the first fragment added
     * to the pager.
     */
    public FragmentHome homeFragment;
    public CustomFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the persisted permission-request counter that onCreate reads into
     * permissionRequestCount.
     */
    public DataHubPreference dataHubPreference;
    /**
     * Set in onCreate from the intent's "fromCallRado" extra; when true, onUpdateUnavailable skips
     * all of its prompt, ad, registration and topic work.
     */
    public boolean launchedFromCall = false;
    /**
     * Number of phone-permission requests made so far, loaded from "_cdo_count_3" and written back
     * by setCdoCount after each increment; once it reaches 3, onCreate stops asking.
     */
    public int permissionRequestCount = 0;
    /**
     * Cleared whenever the launching intent opens a function or result screen directly, and set
     * back to true when an EvbCheckLoadAds event arrives.
     */
    public boolean showHomeOnResume = true;

    @BindView(R.id.main_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.rl_root_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.viewpager_home)
    public CustomViewPager mViewPagerHome;
    @BindView(R.id.bottom_control_view)
    public BottomNavigationView mBottomNavigationView;

    /**
     * Default returned for the int intent extras when they are absent; onCreate passes it to
     * Config.getFunction like any other value.
     */
    public static final int DEFAULT_FLAG = 0;

    // mapper receiver
    public final BroadcastReceiver exitMapperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras must be non-null, and only the "deeplink" click type, compared ignoring
            // case, is acted on; other types are dropped without effect.
            String clickType = intent.getStringExtra("click_type");
            String value = intent.getStringExtra("click_value");

            Log.d("EXitPageWithType", "Checking ExitPage On Receive.." + clickType + "  " + value);
            if (clickType != null && value != null) {
                try {
                    Log.d("EXitPageWithType", "Checking ExitPage On Mapper Calling.." + clickType + "  " + value);
                    if (clickType.equalsIgnoreCase("deeplink")) {
                        switch (value) {
                            case "gcm_moreapp":
                            case "gcm_rateapp":
                            case "gcm_removeads":
                            case "gcm_feedback":
                            case "gcm_shareapp":
                            case "gcm_force_appUpdate":
                                // These six values are passed to AHandler.handleDeepLink; every
                                // other deeplink value falls through to the app's own mapper
                                // handling.
                                AHandler.getInstance().handleDeepLink(MainActivity.this, value);
                                break;
                            default:
                                handleMapperValue(value);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from either handler is printed and swallowed so the receiver
                    // never throws back into the broadcast dispatch.
                    System.out.println("AHandler.callingForMapper excep " + e.getMessage());
                }
            }
        }
    };


    /**
     * Only closes the start-side drawer when it is open, so calling it with the drawer shut does
     * nothing.
     */
    public final void closeDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Translates a mapper value into a function screen: the DASH_ and CDO_ spellings of junk
     * clean, phone boost and CPU cooler open the same function, while unknown values are ignored.
     */
    public final void handleMapperValue(String value) {
        // A null argument means the value comes from the launching intent's "click_value" extra,
        // which is how onCreate handles launches from the mapper.
        if (value == null) {
            value = getIntent().getStringExtra("click_value");
        }
        Log.d("mapper>>>", "value ==" + value);
        if (value != null) {
            switch (value) {
                case "DASH_JUNK_CLEAN":
                case "CDO_JUNK_CLEANER":
                    openFunction(Config.FUNCTION.JUNK_FILES);
                    break;
                case "DASH_PHONE_BOOST":
                case "CDO_PHONE_BOOST":
                    openFunction(Config.FUNCTION.PHONE_BOOST);
                    break;
                case "DASH_CPU_COOLER":
                case "CDO_CPU_COOLER":
                    openFunction(Config.FUNCTION.CPU_COOLER);
                    break;
                case "DASH_SMART_CHARGE":
                    openFunction(Config.FUNCTION.SMART_CHARGE);
                    break;
                case "DASH_GAME_BOOSTER":
                    openFunction(Config.FUNCTION.GAME_BOOSTER_MAIN);
                    break;
                case "DASH_POWER_SAVING":
                    openFunction(Config.FUNCTION.POWER_SAVING);
                    break;
                case "DASH_ANTIVIRUS":
                    openFunction(Config.FUNCTION.ANTIVIRUS);
                    break;
                default:
                    break;
            }
        }
    }

    public final BroadcastReceiver uninstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when "isUninstall" is true; a missing extra defaults to false and the
            // broadcast is ignored.
            boolean from = intent.getBooleanExtra("isUninstall", false);
            if (from) {
                String data = intent.getStringExtra("pckgname");
                Intent iStartUninstallApp = new Intent(MainActivity.this, ScanAppUninstallActivity.class);
                // The package name is forwarded under the key "package recerver data", which is
                // the key the scan screen must read.
                iStartUninstallApp.putExtra("package recerver data", data);
                startActivity(iStartUninstallApp);
            }
        }
    };

    // App Update Listener Start
    @Override
    public void onUpdateUnavailable() {
        // Skipped entirely for call launches. Otherwise it stores this class name as
        // "DashboardName", runs prompts and launch ads only for users without a billing purchase,
        // then checks update dialogs, push registration and topics, and finally schedules the
        // delayed full ad.
        if (!launchedFromCall) {
            AHandler ahandler = AHandler.getInstance();
            GCMPreferences gcmPreferences = new GCMPreferences(this);
            // commit writes the dashboard name synchronously, so it is stored before any prompt
            // below opens.
            gcmPreferences.editor.putString("DashboardName", getClass().getName());
            gcmPreferences.editor.commit();
            if (!Slave.hasAnyBillingPurchase(this)) {
                System.out.println("CHECK CHECK 1 PRO " + Slave.adMobEnabled);
                System.out.println("CHECK CHECK 2 WEEKLY " + Slave.facebookEnabled);
                System.out.println("CHECK CHECK 3 MONTHLY " + Slave.unityEnabled);
                System.out.println("CHECK CHECK 4 QUARTERLY " + Slave.appLovinEnabled);
                System.out.println("CHECK CHECK 5 HALF_YEARLY " + Slave.startAppEnabled);
                System.out.println("CHECK CHECK 6 YEARLY " + Slave.ironSourceEnabled);
                System.out.println("here inside applaunch 02");
                // prompts bound to an exact launch count take precedence over the repeating ones
                boolean isMatched = false;
                // Scans the exact-launch-count entries in order and stops at the first entry whose
                // rate, full-ads or remove-ads count equals the current launch count; within one
                // entry, rate wins over CP prompt, which wins over remove ads.
                if (Slave.launchNonRepeatCounts != null && Slave.launchNonRepeatCounts.size() > 0) {
                    for (int cp = 0; cp < Slave.launchNonRepeatCounts.size(); cp++) {
                        // Each count string is converted with Utils.parseToInt before it is
                        // compared with DataHubConstant.launchCount.
                        int cpStartCount = Utils.parseToInt(Slave.launchNonRepeatCounts.get(cp).rateLaunchCount);
                        int calledForPageTwoGone = Utils.parseToInt(Slave.launchNonRepeatCounts.get(cp).fullAdsLaunchCount);
                        int calledForPageFourGone = Utils.parseToInt(Slave.launchNonRepeatCounts.get(cp).exitLaunchCount);
                        int calledForPageRemoveAdsStart = Utils.parseToInt(Slave.launchNonRepeatCounts.get(cp).removeAdsLaunchCount);
                        System.out.println("handle launch count  " + DataHubConstant.launchCount + " " + cpStartCount + " " + calledForPageTwoGone + " " + calledForPageFourGone + " " + calledForPageRemoveAdsStart);
                        if (DataHubConstant.launchCount == cpStartCount) {
                            System.out.println("handle launch prompt inside 1 rate");
                            if (ahandler.promptHander == null) {
                                ahandler.promptHander = new PromptHander();
                            }
                            isMatched = true;
                            ahandler.promptHander.showRateDialog(false, this);
                            break;
                        } else if (DataHubConstant.launchCount == calledForPageTwoGone) {
                            System.out.println("handle launch prompt ding check inside 2 cp start");
                            isMatched = true;
                            ahandler.showCpPrompt(this);
                            break;
                        } else if (DataHubConstant.launchCount == calledForPageRemoveAdsStart) {
                            System.out.println("handle launch prompt inside 4 removeads");
                            isMatched = true;
                            ahandler.showRemoveAdsPrompt(this);
                            break;
                        }
                    }
                }
                // Repeating prompts run only when no exact count matched. Each config is tested as
                // a divisor: with extraConfigTwo "5" and launch 10, 10 % 5 is 0, so the CP prompt
                // shows and the rate and remove-ads checks are skipped.
                if (!isMatched) {
                    System.out.println("handle launch prompt repease " + DataHubConstant.launchCount + " " + Slave.extraConfigThree + "  " + Slave.extraConfigTwo + "  " + Slave.extraConfigOne);
                    // The null, empty and non-zero tests run before the modulo because of
                    // short-circuit evaluation, so a zero divisor never reaches the % operator.
                    if (Slave.extraConfigTwo != null && !Slave.extraConfigTwo.equalsIgnoreCase("") && Utils.parseToInt(Slave.extraConfigTwo) != 0 && DataHubConstant.launchCount % Utils.parseToInt(Slave.extraConfigTwo) == 0) {
                        System.out.println("handle launch prompt inside 12 cp exit");
                        ahandler.showCpPrompt(this);
                    } else if (Slave.extraConfigOne != null && !Slave.extraConfigOne.equalsIgnoreCase("") && Utils.parseToInt(Slave.extraConfigOne) != 0 && DataHubConstant.launchCount % Utils.parseToInt(Slave.extraConfigOne) == 0) {
                        System.out.println("handle launch prompt inside 11 rate");
                        if (ahandler.promptHander == null) {
                            ahandler.promptHander = new PromptHander();
                        }
                        ahandler.promptHander.showRateDialog(false, this);
                    } else if (Slave.extraConfigFour != null && !Slave.extraConfigFour.equalsIgnoreCase("") && Utils.parseToInt(Slave.extraConfigFour) != 0 && DataHubConstant.launchCount % Utils.parseToInt(Slave.extraConfigFour) == 0) {
                        System.out.println("handle launch prompt inside 14 removeads");
                        ahandler.showRemoveAdsPrompt(this);
                    }
                }

                System.out.println("BBB AHandler.onFullAdLoaded111..." + Slave.hasAnyBillingPurchase(this));
                // The purchase state is checked again right before the launch full ad loads; type
                // 0 is the value this call passes in LoadAdData.
                if (!Slave.hasAnyBillingPurchase(this)) {
                    LoadAdData loadAdData = new LoadAdData();
                    loadAdData.type = 0;
                    ahandler.loadLaunchFullAds(this, loadAdData);
                }
            }

            // Created here as well because the update checks below run for every user, including
            // buyers who skipped the prompt block.
            if (ahandler.promptHander == null) {
                ahandler.promptHander = new PromptHander();
            }
            PromptHander promptHander = ahandler.promptHander;
            try {
                // Type "1" shows the update dialog with true on every such launch whose installed
                // version differs from Slave.updateVersion; exceptions from this check are printed
                // and ignored.
                if (Slave.updateType.equals("1") && !promptHander.getAppVersion(this).equals(Slave.updateVersion)) {
                    promptHander.showUpdateDialog(this, Slave.updateMessage, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("checking " + Slave.updateType);
            // Type "2" shows the dialog with false only on every third launch: with a differing
            // version, launch 6 shows it and launch 7 does not.
            if (Slave.updateType.equals("2") && !promptHander.getAppVersion(this).equals(Slave.updateVersion) && DataHubConstant.launchCount % 3 == 0) {
                promptHander.showUpdateDialog(this, Slave.updateMessage, false);
            }

            // A fresh EngineHandler supplies the context, preferences and listener objects that
            // the registration and topic code below reads and fills in.
            EngineHandler engineHandler = new EngineHandler(this);
            System.out.println("353 Logs >> 00");
            Context engineContext = engineHandler.context;
            GCMPreferences registrationPreferences = new GCMPreferences(engineContext);
            // register again when the stored device info no longer matches this device
            boolean isDeviceInfoChanged = true;
            // The flag stays true unless the stored app version, OS version, device name and SIM
            // country all equal the current values, ignoring case; only then does the stored
            // "key_reg_app_3" value decide it.
            if (RestUtils.getAppVersion(engineContext).equalsIgnoreCase(String.valueOf(registrationPreferences.sharedPreferences.getInt("key_app_version_3", 0)))
                    && RestUtils.getOSVersion().equalsIgnoreCase(registrationPreferences.sharedPreferences.getString("key_android_version_3", " "))
                    && RestUtils.getDeviceName().equalsIgnoreCase(registrationPreferences.sharedPreferences.getString("key_device_name_3", " "))
                    && ((TelephonyManager) engineContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso()
                    .equalsIgnoreCase(registrationPreferences.sharedPreferences.getString("key_country_3", " "))) {
                // With all four device values matching, the device counts as changed only when the
                // stored app key is not "v4supercleaner".
                isDeviceInfoChanged = !"v4supercleaner".equalsIgnoreCase(registrationPreferences.sharedPreferences.getString("key_reg_app_3", " "));
            }
            // Registration is requested when the device info changed, when "_gcm_registration_3"
            // is not true, or when the stored "_real_gcm_id_3" is anything other than "NA".
            if (isDeviceInfoChanged || !engineHandler.gcmPreferences.sharedPreferences.getBoolean("_gcm_registration_3", false)
                    || !engineHandler.gcmPreferences.sharedPreferences.getString("_real_gcm_id_3", "NA").equalsIgnoreCase("NA")) {
                System.out.println("353 Logs >> 01");
                DataRequest request = new DataRequest();
                EngineApiController controller = new EngineApiController(engineHandler.context, new EngineHandler.PushRegistrationResponse(engineHandler), 2);
                controller.requestHandler.gcmId = engineHandler.gcmPreferences.sharedPreferences.getString("_real_gcm_id_3", "NA");
                // The request goes out only when the controller reports a network; otherwise
                // nothing is queued, and the next run of this method checks again.
                if (controller.isNetworkAvailable()) {
                    controller.requestHandler.sendRequest(controller.apiName, request, controller.responseListener);
                }
                System.out.println("EngineHandler.doGCMRequest already register");
            }

            // subscribe this device to its FCM topics
            if (!RestUtils.getAppVersion(engineHandler.context).equalsIgnoreCase(String.valueOf(engineHandler.gcmPreferences.getAppVersionTopic()))
                    || !engineHandler.gcmPreferences.sharedPreferences.getBoolean("_register_all_topics", false)) {
                // Topic work runs when the app version differs from the stored version topic or
                // when "_register_all_topics" is not yet true.
                Context topicContext = engineHandler.context;
                // Topic names are prefixed by kind: C_ for SIM country, AV_ for app version, OS_,
                // DV_ for device, and DT_ for both the day and the month.
                String countryTopic = "C_" + ((TelephonyManager) topicContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
                engineHandler.versionTopic = "AV_" + RestUtils.getAppVersion(topicContext);
                String osTopic = "OS_" + RestUtils.getOSVersion();
                String deviceTopic = "DV_" + RestUtils.getDeviceName();
                String dateTopic = "DT_" + RestUtils.getDate();
                Calendar calendar = Calendar.getInstance();
                // The month topic uses the "MMM-yyyy" pattern in the America/Los_Angeles time
                // zone, so it can name a different month than local time near a month boundary.
                SimpleDateFormat monthFormat = new SimpleDateFormat("MMM-yyyy");
                monthFormat.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
                String monthTopic = "DT_" + monthFormat.format(calendar.getTime());
                String date = RestUtils.getDate();
                boolean isValidDate = true;
                // A non-empty date must parse strictly as "dd-MMM-yyyy"; an empty or blank string
                // skips the check, keeps isValidDate true and leaves the topic as "DT_" plus that
                // string.
                if (!date.trim().equals("")) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    dateFormat.setLenient(false);
                    try {
                        dateFormat.parse(date);
                        System.out.println("validateJavaDate " + date + " is valid date format");
                    } catch (ParseException e) {
                        System.out.println("validateJavaDate " + date + " is Invalid Date format");
                        isValidDate = false;
                    }
                }
                // A date that fails to parse is replaced by today's date from an English-locale
                // calendar in the same "dd-MMM-yyyy" pattern.
                if (!isValidDate) {
                    Calendar englishCalendar = Calendar.getInstance(Locale.ENGLISH);
                    englishCalendar.setTimeInMillis(System.currentTimeMillis());
                    dateTopic = "DT_" + DateFormat.format("dd-MMM-yyyy", englishCalendar).toString();
                    System.out.println("EngineHandler.createTopics not valid " + dateTopic);
                }
                // The list always holds seven entries in this order, starting with the shared
                // "all" topic.
                engineHandler.topics = new ArrayList<>();
                engineHandler.topics.add("all");
                engineHandler.topics.add(countryTopic);
                engineHandler.topics.add(engineHandler.versionTopic);
                engineHandler.topics.add(osTopic);
                engineHandler.topics.add(deviceTopic);
                engineHandler.topics.add(dateTopic);
                engineHandler.topics.add(monthTopic);
                engineHandler.subscribedTopics = new ArrayList<>();
                System.out.println("EngineHandler.createTopics " + engineHandler.gcmPreferences.sharedPreferences.getBoolean("allsubscribeTopic", false));
                System.out.println("EngineHandler.createTopics topic ver " + engineHandler.versionTopic + " " + engineHandler.gcmPreferences.getAppVersionTopic());
                // First-time path: every topic is subscribed separately, each with its own
                // completion listener, and a failure on one topic is printed without stopping the
                // rest.
                if (!engineHandler.gcmPreferences.sharedPreferences.getBoolean("allsubscribeTopic", false)) {
                    for (int i = 0; i < engineHandler.topics.size(); i++) {
                        String topic = engineHandler.topics.get(i);
                        try {
                            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                                    .addOnCompleteListener(new EngineHandler.TopicSubscribed(engineHandler, topic));
                        } catch (Exception e) {
                            System.out.println("Subscribed to " + topic + " topic failed " + e.getMessage());
                        }
                    }
                } else if (!engineHandler.versionTopic.equalsIgnoreCase(engineHandler.gcmPreferences.getAppVersionTopic())) {
                    // When all topics are already subscribed but the version changed, only the
                    // version topic moves: leave the stored one and join the new one, each tracked
                    // by its own listener.
                    String oldVersionTopic = engineHandler.gcmPreferences.getAppVersionTopic();
                    String newVersionTopic = engineHandler.versionTopic;
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(oldVersionTopic)
                            .addOnCompleteListener(new EngineHandler.OldVersionTopicLeft(engineHandler, oldVersionTopic));
                    FirebaseMessaging.getInstance().subscribeToTopic(newVersionTopic)
                            .addOnCompleteListener(new EngineHandler.NewVersionTopicJoined(engineHandler, newVersionTopic));
                } else {
                    System.out.println("EngineHandler.createTopics hi robiiin ");
                    // With the version unchanged, registerTopics runs only while
                    // "_register_all_topics" is still false.
                    if (!engineHandler.gcmPreferences.sharedPreferences.getBoolean("_register_all_topics", false)) {
                        engineHandler.registerTopics(engineHandler.topics);
                    }
                }
            }
            // The launch full ad is posted to run 2000 ms later through a Handler on the current
            // thread, after all the work above has been started.
            new Handler().postDelayed(new AHandler.FullAdsAfterLaunch(ahandler, this), 2000L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 530 are handled here; results for other request codes are
        // left to the superclass.
        if (requestCode == 530) {
            // Any result other than RESULT_OK is reported to the manager as cancelled and then
            // runs the normal no-update path, so the launch prompts and ads still happen.
            if (resultCode != RESULT_OK) {
                updateManager.onUpdateCanceled();
                onUpdateUnavailable();
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED " + resultCode);
            } else {
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK " + resultCode);
            }
        }
    }

    /**
     * No action is taken here when an update is available.
     */
    @Override
    public void onUpdateAvailable() {
    }

    // App Update Listener End

    @Override
    public void onBackPressed() {
        // Back is handled only on the first page. On the other pages nothing happens, because
        // super.onBackPressed is never called.
        int currentTab = mViewPagerHome.getCurrentItem();
        switch (currentTab) {
            case 0:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    closeDrawer();
                } else {
                    AHandler ahandler = AHandler.getInstance();
                    Log.d("Ahandler", "Test v2ManageAppExit.." + Slave.exitPageType);
                    // Users without a billing purchase and with exit types 2 to 6 get the exit
                    // activity, which receives the type; any other non-null type uses the inline
                    // exit prompt.
                    if (!Slave.hasAnyBillingPurchase(this) && Slave.exitPageType != null) {
                        switch (Slave.exitPageType) {
                            case "exit_type_2":
                            case "exit_type_3":
                            case "exit_type_4":
                            case "exit_type_5":
                            case "exit_type_6":
                                startActivity(new Intent(this, ExitAdsActivity.class).putExtra("ExitPageType", Slave.exitPageType));
                                return;
                            default:
                                ahandler.showExitPrompt(this, rootLayout);
                                return;
                        }
                    }
                    // Reached by buyers or when no exit page type is set; this also shows the
                    // inline prompt over the root layout.
                    ahandler.showExitPrompt(this, rootLayout);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before the toolbar, drawer, pager and bottom navigation fields are
        // used below.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());
        ObserverUtils observerUtils = ObserverUtils.getInstance();
        // The contains check keeps this activity from being added to the shared observer list
        // twice.
        if (!observerUtils.observers.contains(this)) {
            observerUtils.observers.add(this);
        }
        // Both receivers are registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app reach them; onDestroy unregisters them.
        LocalBroadcastManager.getInstance(this).registerReceiver(exitMapperReceiver, new IntentFilter("Exit_Mapper_For_App"));
        LocalBroadcastManager.getInstance(this).registerReceiver(uninstallReceiver, new IntentFilter("uninstall_app"));
        // From Android O the service is started through startForegroundService, which background
        // start limits require; older versions use startService.
        if (PreferenceUtils.isServiceEnabled()) {
            Intent serviceIntent = new Intent(this, ServiceManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
        dataHubPreference = new DataHubPreference(this);
        // The stored count defaults to 0 on first launch.
        permissionRequestCount = dataHubPreference.sharedPreferences.getInt("_cdo_count_3", 0);
        setSupportActionBar(mToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Initialize the ViewPager and set an adapter
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());

        // Initialize Fragments
        homeFragment = new FragmentHome();
        homeFragment.setArguments(new Bundle());

        //Add Fragment to adapter
        pagerAdapter.fragments.add(homeFragment);
        // Titles are added in the same order as fragments, so index 0 is home, 1 tools and 2 the
        // personal page.
        pagerAdapter.titles.add(getString(R.string.title_home));
        pagerAdapter.fragments.add(new FragmentTool());
        pagerAdapter.titles.add(getString(R.string.title_tools));
        pagerAdapter.fragments.add(new FragmentPersional());
        pagerAdapter.titles.add(getString(R.string.title_persional));

        // Set adapter to ViewPager
        mViewPagerHome.setPagingEnabled(false);
        // Keeps every page alive.
        mViewPagerHome.setOffscreenPageLimit(pagerAdapter.getCount());
        // Paging is disabled and the offscreen limit equals the page count (3), so every page
        // stays created and only the bottom navigation changes pages.
        mViewPagerHome.setAdapter(pagerAdapter);

        // The update manager gets its Play Core AppUpdateManager, an install-state listener, and
        // success and failure listeners on the first update-info request.
        updateManager = new InAppUpdateManager(this);
        updateManager.appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = updateManager.appUpdateManager.getAppUpdateInfo();
        updateManager.updateListener = new InAppUpdateManager.InstallStateListener(updateManager);
        appUpdateInfoTask.addOnSuccessListener(new InAppUpdateManager.UpdateInfoSuccessListener(updateManager, this)).addOnFailureListener(new InAppUpdateManager.UpdateInfoFailureListener(updateManager, this));

        // The permission step is skipped once three requests have been made and for any launch
        // with a "click_type" extra.
        if (permissionRequestCount < 3) {
            if (getIntent().getStringExtra("click_type") == null) {
                // With phone permission granted, the count grows only when Calldorado.c returns
                // false for the overlay settings action, and then Calldorado.d is called with an
                // OverlayCallbackListener.
                if (AppUtils.hasPhonePermission(this)){
                    if (!Calldorado.c(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
                        permissionRequestCount++;
                        dataHubPreference.setCdoCount(permissionRequestCount);
                        Calldorado.d(this, new OverlayCallbackListener(this));
                    }
                }else{
                    // Without phone permission, the count is raised and saved before the request,
                    // so the attempt counts even if the dialog is dismissed; the result arrives in
                    // onRequestPermissionsResult with code 172.
                    permissionRequestCount++;
                    dataHubPreference.setCdoCount(permissionRequestCount);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 172);
                }
            }
        }

        // Read after the update check is started; onUpdateUnavailable reads it when it runs.
        launchedFromCall = getIntent().getBooleanExtra("fromCallRado", false);

        LinearLayout adsBannerLayout = findViewById(R.id.adsBanner);
        adsBannerLayout.addView(getAdView());

        // Home is selected right after the listener is set, so that listener handles the default
        // page as well.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavListener(this));

        // default page when user in home screen
        mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
        // open the screen requested by the launching intent, if any
        int requestForResultScreen = getIntent().getIntExtra("data open result screen", DEFAULT_FLAG);
        // Intent extras are tried in a fixed order: result screen, then function, then alarm
        // function, then the deep clean result. The first one that maps to a function opens and
        // clears showHomeOnResume; a later handleMapperValue(null) may still open a function from
        // "click_value".
        Config.FUNCTION functionForResultScreen = Config.getFunction(requestForResultScreen);
        if (functionForResultScreen != null){
            showHomeOnResume = false;
            showResultScreen(functionForResultScreen);
        } else {
            // Checked only when the result-screen extra gives no function from Config.getFunction.
            int requestForFunction = getIntent().getIntExtra("data open function", DEFAULT_FLAG);
            Config.FUNCTION function = Config.getFunction(requestForFunction);
            if (function != null){
                showHomeOnResume = false;
                openFunction(function);
            } else {
                int requestAlarmFunction = getIntent().getIntExtra("alarm open funtion", DEFAULT_FLAG);
                Config.FUNCTION functionAlarm = Config.getFunction(requestAlarmFunction);
                if (functionAlarm != null){
                    showHomeOnResume = false;
                    openFunction(functionAlarm);
                    // Phone boost, CPU cooler and power saving each cancel their own notification
                    // and set the alarm again with the same 7200000L value under their own alarm
                    // name; junk files only cancels its notification.
                    if (functionAlarm == Config.FUNCTION.PHONE_BOOST){
                        NotificationUtil.getInstance().cancelNotification(10004);
                        PreferenceUtils.setAlarmTime(7200000L);
                        AlarmUtils.setAlarm(this, "alarm phone boost", 7200000L);
                    } else if (functionAlarm == Config.FUNCTION.CPU_COOLER) {
                        NotificationUtil.getInstance().cancelNotification(10005);
                        PreferenceUtils.setAlarmTime(7200000L);
                        AlarmUtils.setAlarm(this, "alarm cpu cooler", 7200000L);
                    } else if (functionAlarm == Config.FUNCTION.POWER_SAVING) {
                        NotificationUtil.getInstance().cancelNotification(10006);
                        PreferenceUtils.setAlarmTime(7200000L);
                        AlarmUtils.setAlarm(this, "alarm battery save", 7200000L);
                    } else if (functionAlarm == Config.FUNCTION.JUNK_FILES) {
                        NotificationUtil.getInstance().cancelNotification(10007);
                    }
                } else {
                    // The last choice: a true "result deep clean data" opens the deep clean result
                    // screen.
                    boolean requestResultForDeepClean = getIntent().getBooleanExtra("result deep clean data", false);
                    if (requestResultForDeepClean){
                        showHomeOnResume = false;
                        showResultScreen(Config.FUNCTION.DEEP_CLEAN);
                    }
                }
            }
        }

        // handle if we open from mapper
        handleMapperValue(null);

        RelativeLayout rlpro = findViewById(R.id.action_pro);
        RelativeLayout rlrate = findViewById(R.id.action_rate);
        RelativeLayout rlmore = findViewById(R.id.action_more);
        RelativeLayout rlshare = findViewById(R.id.action_share);
        RelativeLayout rlfeedback = findViewById(R.id.action_feedback);
        RelativeLayout rlabout = findViewById(R.id.action_about);
        RelativeLayout rlsetting = findViewById(R.id.action_setting);

        // The pro row is hidden when Slave.secondaryMrecAdId equals "1", ignoring case, and shown
        // otherwise.
        if (Slave.secondaryMrecAdId.equalsIgnoreCase("1")) {
            rlpro.setVisibility(View.GONE);
        } else {
            rlpro.setVisibility(View.VISIBLE);
        }


        // Each drawer row gets its own click listener holding this activity.
        rlsetting.setOnClickListener(new SettingMenuClickListener(this));
        rlpro.setOnClickListener(new ProMenuClickListener(this));
        rlrate.setOnClickListener(new RateMenuClickListener(this));
        rlmore.setOnClickListener(new MoreAppsMenuClickListener(this));
        rlshare.setOnClickListener(new ShareMenuClickListener(this));
        rlfeedback.setOnClickListener(new FeedbackMenuClickListener(this));
        rlabout.setOnClickListener(new AboutUsMenuClickListener(this));

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is removed first, so events stop reaching a destroyed activity even if
        // unregistering a receiver throws.
        ObserverUtils.getInstance().observers.remove(this);
        try {
            // Exceptions from unregistering are swallowed, so a receiver that is not registered
            // does not crash onDestroy.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitMapperReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(uninstallReceiver);
        } catch (Exception e) {
        }
    }

    @RequiresApi
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone-permission request (code 172) with a non-empty result array is handled;
        // an empty array from an interrupted request is ignored.
        if (grantResults.length > 0 && requestCode == 172) {
            if (!AppUtils.hasPhonePermission(this)) {
                String header;
                // When the system would not show a rationale, the stronger "don't ask" header is
                // used; otherwise the normal header. Grant passes the permissions to
                // PermissionDialogListener and Deny uses the shared CancelDialogListener.
                boolean showRationaleCall = shouldShowRationale(permissions);
                if (!showRationaleCall){
                    header = getString(R.string.dont_ask_permission_header_cdo);
                }else {
                    header = getString(R.string.permission_header_cdo);
                }
                AlertDialog.Builder builder =  new AlertDialog.Builder(this);
                builder.setMessage(header)
                        .setPositiveButton("Grant", new PermissionDialogListener(this,permissions))
                        .setNegativeButton("Deny",CancelDialogListener.INSTANCE)
                        .create().show();
            }else {
                // Once phone permission is held, Calldorado.d is called with an
                // OverlayCallbackListener, the same call onCreate makes.
                Calldorado.d(this, new OverlayCallbackListener(this));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Update info is requested again on every resume and handed to the recheck listener.
        updateManager.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new InAppUpdateManager.UpdateRecheckListener(updateManager));
    }

    @Override
    public void onEvent(Object object) {
        // EvbOpenFunc opens the function it carries; other event types besides EvbCheckLoadAds are
        // ignored.
        if (object instanceof EvbOpenFunc) {
            EvbOpenFunc evb = (EvbOpenFunc) object;
            openFunction(evb.function);
        } else if (object instanceof EvbCheckLoadAds){
            // The flag is reset before the home page checks its ads; a null home fragment skips
            // only the ad check.
            showHomeOnResume = true;
            if (homeFragment != null) {
                homeFragment.checkLoadAds();
            }
        }
    }

}
