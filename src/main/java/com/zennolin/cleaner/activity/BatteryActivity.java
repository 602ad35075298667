/*
 * Runs a battery-saver screen. A broadcast receiver turns each battery broadcast into an estimated
 * remaining time, and one of two background loads then drives the on-screen sequence. The receiver
 * writes the shared fields remainhour, remainMi and roundOfTime, and every display method reads
 * them. When more than five minutes have passed since the stored timestamp, LoadApplication picks
 * random launchable apps, shows their icons in a six-column grid, lowers the shown time by five
 * minutes per app, counts it back up and explodes the icons row by row. Otherwise
 * LoadTaskApplication only shows the estimate. Both paths end in a chained ring animation, a zoom
 * animation, a full-screen ad call and finish.
 */
package com.zennolin.cleaner.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.listeners.TickerListener;
import com.zennolin.cleaner.notification.NotificationView;
import com.zennolin.cleaner.preference.BatteryPreference;
import engine.app.campaign.FullAdsUtil;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import tyrantgit.explosionfield.ExplosionField;

public class BatteryActivity extends AppCompatActivity {

    /**
     * Hidden until the ring sequence ends, then shown and zoomed by zoomAnimation; flip also
     * targets it.
     */
    private ImageView my_view;

    private PackageManager packageManager = null;

    /**
     * Every installed app that has a launch intent, in shuffled order; rebuilt by whichever
     * background task runs.
     */
    private ArrayList<ApplicationInfo> appList = new ArrayList<>();
    private ArrayList<ApplicationInfo> randomApps = new ArrayList<>();

    private Timer timer;

    private LoadingAdapter adapter;

    private TextView mExtTime;

    private RecyclerView gridView;

    private HoloCircularProgressBar holoCircularProgressBar;
    private NotificationView notificationView;
    private FrameLayout layout;

    private LinearLayout linearLayout;
    private TextView scanningAppName;
    private Animation zoomin, zoomout;

    private LinearLayout slideLayout;
    private TextView mExtendTime;
    private LinearLayout timeLayout;
    private TickerView tickerHour, tickerMin;
    private LinearLayout adsBannerbattery;

    private RelativeLayout batteryLayout;

    /**
     * Remaining-time estimate written by MyBroadCast. roundOfTime is in total minutes, remainhour
     * and remainMi are its split into hours and 0–59 minutes. All three stay 0 until a battery
     * broadcast has been processed.
     */
    private int remainhour = 0;
    private int remainMi = 0;
    private double remainingTime = 0;
    private int roundOfTime = 0;


    private Context mContext;
    /**
     * Next target for the progress ring and the stop condition of its animation chain. It starts
     * at 0.25 in onCreate and grows by 0.25 on every animateHoloCir call.
     */
    private float TruitonProgress;
    private BatteykillAdapter batterykillAdapter;
    private int scale = 0;
    private int level = 0;
    private float percentage = 0;
    private int mProgressStatus = 0;
    /**
     * Main-thread handler created in setTick. setScanningText posts through it and
     * explodeAnimation removes timedTask from it, so setTick has to run before either of them.
     */
    private Handler handler;

    AnimatorSet set;
    private Handler myHandler;
    private Runnable myRunnable;
    private Runnable timedTask;
    /**
     * Random subset chosen in the background task. Its size sets the grid, the scanning text, the
     * animation durations and the five-minutes-per-app figure.
     */
    private ArrayList<ApplicationInfo> randomAppsList;

    private ExplosionField explosionField;
    private BatteryPreference preferences;
    /**
     * Becomes true only on the LoadApplication path, right after setScanningText creates timer. It
     * guards timer.cancel and chooses the ad text in zoomAnimation.
     */
    private Boolean checkTimer = false;
    private MyBroadCast broCast;

    /**
     * Capacity in mAh as returned by getBatteryCapacity; stays 0 if the reflective read fails.
     */
    double batteryCapacity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

        setContentView(R.layout.battery_activity);
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mActionBarToolbar.setTitle(getApplicationContext().getResources().getString(R.string.batterysaver));
        mActionBarToolbar.setTitleTextColor(-1);

        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // One asset font shared by both tickers and the three text views below.
        Typeface fnt = Typeface.createFromAsset(getAssets(), "fonts/main.ttf");

        packageManager = getPackageManager();

        adsBannerbattery = (LinearLayout) findViewById(R.id.adsBannerbattery);
        // The banner view from FullAdsUtil is added into the empty container that the layout
        // provides.
        adsBannerbattery.addView(FullAdsUtil.getBanner(BatteryActivity.this));


