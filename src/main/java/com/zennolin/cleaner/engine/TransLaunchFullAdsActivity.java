/*
 * Decides whether to show a full-screen ad before opening the main screen. onCreate reads
 * "full_ads_type" from the intent. Only the "Launch" type, with no billing purchase and an active
 * network, goes on to the ad checks: a list of one-off launch counts first, then a repeat
 * interval. On a match the ad is shown through AHandler; otherwise the callback's onFullAdsClosed
 * is called directly. Every other path calls finishWithLaunchCheck, which opens MainActivity for
 * the "Launch" type and then finishes; incoming click extras are passed on to the started screen.
 */
package com.zennolin.cleaner.engine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import app.ads.launch.callback.LaunchFullAdsCallback;

public class TransLaunchFullAdsActivity extends BaseActivity {


    public AppMapperConstant appMapper;

    public String fullAdsType;


    /**
     * Only the "Launch" type opens MainActivity before finishing; any other type, including null,
     * just finishes this screen.
     */
    public final void finishWithLaunchCheck() {
        if ("Launch".equalsIgnoreCase(fullAdsType)) {
            Log.d("Translaunch>>11","oncreate>>");
            startTargetActivity(MainActivity.class);
        }
        finish();
    }

    public final void startTargetActivity(Class<?> cls) {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("click_type");
        String stringExtra2 = intent.getStringExtra("click_value");
        try {
            // Both extras are forwarded together only when both are present; if either is missing
            // the target starts with a plain intent.
            if (stringExtra != null && stringExtra2 != null) {
                startActivity(new Intent(this, cls).putExtra("click_type", stringExtra).putExtra("click_value", stringExtra2));
            } else {
                startActivity(new Intent(this, cls));
            }
        } catch (Exception unused) {
            startActivity(new Intent(this, cls));
        }
    }

    @Override
    public void onBackPressed() {
        // Back press follows the same exit path, so a "Launch" screen still moves on to
        // MainActivity.
        finishWithLaunchCheck();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.trans_full_ads_activity);
        appMapper = AppMapperConstant.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            fullAdsType = intent.getStringExtra("full_ads_type");
        }
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            // Users with any billing purchase, and devices without a network, skip the ad checks
            // entirely.
            if (!Slave.hasAnyBillingPurchase(this) && Utils.isNetworkConnected(this)) {
                if ("Launch".equalsIgnoreCase(fullAdsType)) {
                    AHandler handler = AHandler.getInstance();
                    LaunchFullAdsCallback callback = new LaunchFullAdsCallback(this);
                    System.out.println("handle launch trans prompt full ads  " + DataHubConstant.launchCount +  " " + Slave.extraConfigThree );
                    GCMPreferences gCMPreferences = new GCMPreferences(this);
                    String name = getClass().getName();
                    // Records this activity's class name under "TransLaunch" before any ad
                    // decision is made.
                    gCMPreferences.editor.putString("TransLaunch", name);
                    gCMPreferences.editor.commit();
                    // One-off counts take priority: the first entry equal to the current launch
                    // count shows the ad and ends onCreate. For example, with counts [2, 5] and
                    // launchCount 5, the second entry matches.
                    if (Slave.launchNonRepeatCounts != null && Slave.launchNonRepeatCounts.size() > 0) {
                        for (int i = 0; i <  Slave.launchNonRepeatCounts.size(); i++) {
                            int nonRepeatCount =  Utils.getIntValue(Slave.launchNonRepeatCounts.get(i).launchCount);
                            System.out.println( "handle launch trans fullads  "+ DataHubConstant.launchCount +" " +  nonRepeatCount);
                            if (DataHubConstant.launchCount == nonRepeatCount) {
                                System.out.println("handle launch trans fullads non repeat..");
                                handler.showLaunchFullAds(this, callback);
                                return;
                            }
                        }
                    }
                    System.out.println("handle launch trans prompt repease "+ DataHubConstant.launchCount+" "+    Slave.extraConfigThree);
                    String str =    Slave.extraConfigThree;
                    // Repeat rule: the ad shows only when extraConfigThree gives a nonzero
                    // interval that divides launchCount. With interval 3, launch 6 shows the ad
                    // and launch 7 skips it; the zero check keeps the modulo from dividing by
                    // zero.
                    if (str == null || str.equalsIgnoreCase("") || Utils.getIntValue(  Slave.extraConfigThree) == 0 || DataHubConstant.launchCount %  Utils.getIntValue(  Slave.extraConfigThree) != 0) {
                        callback.onFullAdsClosed();
                    } else {
                        System.out.println("handle launch trans fullads repeat..");
                        handler.showLaunchFullAds(this, callback);
                    }
                } else {
                    finishWithLaunchCheck();
                }
            } else {
                finishWithLaunchCheck();
            }
        }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
