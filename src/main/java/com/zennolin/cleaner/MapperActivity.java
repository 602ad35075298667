/*
 * Acts as an invisible go-between for notification or link clicks. It reads a "click_type" and
 * "click_value" pair from the launching intent and forwards it to the splash screen or the main
 * screen, or launches nothing. A "url" type is forwarded unchanged, and a "deeplink" type is
 * matched against a fixed set of values in handleValue. Anything else, or a missing extra, just
 * closes the activity, and every path in the shown code ends in finish.
 */
package com.zennolin.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import engine.app.adshandler.AHandler;

import com.zennolin.cleaner.activity.MainActivity;
import com.zennolin.cleaner.splash.SplashActivity;

public class MapperActivity extends Activity {

    /**
     * Holds the launching intent; it is set once in onCreate and read only there.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background keeps this short-lived screen from flashing before it closes.
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        AHandler.getInstance().v2CallOnBGLaunch(MapperActivity.this);
        intent = getIntent();
        String key = intent.getStringExtra("click_type");
        String value = intent.getStringExtra("click_value");
        System.out.println("0643 key value " + value);
        // Both extras must be present; a null in either closes the screen without launching
        // anything.
        if (key == null || value == null) {
            finish();
        } else {
            // Type matching ignores case, so "URL" and "url" both take this branch, and the key
            // keeps its original case when forwarded.
            if (key.equalsIgnoreCase("url")) {
                launchAppWithMapper(key,value);
            } else if (key.equalsIgnoreCase("deeplink")) {
                handleValue(key, value);
            } else {
                finish();
            }

        }
    }

    /**
     * Hands the pair to the splash screen under the same extra names it was read from, then closes
     * this screen. For example, click_type "deeplink" with click_value "ram_key" arrives at the
     * splash screen as those same two extras.
     */
    private void launchAppWithMapper(String key, String value) {
        startActivity(new Intent(this, SplashActivity.class).putExtra("click_type", key).putExtra("click_value", value));
        finish();
    }

    /**
     * Only reached with a non-null value, because onCreate closes the screen on null; any
     * exception during dispatch lands in the catch below.
     */
    private void handleValue(String key, String value) {

        try {
            switch (value) {
                // Starts the splash screen with no extras, unlike the forwarded cases below.
                case "_splash_launch":
                    finish();
                    startActivity(new Intent(this, SplashActivity.class));
                    break;
                // Goes straight to the main screen, skipping the splash screen.
                case "gcm_applaunch":
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                    break;
                // There is no finish call before this one, but launchAppWithMapper finishes the
                // activity itself.
                case "gcm_moreapp":
                    launchAppWithMapper(key,"gcm_moreapp");

                    break;
                case "gcm_feedback":
                    finish();
                    launchAppWithMapper(key,"gcm_feedback");

                    break;
                case "gcm_rateapp":
                    finish();
                    launchAppWithMapper(key,"gcm_rateapp");
                    break;
                case "gcm_shareapp":
                    finish();
                    launchAppWithMapper(key,"gcm_shareapp");
                    break;
                case "gcm_removeads":
                    finish();
                    launchAppWithMapper(key,"gcm_removeads");
                    break;
                case "gcm_force_appUpdate":
                    finish();
                    launchAppWithMapper(key,"gcm_force_appUpdate");
                    break;
                case "ram_key":
                    finish();
                    launchAppWithMapper(key,"ram_key");
                    break;
                case "battery_key":
                    finish();
                    launchAppWithMapper(key,"battery_key");
                    break;
                case "storage_key":
                    finish();
                    launchAppWithMapper(key,"storage_key");
                    break;
                case "cache_key":
                    finish();
                    launchAppWithMapper(key,"cache_key");
                    break;

                case "junk_key":
                    finish();
                    launchAppWithMapper(key,"junk_key");
                    break;
                case "update_notification_key":
                    finish();
                    launchAppWithMapper(key,"update_notification_key");
                    break;
                case "cpu_cooler_key":
                    finish();
                    launchAppWithMapper(key,"cpu_cooler_key");
                    break;
                case "sleeping_key":
                    finish();
                    launchAppWithMapper(key,"sleeping_key");
                    break;

                case "batchuninstall_key":
                    finish();
                    launchAppWithMapper(key,"batchuninstall_key");
                    break;

                case "sw_update_key":
                    finish();
                    launchAppWithMapper(key,"sw_update_key");
                    break;
                case "appsbackup_key":
                    finish();
                    launchAppWithMapper(key,"appsbackup_key");
                    break;
                case "notification_cleaner_key":
                    finish();
                    launchAppWithMapper(key,"notification_cleaner_key");
                    break;
                case "apps_lock_key":
                    finish();
                    launchAppWithMapper(key,"apps_lock_key");
                    break;
                case "apps_setting_key":
                    finish();
                    launchAppWithMapper(key,"apps_setting_key");
                    break;

                case "duplicate_image":
                    finish();
                    launchAppWithMapper(key,"duplicate_image");
                    break;
                // Unknown deeplink values close the screen without launching anything.
                default:
                    finish();
                    break;

            }

        } catch (Exception e) {
            // Any exception while dispatching falls back to a splash launch with no extras.
            finish();
            startActivity(new Intent(this, SplashActivity.class));
        }
    }
}