        // Attaches the explosion overlay to the window. explodeAnimation draws on it later, so
        // this has to happen before any explode call.
        explosionField = ExplosionField.attach2Window(this);
        batteryLayout = (RelativeLayout) findViewById(R.id.batteryLayout);
        holoCircularProgressBar = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar);

        layout = (FrameLayout) findViewById(R.id.tickerLayout);
        linearLayout = (LinearLayout) findViewById(R.id.imageLayout);
        timeLayout = (LinearLayout) findViewById(R.id.timeLayout);
        slideLayout = (LinearLayout) findViewById(R.id.slideLayout);

        tickerHour = (TickerView) findViewById(R.id.hourText);
        tickerHour.setTypeface(fnt);
        tickerHour.setTextColor(getResources().getColor(R.color.White));
        tickerMin = (TickerView) findViewById(R.id.minText);
        tickerMin.setTypeface(fnt);
        tickerMin.setTextColor(getResources().getColor(R.color.White));

        mExtendTime = (TextView) findViewById(R.id.extendTime);
        mExtendTime.setTypeface(fnt);
        mExtTime = (TextView) findViewById(R.id.extTime);
        mExtTime.setTypeface(fnt);
        scanningAppName = (TextView) findViewById(R.id.scanning);
        scanningAppName.setTypeface(fnt);
        gridView = (RecyclerView) findViewById(R.id.gv);

        mContext = getApplicationContext();
        // Starts one of the two background loads. slideLayout has to be looked up above this call,
        // because the short path hides it at once. The task's onPostExecute runs on the main
        // thread, so it cannot run before onCreate returns.
        isFiveMin();

        broCast = new MyBroadCast();
        // MyBroadCast already writes these fields because it is an inner class. The listener
        // writes them again and gives both tickers the digit character list, so that digit changes
        // roll.
        broCast.setBroadCastTickerListener(new TickerListener() {
            @Override
            public void setTimeTicker(int remainhour, int remainMi, int roundOfTime) {

                System.out.println("here is the time " + remainhour + " " + remainMi);

                // TickerView animates only between characters in its character lists, so the
                // number list must be set before numeric text is shown.
                tickerHour.setCharacterLists(TickerUtils.provideNumberList());
                tickerMin.setCharacterLists(TickerUtils.provideNumberList());

                BatteryActivity.this.remainhour = remainhour;
                BatteryActivity.this.remainMi = remainMi;
                BatteryActivity.this.roundOfTime = roundOfTime;
            }


        });


        // The same receiver instance is registered on the application context for three filters.
        // The single unregisterReceiver in onDestroy removes every filter of that receiver.
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state reaches the receiver soon
        // after it registers.
        IntentFilter batteryStatus = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        mContext.registerReceiver(broCast, batteryStatus);



        IntentFilter timeTicker = new IntentFilter(Intent.ACTION_TIME_TICK);

        mContext.registerReceiver(broCast, timeTicker);

        IntentFilter batteryUsage = new IntentFilter(Intent.ACTION_POWER_USAGE_SUMMARY);

        mContext.registerReceiver(broCast, batteryUsage);
        my_view = (ImageView) findViewById(R.id.my_view);
        notificationView = new NotificationView();


        // Animates setBackgroundColor on the layout through four colours over five seconds.
        // ArgbEvaluator blends each neighbouring pair, so the fade runs from the primary colour to
        // green, then orange, then red.
        ObjectAnimator colorFade = ObjectAnimator.ofObject(batteryLayout, "backgroundColor",
                new ArgbEvaluator(), getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.battery_boostergreen),
                getResources().getColor(R.color.battery_boosterorange),
                getResources().getColor(R.color.battery_boosterred));
        colorFade.setDuration(5000);
        colorFade.start();

        // Starting point of the ring chain. It is set here, before any onPostExecute can read it.
        TruitonProgress = 0.25f;

        // White arc on the dark primary background; only the arc's progress is animated later.
        holoCircularProgressBar.setProgressColor(getResources().getColor(R.color.White));
        holoCircularProgressBar.setProgressBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the activity and then asks FullAdsUtil for a full-screen ad with
        // false. The event still goes on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                new FullAdsUtil().showFullAdsGeneric(BatteryActivity.this,false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }




    public void setRandomText() {


        myHandler = new Handler();
        myRunnable = new Runnable() {

            @Override
            public void run() {
                Random r = new Random();
                // remainMi comes from a modulo by 60 and lies between 0 and 59, so the bound stays
                // between 1 and 60, which nextInt requires to be positive.
                int i1 = r.nextInt(60 - remainMi);


                // Posts itself again, so it runs every 500 ms after the first run at 100 ms.
                myHandler.postDelayed(this, 500);
            }
        };
        myHandler.postDelayed(myRunnable, 100);
    }

    /**
     * Filled in by doPostWork. extendTimeBefore is roundOfTime minus five minutes per listed app,
     * split into extendBhour and extendBMint.
     */
    int extendTimeBefore = 0;
    int extendBhour = 0;
    int extendBMint = 0;

    /**
     * Running values that setTick counts up. extendmint starts at 5 and is never reset to that
     * value between calls.
     */
    int extendhour = 0;
    int extendmint = 5;

    /**
     * Makes the minute ticker climb by 7 every 500 ms. Starting from 5 it shows 12, 19 and so on
     * up to 61. When it passes 60, the hour goes up by one and the minute display switches to
     * mint; the count restarts from 0 on the next tick.
     */
    public void setTick(int bhour, int mint) {

        extendhour = bhour;

        handler = new Handler();
        timedTask = new Runnable() {

            @Override
            public void run() {


                extendmint = extendmint + 7;

                tickerMin.setText(String.valueOf(extendmint));

                if (extendmint > 60) {

                    extendhour = extendhour + 1;
                    System.out.println("extendhour" + extendhour);
                    extendmint = 0;
                    tickerMin.setText("" + mint);
                    tickerHour.setText("" + extendhour);

                }


                // Posting again keeps the count going. explodeAnimation ends it by removing
                // timedTask from handler once it reaches the last row.
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(timedTask, 100);
    }

    private void flipIt(View view) {
        // Turns the view about its vertical axis from 290 to 360 degrees over one second, easing
        // in and out.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 290f, 360f);
        anim.setDuration(1000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    private void flip() {
        // Loads the flip animator set from resources and plays it on my_view.
        set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip);
        set.setTarget(my_view);
        set.start();
    }


    // Reads the battery capacity (mAh) from the hidden PowerProfile class via reflection.
    public void getBatteryCapacity(Context con) {
        // PowerProfile is built reflectively with a Context argument. If that fails, the instance
        // stays null and the second step fails as well.
        Object mPowerProfile_ = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(con);
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            // getAveragePower returns a boxed Double, which the cast unboxes. On any failure the
            // stack trace is printed and batteryCapacity keeps its previous value. That value
            // starts at 0, which puts it in the lowest tier in onReceive.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile_, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Keeps only apps that the package manager can launch. An exception on one package skips just
     * that package.
     */
    private ArrayList<ApplicationInfo> checkForLaunchIntent(ArrayList<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> applist = new ArrayList<>();
        for (ApplicationInfo info : list) {
            try {
                if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                    applist.add(info);
                    System.out.println("<<< applist Size" + applist.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The shuffle makes randomApps' prefix of the list a random pick.
        Collections.shuffle(applist);

        return applist;
    }

    // Explodes the grid icons row by row (six per row), one row every 1.5 seconds.
    private void explodeAnimation() {

        try {
            // The grid has six columns, so num is the count of full rows and mod the size of the
            // partial last row. Example: 14 apps give num 2 and mod 2, which means two full rows
            // and two icons in a third row.
            int num = randomAppsList.size() / 6;
            int mod = randomAppsList.size() % 6;

            System.out.println("Hello rowan check here list size after " + randomAppsList.size() + " num " + num + " mod " + mod);

            // The branches below cover every num from 0 to 4 when mod is 0, and every num from 0
            // to 3 when mod is not 0. Any other combination explodes nothing.
            if (mod == 0) {

                if (num == 1) {
                    for (int i = 0; i < 6; i++) {

                        // getChildAt counts the grid's attached child views, so indices 0–5 form
                        // the first row, 6–11 the second, and so on.
                        explosionField.explode(gridView.getChildAt(i));

                        // When a set icon of the last row is reached, the count started by setTick
                        // stops and both tickers go back to the current estimate remainhour and
                        // remainMi.
                        if (i == 4) {
                            handler.removeCallbacks(timedTask);
                            tickerHour.setText("" + remainhour);
                            tickerMin.setText("" + remainMi);
                            System.out.println("Rowan " + randomAppsList.get(i).name);
                        }


                    }
                } else {
                    if (num == 2) {

                        for (int i = 0; i < 6; i++) {

                            explosionField.explode(gridView.getChildAt(i));

                            if (i == 5) {
                                System.out.println("inside if if i" + i);

                                // Each further row is posted 1500 ms after the previous one, so a
                                // second row explodes at 1.5 s, a third at 3 s and a fourth at 4.5
                                // s.
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int j = 6; j < 12; j++) {
                                                    System.out.println("inside if if i 01" + j);

                                                    explosionField.explode(gridView.getChildAt(j));

                                                    if (j == 11) {
                                                        System.out.println("inside if if i 04");

                                                        handler.removeCallbacks(timedTask);
                                                        tickerHour.setText("" + remainhour);
                                                        tickerMin.setText("" + remainMi);
                                                    }


                                                }


                                            }

                                        }, 1500);
                                System.out.println("inside if if i 02");

                            }

                        }
                        System.out.println("inside if if i 03");

                    } else {
                        if (num == 3) {
                            for (int i = 0; i < 6; i++) {

                                explosionField.explode(gridView.getChildAt(i));
                                if (i == 5) {


                                    new android.os.Handler().postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    for (int j = 6; j < 12; j++) {


                                                        explosionField.explode(gridView.getChildAt(j));

                                                        if (j == 11) {


                                                            new android.os.Handler().postDelayed(
                                                                    new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            for (int k = 12; k < 18; k++) {

                                                                                explosionField.explode(gridView.getChildAt(k));
                                                                                if (k == 15) {
                                                                                    handler.removeCallbacks(timedTask);
                                                                                    tickerHour.setText("" + remainhour);
                                                                                    tickerMin.setText("" + remainMi);
                                                                                }
                                                                            }
                                                                        }

                                                                    }, 1500);


                                                        }


                                                    }


                                                }

                                            }, 1500);


                                }


                            }
                        } else {
                            if (num == 4) {
                                for (int i = 0; i < 6; i++) {

                                    explosionField.explode(gridView.getChildAt(i));

                                    if (i == 5) {


                                        new android.os.Handler().postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        for (int j = 6; j < 12; j++) {
                                                            explosionField.explode(gridView.getChildAt(j));

                                                            if (j == 11) {


                                                                new android.os.Handler().postDelayed(
                                                                        new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                for (int k = 12; k < 18; k++) {

                                                                                    explosionField.explode(gridView.getChildAt(k));
                                                                                    if (k == 17) {


                                                                                        new android.os.Handler().postDelayed(
                                                                                                new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        for (int l = 18; l < 24; l++) {

                                                                                                            explosionField.explode(gridView.getChildAt(l));
                                                                                                            if (l == 21) {
                                                                                                                handler.removeCallbacks(timedTask);
                                                                                                                tickerHour.setText("" + remainhour);
                                                                                                                tickerMin.setText("" + remainMi);
                                                                                                            }
                                                                                                        }
                                                                                                    }

                                                                                                }, 1500);


                                                                                    }
                                                                                }
                                                                            }

                                                                        }, 1500);


                                                            }


                                                        }


                                                    }

                                                }, 1500);


                                    }


                                }
                            }
                        }
                    }
                }

            } else if (num == 0) {
                // Fewer than six apps: all of them explode at once, and the tickers are reset at
                // index 1.
                for (int i = 0; i < mod; i++) {

                    explosionField.explode(gridView.getChildAt(i));

                    if (i == 1) {
                        handler.removeCallbacks(timedTask);
                        tickerHour.setText("" + remainhour);
                        tickerMin.setText("" + remainMi);
                    }


                }
            } else if (num == 1) {
                // One full row plus a partial one. For example, with 10 apps, icons 0–5 explode
                // now and icons 6–9 after 1.5 s; the tickers are reset at index 6, the first icon
                // of the partial row.
                for (int i = 0; i < 6; i++) {

                    explosionField.explode(gridView.getChildAt(i));

                    if (i == 5) {
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int j = 6; j < mod + 6; j++) {
                                            explosionField.explode(gridView.getChildAt(j));

                                            if (j == 6) {
                                                handler.removeCallbacks(timedTask);
                                                tickerHour.setText("" + remainhour);
                                                tickerMin.setText("" + remainMi);
                                            }
                                        }
                                    }

                                }, 1500);
                    }
                }

            }else if (num == 2) {
                // Example with 14 apps: rows at 0 s and 1.5 s, then icons 12 and 13 at 3 s, with
                // the tickers reset at index 12.
                for (int i = 0; i < 6; i++) {

                    explosionField.explode(gridView.getChildAt(i));
                    if (i == 5) {


                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int j = 6; j < 12; j++) {


                                            explosionField.explode(gridView.getChildAt(j));

                                            if (j == 11) {


                                                new android.os.Handler().postDelayed(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                for (int k = 12; k < mod + 12; k++) {

                                                                    explosionField.explode(gridView.getChildAt(k));
                                                                    if (k == 12) {
                                                                        handler.removeCallbacks(timedTask);
                                                                        tickerHour.setText("" + remainhour);
                                                                        tickerMin.setText("" + remainMi);
                                                                    }
                                                                }
                                                            }

                                                        }, 1500);


                                            }


                                        }


                                    }

                                }, 1500);


                    }


                }
            } else if (num == 3) {
                // Example with 23 apps: full rows at 0 s, 1.5 s and 3 s, then icons 18–22 at 4.5
                // s, with the tickers reset at index 18.
                for (int i = 0; i < 6; i++) {

                    explosionField.explode(gridView.getChildAt(i));

                    if (i == 5) {


                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int j = 6; j < 12; j++) {
                                            explosionField.explode(gridView.getChildAt(j));

                                            if (j == 11) {


                                                new android.os.Handler().postDelayed(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                for (int k = 12; k < 18; k++) {

                                                                    explosionField.explode(gridView.getChildAt(k));
                                                                    if (k == 17) {


                                                                        new android.os.Handler().postDelayed(
                                                                                new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        for (int l = 18; l < mod + 18; l++) {

                                                                                            explosionField.explode(gridView.getChildAt(l));
                                                                                            if (l == 18) {
                                                                                                handler.removeCallbacks(timedTask);
                                                                                                tickerHour.setText("" + remainhour);
                                                                                                tickerMin.setText("" + remainMi);
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                }, 1500);


                                                                    }
                                                                }
                                                            }

                                                        }, 1500);


                                            }


                                        }


                                    }

                                }, 1500);


                    }


                }
            }

        } catch (IndexOutOfBoundsException e) {


            // Any exception raised in the code that runs directly here ends the activity.
            finish();
        } catch (Exception e) {
            finish();
        }
    }


    /**
     * Position in the scanning list. It is shared across timer ticks, starts at 0 and is never
     * reset.
     */
    int index = 0;

    private void setScanningText(final ArrayList<ApplicationInfo> apps1) {

        try {
            // The Timer fires on its own background thread every 500 ms, starting at once. Each
            // tick posts its work to handler, because the views may only be changed on the main
            // thread.
            timer = new Timer();

            TimerTask task = new TimerTask() {

                @Override
                public void run() {

                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (apps1 != null && apps1.size() != 0) {
                                try {
                                    // Shows the boost string followed by the app's label. An
                                    // out-of-range index throws inside this try, and the exception
                                    // is ignored.
                                    scanningAppName.setText((getResources().getString(R.string.boost)) + apps1.get(index).loadLabel(packageManager));
                                } catch (Exception e) {

                                }


                            }

                            // index stops growing at size + 1. Once it is past the last app, the
                            // get above throws and the text keeps the last label. With 14 apps,
                            // labels 0–13 take about seven seconds.
                            if (index <= apps1.size())
                                index++;

                        }

                    });

                }
            };

            timer.schedule(task, 0, 500);
        } catch (Exception e) {

        }


    }


    /**
     * A ListAdapter that builds a new 70 by 70 pixel icon view on each getView call and ignores
     * convertView. The background tasks assign it to adapter.
     */
    private class LoadingAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ApplicationInfo> randomAppsList;
        private PackageManager packageManager;

        public LoadingAdapter(Context context, ArrayList<ApplicationInfo> randomApps) {
            this.context = context;
            this.randomAppsList = randomApps;
            packageManager = context.getPackageManager();
        }


        @Override
        public int getCount() {
            return randomAppsList.size();
        }

        @Override
        public Object getItem(int position) {
            return randomAppsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView mImage = new ImageView(BatteryActivity.this);
            mImage.setImageDrawable(randomAppsList.get(position).loadIcon(packageManager));
            mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImage.setLayoutParams(new AbsListView.LayoutParams(70, 70));
            return mImage;

        }
    }
    /**
     * RecyclerView adapter that is attached to the grid. Each holder inflates demo_layout and
     * shows one app icon in the ImageView with id listView.
     */
    public class BatteykillAdapter extends RecyclerView.Adapter<BatteykillAdapter.ViewHolder> {
        private Context context;
        private PackageManager packageManager;
        private ArrayList<ApplicationInfo> randomAppsList;
        private ImageView imageView;

        public BatteykillAdapter(Context context, ArrayList<ApplicationInfo> randomApps) {
            this.context = context;
            this.randomAppsList = randomApps;
            packageManager = context.getPackageManager();
        }

        @Override
        public BatteykillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_layout, parent, false);

            return new BatteykillAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BatteykillAdapter.ViewHolder holder, int position) {
            // The tag stores the adapter position on the icon view.
            holder.imageView.setImageDrawable(randomAppsList.get(position).loadIcon(packageManager));
            holder.imageView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return randomAppsList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.listView);


            }
        }
    }

    /**
     * Turns battery broadcasts into the remaining-time fields and hands them to the registered
     * TickerListener.
     */
    private class MyBroadCast extends BroadcastReceiver {
        private TickerListener tickerListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Battery, time-tick and power-usage intents all arrive here, and only battery ones
            // carry these extras. For the other two both reads return -1, and the previous
            // estimate is kept.
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            if (scale <= 0 || level < 0) {
                return;
            }
            // Example: level 57 with scale 100 gives 0.57 and a status of 57. The int cast
            // truncates, so 0.575 also gives 57.
            percentage = (level / (float) scale);
            mProgressStatus = (int) ((percentage) * 100);
            // Capacity is read again on every battery broadcast, before the tier is chosen.
            getBatteryCapacity(context);
            System.out.println("battery capacity"+batteryCapacity);

            // Lowest tier, which also covers a failed read (0): 80 / 5 = 16 hours, which is 960
            // minutes, shown as 16 h 0 min.
            if(batteryCapacity<=2000){

                remainingTime = mProgressStatus / 5d;

                System.out.println("remain Timing in 2000" + remainingTime);

                roundOfTime = (int) Math.round(remainingTime * 60d);
                System.out.println("remain in 2000" + roundOfTime);

                remainhour = roundOfTime / 60;
                System.out.println("remain in hour " + remainhour);

                remainMi = (int) roundOfTime % 60;
                System.out.println("remain mint in 2000" + remainMi);

            }
            else {
                // Example at 3000 mAh: 57 / 4 = 14.25 h, so 855 minutes, shown as 14 h 15 min. A
                // capacity above 3000 uses the last tier.
                if (batteryCapacity <= 2500) {

                    // Example: 57 / 4.5 = 12.667 hours, which rounds to 760 minutes and shows as
                    // 12 h 40 min.
                    remainingTime = mProgressStatus / 4.5d;

                    System.out.println("remain Timing in 2500" + remainingTime);

                    roundOfTime = (int) Math.round(remainingTime * 60d);
                    System.out.println("remain in 2500" + roundOfTime);

                    remainhour = roundOfTime / 60;
                    System.out.println("remain hour in 2500" + remainhour);

                    remainMi = (int) roundOfTime % 60;
                    System.out.println("remain mint" + remainMi);

                } else if (batteryCapacity <= 3000) {

                    remainingTime = mProgressStatus / 4d;

                    System.out.println("remain Timing in 3000" + remainingTime);

                    roundOfTime = (int) Math.round(remainingTime * 60d);
                    System.out.println("remain in 3000" + roundOfTime);

                    remainhour = roundOfTime / 60;
                    System.out.println("remain hour in 3000" + remainhour);

                    remainMi = (int) roundOfTime % 60;
                    System.out.println("remain mint in 3000" + remainMi);

                }else{

                    // Example: 50 / 3 = 16.667 hours, which rounds to 1000 minutes and shows as 16
                    // h 40 min.
                    remainingTime = mProgressStatus / 3d;

                    System.out.println("remain Timing in 4000" + remainingTime);

                    roundOfTime = (int) Math.round(remainingTime * 60d);
                    System.out.println("remain in 4000" + roundOfTime);

                    remainhour = roundOfTime / 60;
                    System.out.println("remain hour in 4000" + remainhour);

                    remainMi = (int) roundOfTime % 60;
                    System.out.println("remain mint in 4000" + remainMi);


                }
            }

            // Until setBroadCastTickerListener has run, the values are stored in the fields but no
            // listener is called.
            if (tickerListener != null) {
                tickerListener.setTimeTicker(remainhour, remainMi, roundOfTime);

            }

        }


        public void setBroadCastTickerListener(TickerListener listener) {
            this.tickerListener = listener;

        }
    }

    private void doPostWork() {
        // Example: roundOfTime 855 with 14 apps gives 855 - 70 = 785, shown as 13 h 5 min, while
        // mExtendTime shows the full estimate and mExtTime shows 70 min. If no battery broadcast
        // has arrived, roundOfTime is 0 and the result is negative; -70 becomes -1 and -10,
        // because Java division and remainder truncate toward zero.
        extendTimeBefore = roundOfTime - (randomAppsList.size() * 5);

        System.out.println(roundOfTime + "extendTimeBefore" + extendTimeBefore);
        extendBhour = extendTimeBefore / 60;
        System.out.println("extendTimeBefore hour" + extendBhour);
        extendBMint = extendTimeBefore % 60;
        System.out.println("extendTimeBefore mint" + extendBMint);

        String bhour = extendBhour + ":" + extendBMint;

        tickerHour.setText("" + extendBhour);
        tickerMin.setText("" + extendBMint);
        mExtendTime.setText(getString(R.string.extended_time)+remainhour +getString(R.string.hr) + remainMi+getString(R.string.min));


        System.out.println("randomAppsList extendTimeBefore after" + remainhour + ":" + remainMi+">>"+randomAppsList.size());

        mExtTime.setText(getString(R.string.boosted_time) + (randomAppsList.size() * 5)+getString(R.string.min));
        // Counts up from the reduced hour. The minute value passed here only replaces the display
        // when the minutes wrap.
        setTick(extendBhour, remainMi);
    }

    private void doWork() {
        // Short path: shows the estimate unchanged and hides the gained-time line.
        tickerHour.setText("" + remainhour);
        tickerMin.setText("" + remainMi);
        mExtendTime.setText(getString(R.string.time)+remainhour +getString(R.string.hr) + remainMi+getString(R.string.min));
        mExtTime.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters through mContext, the same context used for registerReceiver; this removes
        // all three filters.
        mContext.unregisterReceiver(broCast);
    }

    /**
     * Full sequence: list apps off the main thread, then run the grid, scanning text, countdown,
     * ring and explosions.
     */
    private class LoadApplication extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            holoCircularProgressBar.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Listing and checking installed packages can be slow, so it runs here rather than on
            // the main thread.
            appList = checkForLaunchIntent((ArrayList<ApplicationInfo>) packageManager
                    .getInstalledApplications(PackageManager.GET_META_DATA));
            System.out.println("applist size " + appList.size());

            randomAppsList = randomApps(appList);
            adapter = new LoadingAdapter(BatteryActivity.this, randomAppsList);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            System.out.println("roundOfTime" + roundOfTime);
            // doPostWork calls setTick, which creates handler. It must come before
            // setScanningText, which posts through handler.
            doPostWork();


            Context context = getApplicationContext();
            // Six columns, matching the six icons per row that explodeAnimation assumes.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 6);
            gridView.setLayoutManager(mLayoutManager);
            batterykillAdapter = new BatteykillAdapter(BatteryActivity.this, randomAppsList);
            gridView.setAdapter(batterykillAdapter);


            if (holoCircularProgressBar != null) {


                linearLayout.setVisibility(View.GONE);

                holoCircularProgressBar.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                // Chain trace: this call animates to 0.75 and raises TruitonProgress to 0.5. Each
                // end then animates to the current value, which gives 0.5, 0.75 and 1.0. After the
                // last call TruitonProgress is 1.25, above 1, so the chain stops there.
                animateHoloCir(0.75f, holoCircularProgressBar, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (TruitonProgress <= 1) {
                            animateHoloCir(TruitonProgress, holoCircularProgressBar, this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                setScanningText(randomAppsList);
                checkTimer = true;
            }

            // Waits two seconds so that the grid has laid out its child views before getChildAt is
            // used.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    explodeAnimation();
                }
            }, 2000);

        }
    }

    /**
     * Short path: the same app load and ring chain, but without the grid, scanning text, timer or
     * explosions. randomAppsList is still needed, because animateHoloCir takes its durations from
     * the list size.
     */
    private class LoadTaskApplication extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            holoCircularProgressBar.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            appList = checkForLaunchIntent((ArrayList<ApplicationInfo>) packageManager
                    .getInstalledApplications(PackageManager.GET_META_DATA));


            randomAppsList = randomApps(appList);
            adapter = new LoadingAdapter(BatteryActivity.this, randomAppsList);

            System.out.println("randomAppsList in AsyncTask" + randomAppsList.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // Shows the unchanged estimate before the ring starts.
            doWork();


            if (holoCircularProgressBar != null) {


                linearLayout.setVisibility(View.GONE);

                holoCircularProgressBar.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                animateHoloCir(0.75f, holoCircularProgressBar, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (TruitonProgress <= 1) {
                            animateHoloCir(TruitonProgress, holoCircularProgressBar, this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

        }
    }

    /**
     * Animates the ring's progress to the given value. It adds an internal listener and then the
     * caller's, so on end the internal check runs first.
     */
    private void animateHoloCir(final float progress, HoloCircularProgressBar progressBar, final Animator.AnimatorListener listener) {
        ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat
                (progressBar, "progress", progress);
        // 100 ms per listed app, so 14 apps give 1.4 seconds per step.
        progressBarAnimator.setDuration(randomAppsList.size() * 100);
        progressBarAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Steps of 0.25f are exact in binary, so this equality holds only for the step
                // that raised the value to 1.25, which is the last one.
                if (TruitonProgress == 1.25) {
                    // The wait is the app count plus 200 ms, for example 214 ms for 14 apps. It
                    // then swaps the ring for the result image and starts the zoom.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Only the LoadApplication path creates timer, and checkTimer
                                    // is true only on that path, so cancel is never reached with
                                    // timer unset.
                                    if (checkTimer) {

                                        timer.cancel();
                                    }
                                    scanningAppName.setVisibility(View.GONE);
                                    holoCircularProgressBar.setVisibility(View.GONE);
                                    layout.setVisibility(View.GONE);
                                    linearLayout.setVisibility(View.VISIBLE);
                                    zoomAnimation();
                                    my_view.setVisibility(View.VISIBLE);
                                    mExtendTime.setVisibility(View.VISIBLE);


                                }
                            },
                            randomAppsList.size() + 200);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        progressBarAnimator.addListener(listener);
        progressBarAnimator.reverse();
        progressBarAnimator.start();
        // Raised after start, so an end listener always sees the value for the next step.
        TruitonProgress = TruitonProgress + 0.25f;
    }

    private void zoomAnimation() {
        // These locals hide the zoomin and zoomout fields, which stay unset.
        Animation zoomin = AnimationUtils.loadAnimation(BatteryActivity.this, R.anim.battery_zoomin);
        Animation zoomout = AnimationUtils.loadAnimation(BatteryActivity.this, R.anim.battery_zoomout);

        // Zoom-out plays first, and its end starts zoom-in. The end of zoom-in shows the ad and
        // finishes the activity.
        my_view.startAnimation(zoomout);
        zoomin.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {


                System.out.println("Zoom In Animation 1");

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

                System.out.println("Zoom In Animation 3");


            }

            @Override
            public void onAnimationEnd(Animation arg0) {


                System.out.println("Zoom In Animation 2");
                if (checkTimer) {

                    // On the full path, the text lists the estimate and five minutes per listed
                    // app; otherwise it lists the estimate only.
                    new FullAdsUtil().showFullAdsCustom(BatteryActivity.this,"battery_key",getString(R.string.extended_time) +" " +remainhour +" " +getString(R.string.hr) +" " + remainMi+" "+getString(R.string.min),getString(R.string.boosted_time) + (randomAppsList.size() * 5)+""+getString(R.string.min), true);

                } else {

                    new FullAdsUtil().showFullAdsCustom(BatteryActivity.this,"battery_key", "Battery Boosted", getString(R.string.time) +" " + remainhour + " " +getString(R.string.hr) +" " + remainMi+getString(R.string.min), true);

                }
                // Runs right after the ad call, so the screen closes whichever branch ran.
                finish();

            }


        });
        zoomout.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {


                System.out.println("Zoom out Animation 1");

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

                System.out.println("Zoom out Animation 1");

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                my_view.startAnimation(zoomin);
                System.out.println("Zoom out Animation 1");


            }


        });

    }

    /**
     * Takes the first 10–23 entries of the already shuffled list, so the pick is random. If fewer
     * launchable apps exist than the number drawn, a smaller random count is taken, or all of
     * them when there are five or fewer.
     */
    private ArrayList<ApplicationInfo> randomApps(ArrayList<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> randomApps = new ArrayList<>();
        Random r = new Random();
        // The bound of 14 plus the offset of 10 sets how many leading entries are taken.
        int i1 = r.nextInt(14) + 10;

        if (i1 <= list.size()) {
            for (int i = 0; i < i1; i++) {
                randomApps.add(list.get(i));
                System.out.println("randomApps random apps result <=" + i1 + " >>" + randomApps.size());
            }
        } else {
            if (list.size() > 5) {
                Random rand = new Random();
                // The size > 5 check keeps the bound at 1 or more. Example: with 12 apps the count
                // is 5 to 11, which is always fewer than the list size.
                int num = rand.nextInt(list.size() - 5) + 5;
                for (int i = 0; i < num; i++) {
                    randomApps.add(list.get(i));
                    System.out.println("randomApps random apps result >= " + num + " >>" + randomApps.size());

                }
            } else {
                randomApps.addAll(list);
            }
        }

        System.out.println("randomApps random apps size" + randomApps.size());
        return randomApps;
    }


    /**
     * Compares the current time with the value returned by getLastExitTime. More than 300000 ms
     * (five minutes) stores the current time through setLastTimeStamp and starts the full
     * sequence; anything shorter starts the short path and hides slideLayout.
     */
    private void isFiveMin() {
        preferences = new BatteryPreference(getApplicationContext());
        long lastTimeStamp = preferences.getLastExitTime();
        long currentTimestamp = System.currentTimeMillis();
        long diff = (currentTimestamp - lastTimeStamp);
        if (diff > 300000) {
            preferences.setLastTimeStamp(System.currentTimeMillis());
            new LoadApplication().execute();
        } else {
            new LoadTaskApplication().execute();
            slideLayout.setVisibility(View.INVISIBLE);
        }


    }
}
