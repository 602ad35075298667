/*
 * Plays a short animation when launched from a home-screen shortcut, then hands over to
 * RocketActivity. initUi uses the launch intent's source bounds to move the animation frame over
 * the tapped icon, then calls play, which zooms the image in and spins it continuously. onResume
 * starts an AsyncTask whose completion schedules the switch to RocketActivity, with the isShortCut
 * extra, after 3000 ms. onPause and back both cancel the spin and finish, so leaving early ends
 * the sequence.
 */
package com.zennolin.cleaner.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.rocketanimation.RocketActivity;
import com.zennolin.cleaner.util.AppUsage;
import com.zennolin.cleaner.util.SystemInfoUtil;
import com.zennolin.cleaner.util.Utility;

import java.util.ArrayList;

public class ShortcutActivity extends AppCompatActivity {

    private int appKilled;
    private SystemInfoUtil systemInfoUtils;
    private ActivityManager activityManager;
    public static String phoneKey;
    private RelativeLayout relativeLayout;
    private FrameLayout bg;
    private ImageView imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcut_activity);
        relativeLayout = findViewById(R.id.parentLayout);
        initUi();
    }

    private void initUi() {

        // Source bounds are the screen rectangle of the tapped launcher icon and may be null, for
        // example when the activity is started without them; the frame then keeps its layout
        // position.
        Rect clickPosition = getIntent().getSourceBounds();
        System.out.println("clickPosition" + clickPosition);

        bg = findViewById(R.id.anim_layout);

        // Centre the animation on the launcher icon that was tapped
        if (clickPosition != null) {
            // Horizontal centre of the icon; for example, left 100 and width 80 give 140. y is the
            // vertical centre raised by clickSize, which is the shortcut_dpi dimension passed
            // through applyDimension as a dp value.
            int x = clickPosition.left + clickPosition.width() / 2;
            int clickSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.shortcut_dpi), getResources().getDisplayMetrics());
            int y = clickPosition.top + clickPosition.height() / 2 - clickSize;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
            // Margins place the frame's centre on (x, y). This relies on the frame having a fixed
            // width and height, because MATCH_PARENT and WRAP_CONTENT are negative constants and
            // would offset it.
            params.leftMargin = x - params.width / 2;
            params.topMargin = y - params.height / 2;
            bg.setLayoutParams(params);

            int dpi = (int) (getResources().getDisplayMetrics().density * 160.0f);
            System.out.println("ShortcutActivity.initUi dpi " + dpi + " " + clickSize + " offset");
        }



        play();


    }

    private void play() {
        bg.setVisibility(View.VISIBLE);
        imageview = (ImageView) findViewById(R.id.anim_image);
        imageview.setVisibility(View.VISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        imageview.startAnimation(animation1);

        // Keeps rotating by restarting itself at the end of each turn
        final Runnable r = new Runnable() {
            public void run() {
                // withEndAction needs API 16; on older versions only the zoom animation runs.
                if (Build.VERSION.SDK_INT >= 16) {
                    // Passing this as the end action starts another 360-degree, 500 ms turn
                    // whenever one ends, so the spin continues until the animator is cancelled.
                    imageview.animate().rotationBy(360).withEndAction(this).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 16) {
            imageview.animate().rotationBy(360).withEndAction(r).setDuration(500).setInterpolator(new LinearInterpolator()).start();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // clearAnimation removes only the zoom; the rotation runs on the view's property animator
        // and keeps going.
        imageview.clearAnimation();

        // A new task is started on every resume, and each schedules its own hand-off; the
        // isFinishing guard stops a late one.
        new AppAnimate().execute();

    }

    @Override
    protected void onPause() {
        super.onPause();
        imageview.clearAnimation();
        imageview.animate().cancel();
        // Finishing on pause means a hand-off still pending sees isFinishing and does nothing if
        // the user leaves within the 3000 ms.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        imageview.clearAnimation();
        imageview.animate().cancel();
        finish();

    }

    private void killBackGroundProcesses() {
        systemInfoUtils = new SystemInfoUtil(ShortcutActivity.this);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<AppUsage> apps = systemInfoUtils.getFilterRunningApps();

        Utility.getAvailableMemory(ShortcutActivity.this);
        for (AppUsage app : apps) {

            if (!app.getAppPackageName().equals("system") && !app.getAppPackageName().equals("com.android.phone") && !app.getAppPackageName().equals("com.phonebooster.ramusage")) {

                activityManager.restartPackage(app.getAppPackageName());

            }
        }

        ArrayList<AppUsage> appss = systemInfoUtils.getFilterRunningApps();
        appKilled = apps.size() - appss.size();
        if (appKilled <= 0) {
            appKilled = 1;
        }
        Utility.getAvailableMemory(ShortcutActivity.this);

    }

    /**
     * The background step returns at once, so the task only moves the start of the delay to
     * onPostExecute on the main thread.
     */
    private class AppAnimate extends AsyncTask<Void, Void, Void> {

        private long startTime;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Created in onPostExecute on the main thread, so the posted Runnable runs there too
            // and may touch views and start activities.
            final Handler handler = new Handler();
            // After 3000 ms it stops the rotation, closes this screen and opens RocketActivity
            // with isShortCut set to true, unless the screen was left (and finished) before.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    imageview.animate().cancel();
                    finish();
                    Intent intent = new Intent(ShortcutActivity.this, RocketActivity.class);
                    intent.putExtra("isShortCut", true);
                    startActivity(intent);
                }
            }, 3000);
        }
    }
}
