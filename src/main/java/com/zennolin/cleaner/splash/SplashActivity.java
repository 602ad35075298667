/*
 * Shows the splash screen and decides when and where to leave it. First-run users see the splash
 * image, then a start button once the fade-in ends; tapping it accepts the Calldorado EULA and
 * privacy conditions, clears the first-run flag and launches. Returning users see the logo and are
 * launched either when the ad handler reports a cached full ad or when a 6-second delayed runnable
 * fires, whichever comes first, and the appLaunch flag turns the second one into a no-op. The
 * launch picks the next screen from permission and purchase state and forwards any click extras.
 * The lock and sleeping services are started on every create.
 */
package com.zennolin.cleaner.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.MainActivity;
import com.zennolin.cleaner.applockapi.Lockservice;
import com.zennolin.cleaner.base.BaseActivity;
import com.zennolin.cleaner.engine.TransLaunchFullAdsActivity;
import com.zennolin.cleaner.fragment.MeFragment;
import com.zennolin.cleaner.preference.BatteryPreference;
import com.zennolin.cleaner.service.SleepingIntentService;
import com.calldorado.Calldorado;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import permission.PermissionActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Set by the first launchApp call, so the delayed runnable, the cached-ad callback and the
     * start button together start at most one next screen.
     */
    private boolean appLaunch = false;
    private boolean show_noti = false;
    private BatteryPreference preference;
    private GCMPreferences mPreference;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Created only on the returning-user path and stays null on first run, which is why every
     * removeCallbacks call checks it first.
     */
    private Handler h;
    /**
     * Posted with a 6000 ms delay for returning users, as the fallback when no full ad gets cached
     * in time.
     */
    private Runnable r = () -> launchApp();

    RelativeLayout layoutStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_v4);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        appLaunch = false;

        preference = new BatteryPreference(this);
        MeFragment.setLaunguage(this, preference.getPosition());
        final ImageView view = findViewById(R.id.imageView);
        AHandler.getInstance().v2CallOnSplash(SplashActivity.this, new OnCacheFullAdLoaded() {
            @Override
            public void onCacheFullAd() {
                // Returning users go on as soon as the full ad is cached, without waiting for the delay
                if (!mPreference.isFirsttime()) {
                    launchApp();
                    // Cancels the pending delayed runnable so it does not run later; the appLaunch
                    // flag would ignore it anyway.
                    try {
                        if (h != null) {
                            h.removeCallbacks(r);
                        }
                    } catch (Exception e) {
                        System.out.println("exception splash 1 " + e);
                    }

                }
            }
        });


        mPreference = new GCMPreferences(SplashActivity.this);
        final Animation animationFadeInSplash = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.fade_in_splash);
        layoutStart = findViewById(R.id.layoutStart);
        animationFadeInSplash.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On first run the start button appears only after the fade-in finishes; on the
                // returning-user path it is set to GONE below and stays hidden.
                if (mPreference.isFirsttime())
                    layoutStart.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both conditions are accepted as part of the tap on the start button, before the
                // first launch.
                HashMap<Calldorado.Condition, Boolean> conditionsMap = new HashMap<>();
                conditionsMap.put(Calldorado.Condition.EULA, true);
                conditionsMap.put(Calldorado.Condition.PRIVACY_POLICY, true);
                Calldorado.acceptConditions(SplashActivity.this, conditionsMap);

                launchApp();


                String name = "SplashLetStart";
                Bundle bundle = new Bundle();
                bundle.putInt(name, view.getId());
                // Clearing the first-run flag sends the next start down the returning-user path,
                // with the logo and the delayed launch.
                mPreference.setFirstTime(false);
                // The splash finishes itself here; on the returning-user path it is finished only
                // by launchAppWithMapper.
                finish();
            }
        });

        // Returning user: hide the first-run image, fade in the logo and schedule launchApp after
        // 6 seconds.
        if (!mPreference.isFirsttime()) {
            findViewById(R.id.imageView).setVisibility(View.GONE);
            final ImageView image = findViewById(R.id.Logo);
            image.setVisibility(View.VISIBLE);
            image.setAnimation(animationFadeInSplash);
            layoutStart.setVisibility(View.GONE);
            h = new Handler();
            h.postDelayed(r, 6000);
        } else {
            view.setAnimation(animationFadeInSplash);
        }

        LinearLayout layout_tnc = findViewById(R.id.layout_tnc);
        Utils utils = new Utils();
        // The third argument tells the helper whether this is the first run.
        utils.showPrivacyPolicy(SplashActivity.this, layout_tnc, mPreference.isFirsttime());


        LinearLayout linearLayout = findViewById(R.id.adsbanner);
        linearLayout.addView(getBanner());


        // On API 26 and above Lockservice is started as a foreground service; below that, with a
        // plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startSuperForegroundService();
        } else {
            startSuperServices();
        }

        Intent sleepIntent = new Intent(this, SleepingIntentService.class);
        startService(sleepIntent);
    }

    /**
     * With both the storage and the call-phone permission granted, goes to MainActivity for
     * purchasers and to TransLaunchFullAdsActivity otherwise; if either is missing, goes to
     * PermissionActivity. Calls after the first do nothing.
     */
    private void launchApp() {
        if (!appLaunch) {
            appLaunch = true;
            if (isStoragePermissionGranted() && isCallPhonePermissionGranted()) {
                Class<?> className;
                if (Slave.hasPurchased(SplashActivity.this)) {
                    className = MainActivity.class;
                } else {
                    className = TransLaunchFullAdsActivity.class;
                }
                appLaunch(className);

            } else {
                appLaunch(PermissionActivity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (h != null) {
            h.removeCallbacks(r);
        }
        // A cached-ad callback arriving after this must not launch from a gone splash.
        appLaunch = true;
        super.onDestroy();
    }


    @Override
    public void initialize() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }


    /**
     * Forwards click_type and click_value from the launching intent only when both are present;
     * otherwise, or if starting that way throws, it starts the target with only full_ads_type set
     * to Launch.
     */
    private void appLaunch(Class<?> installedActivity) {
        Log.d("SplashActivity", "Hello onNext tutorial@");
        Intent appMapperIntent = getIntent();
        String click_type = appMapperIntent.getStringExtra("click_type");
        String uri_scheme = appMapperIntent.getStringExtra("click_value");
        try {
            if (click_type != null && uri_scheme != null) {
                launchAppWithMapper(installedActivity, click_type, uri_scheme);
            } else {
                startActivity(new Intent(SplashActivity.this, installedActivity).putExtra("full_ads_type", "Launch"));
            }
        } catch (Exception e) {
            startActivity(new Intent(SplashActivity.this, installedActivity).putExtra("full_ads_type", "Launch"));
        }

    }

    /**
     * Copies both click extras onto the new intent, tags it with full_ads_type Launch and finishes
     * the splash so that Back does not return to it.
     */
    private void launchAppWithMapper(Class<?> installedActivity, String clickType, String uri_val) {
        Intent intent = new Intent(SplashActivity.this, installedActivity);
        intent = intent.putExtra("click_type", clickType);
        intent = intent.putExtra("click_value", uri_val);
        startActivity(intent.putExtra("full_ads_type", "Launch"));
        finish();
    }

    private void startSuperServices() {
        Intent intent_service = new Intent(SplashActivity.this, Lockservice.class);

        startService(intent_service);
    }

    private void startSuperForegroundService() {

        Intent theService = new Intent(SplashActivity.this, Lockservice.class);

            startForegroundService(theService);

    }
}
