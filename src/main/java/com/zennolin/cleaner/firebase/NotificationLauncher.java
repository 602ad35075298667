/*
 * Routes an incoming intent to one action chosen by which extra it carries. It checks type1
 * through type8 in that order, so the first extra present wins. Depending on the type it opens the
 * splash screen, views a URI, forwards text to InAppPrompt, runs a share, rate or more-apps
 * helper, just closes, or opens MapperActivity. With no matching extra or no intent it falls back
 * to the splash screen, and each branch calls finish after starting its action.
 */
package com.zennolin.cleaner.firebase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import engine.app.adshandler.AHandler;
import engine.app.serviceprovider.Utils;

import com.zennolin.cleaner.mapper.MapperActivity;
import com.zennolin.cleaner.splash.SplashActivity;

public class NotificationLauncher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before any content view is set, since a window feature cannot be
        // requested afterward.
        requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        AHandler.getInstance().v2CallOnBGLaunch(this);
        Intent intent = getIntent();
        if (getIntent() != null) {
            if(intent.getStringExtra("type1")!=null){
                System.out.println("please see type 1");
                do_main_work();
            }
            else if(intent.getStringExtra("type2")!=null){
                try {
                    System.out.println("please see type 2");
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    // If the URI cannot be parsed or no app can handle it, the exception is caught
                    // and the splash screen opens instead.
                    intent2.setData(Uri.parse(intent.getStringExtra("type2")));
                    startActivity(intent2);
                    finish();
                }catch (Exception e){
                    System.out.println("please see type 2 excp");
                    do_main_work();
                }

            }
            else if(intent.getStringExtra("type3")!=null){
                System.out.println("please see type 3");
                Intent i = new Intent(NotificationLauncher.this,InAppPrompt.class);
                // The key matches the one InAppPrompt reads, and its value must take the form
                // "imageUrl,target" for that screen to work.
                i.putExtra("Utility.INAPP_Text",intent.getStringExtra("type3"));
                startActivity(i);
                finish();
            }
            else if (intent.getStringExtra(FireBaseConstants.TYPE_4) != null) {
                Utils utils = new Utils();
                utils.shareUrl(this);
                finish();
            }
            else if (intent.getStringExtra(FireBaseConstants.TYPE_5) != null) {
                Utils utils = new Utils();
                utils.rateUs(this);
                finish();
            }
            else if (intent.getStringExtra(FireBaseConstants.TYPE_6) != null) {
                Utils utils = new Utils();
                utils.moreApps(this);
                finish();
            }
            else if (intent.getStringExtra(FireBaseConstants.TYPE_7) != null) {
               // Dismisses the launch without showing anything.
               finish();
            }
            else if (intent.getStringExtra(FireBaseConstants.TYPE_8) != null) {
                System.out.println("please see type 8 excp");
                // The value is read from the "type8" extra and passed on under "value_key".
                startActivity(new Intent(this, MapperActivity.class).putExtra("value_key", intent.getStringExtra("type8")));
                finish();
            }
            else {
                do_main_work();
            }
        } else {
            System.out.println("<<<checking FireBase.onCreate MainActivity ");
            do_main_work();
        }

    }

    private void do_main_work() {
        // finish only marks the activity to close once onCreate returns, so starting the splash
        // screen afterward still works from this context.
        finish();
        startActivity(new Intent(this, SplashActivity.class));
    }
}
