/*
 * Routes a notification tap to the right screen, then closes itself. It reads the splash and
 * dashboard activity class names saved in GCMPreferences and the click extras from the launching
 * intent. If both click extras are present and the value is the launch keyword, it starts engine
 * services and ads and opens the dashboard; any other value is forwarded to the splash screen.
 * Every branch ends in finish(), so this activity never stays on screen.
 */
package engine.app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.EngineHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

public class MapperActivity extends Activity {

    public String splashClassName;
    public String dashboardClassName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window keeps this short-lived routing screen from flashing visibly before
        // it finishes.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GCMPreferences gcmPreferences = new GCMPreferences(MapperActivity.this);
        // Both class names fall back to an empty string when the preference keys were never saved.
        splashClassName = gcmPreferences.preferences.getString("SplashName", "");
        dashboardClassName = gcmPreferences.preferences.getString("DashboardName", "");
        Intent intent = getIntent();


        String click_type = intent.getStringExtra("click_type");
        String click_value = intent.getStringExtra("click_value");
        System.out.println("0643 key value " +click_value);
        String packagename = intent.getStringExtra("PackageName");

        // check if have value for click type and click value
        if (click_type != null && click_value != null) {
            // check click value is not "gcm_applaunch"
            if (!click_value.equalsIgnoreCase("gcm_applaunch")) {
                // open splash intent if key not reserved keyword
                if (splashClassName != null) {
                    Intent openIntent = new Intent();
                    openIntent.setClassName(MapperActivity.this, splashClassName);
                    // NEW_TASK with CLEAR_TASK discards the existing task, so the splash screen
                    // becomes the root of a fresh task.
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The click extras and package name are passed on unchanged so the splash
                    // screen can act on them.
                    openIntent.putExtra("click_type", click_type);
                    openIntent.putExtra("click_value", click_value);
                    openIntent.putExtra("PackageName", packagename);
                    try {
                        startActivity(openIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            } else {
                if (dashboardClassName != null) {
                    AHandler handler = AHandler.getInstance();
                    // Services and ads are started here because a plain app launch skips the
                    // splash screen.
                    new EngineHandler(this).initServices(false, new AHandler.ServicesStartedListener(handler));
                    handler.initAds(this, new AHandler.AdsStartedListener(handler));
                    // The interstitial interval from Slave is converted to an int and stored
                    // before the dashboard opens.
                    Utils.storeInterval(this, Utils.toInt(Slave.interstitialInterval));
                    Intent openIntent = new Intent();
                    openIntent.setClassName(MapperActivity.this, dashboardClassName);
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Only the package name is forwarded, because the click type and value hold
                    // nothing beyond the launch keyword here.
                    openIntent.putExtra("PackageName", packagename);

                    try {
                        startActivity(openIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        } else {
            finish();
        }
    }
}
