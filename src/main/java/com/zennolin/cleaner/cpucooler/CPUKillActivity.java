/*
 * Shows a list of launchable installed apps to be cooled, next to the current battery temperature.
 * onCreate registers a battery broadcast receiver that keeps the temperature label updated. If
 * more than a minute has passed since the stored last exit time, it also starts
 * FetchRunningAppInfo after 1.5 s. That task gathers apps with a launch intent on a background
 * thread and keeps up to twelve in shuffled order; then, on the main thread, it binds them to a
 * CPUKillAdapter in the RecyclerView and reveals the cool button. Pressing the button disables it
 * and calls the adapter's kill.
 */
package com.zennolin.cleaner.cpucooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;
import engine.app.campaign.FullAdsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

public class CPUKillActivity extends AppCompatActivity {

    /**
     * Task tags for FetchRunningAppInfo; doInBackground only does work when the tag contains INIT,
     * and INIT is the only tag passed here.
     */
    public static final String INIT = "init";
    public static final String LOAD_ICON = "load_icon";
    public static final String KILL_APPS = "kill_apps";

    public static final String END_ALL = "launch_new_activity";

    public static final String NONE = "none";

    private RecyclerView listView;
    /**
     * Installed apps that have a launch intent, filled in by the background task.
     */
    private ArrayList<ApplicationInfo> appList;
    /**
     * Up to twelve entries of appList in shuffled order; the data behind both adapters.
     */
    private ArrayList<ApplicationInfo> randomAppsList;
    private ListAdapter adapter;
    private CPUKillAdapter cpuKillAdapter;

    private BatteryPreference preferences;

    private TextView tvcpuTemp;
    private Button btnCpuCool;

    private FullAdsUtil fullAdsUtil;
    /**
     * Raw battery temperature in tenths of a degree Celsius; batteryTemp holds it converted to
     * degrees.
     */
    private int temperature = 0;
    private float batteryTemp = 0;
    private LinearLayout adsBannercpuKill;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.cpu_kill_activity);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered soon after
        // registering. onReceive runs on the main thread after onCreate returns, so tvcpuTemp,
        // looked up further down, is already set when checkBatteryLevel uses it.
        registerReceiver(batteryChangeReceiver, filter);

        adsBannercpuKill = (LinearLayout) this.findViewById(R.id.adsBannercpuKill);
        adsBannercpuKill.addView(FullAdsUtil.getBanner(this));


        fullAdsUtil = new FullAdsUtil();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.cpu_cooler));
        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (RecyclerView) findViewById(R.id.listVIew);
        tvcpuTemp = (TextView) findViewById(R.id.cpuTemp);
        btnCpuCool = (Button) findViewById(R.id.btnoptimizeSaver);


        btnCpuCool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so that repeated taps cannot call kill again. cpuKillAdapter is
                // only assigned in onPostExecute, the same step that makes this button visible.
                v.setEnabled(false);
                cpuKillAdapter.kill();
            }
        });


        preferences = new BatteryPreference(this);

        adapter = new ListAdapter();

        // When this is false no task runs, so the list gets no adapter and the button is not made
        // visible here.
        if (isFiveMin()) {

            new Handler().postDelayed(new Runnable() {
                // Posted on the main thread; the task then runs its package query off the main
                // thread.
                @Override public void run() {
                    new FetchRunningAppInfo().execute(INIT);
                }
            }, 1500);

        }


    }

    private final BroadcastReceiver batteryChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkBatteryLevel(intent);
        }
    };

    /**
     * Closes this screen and shows a full-screen ad under the cpu_cooler_key key with the
     * cpu_optimized text.
     */
    public void showDialog() {

        finish();
        System.out.println("0643 showfull 1");
        fullAdsUtil.showFullAdsCustom(this, "cpu_cooler_key", getResources().getString(R.string.cpu_optimized), "", true);

    }


    /**
     * True when more than 60 * 1000 ms, one minute, has passed since the stored exit time.
     * Example: a last exit 90 s ago gives 90000 > 60000, true; 30 s ago gives false.
     */
    private boolean isFiveMin() {

        long lastCPUExitTime = preferences.getLastCPUExitTime();

        return System.currentTimeMillis() - lastCPUExitTime > 60 * 1000;

    }


    /**
     * Keeps, in their original order, only the packages for which the package manager returns a
     * launch intent; a package whose lookup throws is logged and left out. An empty input gives an
     * empty list.
     */
    private ArrayList<ApplicationInfo> checkForLaunchIntent(ArrayList<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (null != getPackageManager().getLaunchIntentForPackage(info.packageName)) {
                    applist.add(info);
                    System.out.println("<<< applist Size" + applist.size());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return applist;
    }

    /**
     * Takes the first min(12, size) entries and shuffles them. Example: 30 launchable apps give
     * the first 12 in random order, 5 give all five shuffled, and none gives an empty list.
     */
    private ArrayList<ApplicationInfo> generateCoolingApps(ArrayList<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> randomApps = new ArrayList<>();
        for (int counter = 0; counter < Math.min(12, list.size()); counter++) {
            randomApps.add(list.get(counter));

        }

        Collections.shuffle(randomApps);
        return randomApps;
    }

    private ArrayList<ApplicationInfo> randomApps(ArrayList<ApplicationInfo> generateList) {
        ArrayList<ApplicationInfo> randomApps = new ArrayList<>();
        Random r = new Random();

        // nextInt(15) yields 0 to 14, so random is 15 to 29.
        int random = r.nextInt(15) + 15;

        // Example: with 25 entries and 20 drawn, the first 20 are returned in list order.
        if (random <= generateList.size()) {
            for (int cnt = 0; cnt < random; cnt++) {
                randomApps.add(generateList.get(cnt));
                System.out.println("randomApps random apps result <=" + random + " >>" + randomApps.size());
            }
        } else if (generateList.size() >= random) {
            int anotherNum = r.nextInt(generateList.size() - 5) + 5;
            for (int cnt = 0; cnt < anotherNum; cnt++) {
                randomApps.add(generateList.get(cnt));
                System.out.println("randomApps random apps result >= " + anotherNum + " >>" + randomApps.size());
            }
        }

        System.out.println("randomApps random apps size" + randomApps.size());

        return randomApps;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);

    }

    private int getCPUTemperature() {
        Random rand = new Random();
        // A random value from 38 to 44 inclusive.
        int temperature = rand.nextInt(7) + 38;

        System.out.println("here is the temperature " + temperature);

        return temperature;

    }

    /**
     * Background loader: doInBackground fills appList and randomAppsList off the main thread, and
     * onPostExecute, back on the main thread, builds the list UI from them. onPostExecute runs
     * whatever the tag, so it relies on the tag having included INIT.
     */
    private class FetchRunningAppInfo extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... aVoid) {
            String task = aVoid[0];

            if (task.contains(INIT)) {
                System.out.println("when version is greater than M INIT doIN");
                // GET_META_DATA asks for each application's meta-data along with its info; the
                // result is cast to ArrayList to fit checkForLaunchIntent.
                appList = checkForLaunchIntent((ArrayList<ApplicationInfo>) getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));

                randomAppsList = generateCoolingApps(appList);

            }

            // The tag is passed through unchanged to onPostExecute, which does not read it.
            return task;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            LinearLayoutManager layoutManager = new LinearLayoutManager(CPUKillActivity.this);
            listView.setLayoutManager(layoutManager);
            listView.getItemAnimator().setRemoveDuration(2000);
            listView.getItemAnimator().setMoveDuration(2000);
            listView.getItemAnimator().setChangeDuration(2000);
            SlideInRightAnimator animator = new SlideInRightAnimator();


            // The adapter receives randomAppsList itself and this activity.
            cpuKillAdapter = new CPUKillAdapter(randomAppsList, CPUKillActivity.this);
            listView.setItemAnimator(animator);
            listView.setAdapter(cpuKillAdapter);
            Animation slideInLeft = AnimationUtils.loadAnimation(CPUKillActivity.this, android.R.anim.slide_in_left);
            // The button is shown only once the list is bound, so its click can reach
            // cpuKillAdapter.
            btnCpuCool.setVisibility(View.VISIBLE);
            btnCpuCool.setAnimation(slideInLeft);

        }

    }


    /**
     * Caches a row's views in the row's tag so a recycled row skips findViewById.
     */
    private class ViewHolder {
        ImageView appIcon;
        private TextView appName;
    }

    /**
     * BaseAdapter over randomAppsList that inflates cpu_kill_view rows holding each app's icon and
     * label.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return randomAppsList.size();


        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;

        }

        @Override
        public ApplicationInfo getItem(int position) {
            return randomAppsList.get(position);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            View view = convertView;
            // A null convertView means a new row must be inflated; otherwise its cached holder is
            // reused.
            if (view == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(CPUKillActivity.this);
                view = inflater.inflate(R.layout.cpu_kill_view, null);
                holder.appIcon = (ImageView) view.findViewById(R.id.ivIcon);
                holder.appName = (TextView) view.findViewById(R.id.tvAppName);
                view.setTag(holder);


            } else {
                holder = (ViewHolder) view.getTag();


            }
            // The icon and label are loaded from the package manager on each bind, on the calling
            // thread.
            holder.appIcon.setImageDrawable(randomAppsList.get(position).loadIcon(getPackageManager()));
            holder.appName.setText(randomAppsList.get(position).loadLabel(getPackageManager()));


            return view;
        }


    }


    /**
     * Reads the battery temperature extra, which is in tenths of a degree Celsius, and shows it in
     * degrees. Example: 352 becomes 35.2 and is shown as 35.2°C. A missing extra defaults to 0,
     * and 0 or below leaves batteryTemp and the label as they were.
     */
    private void checkBatteryLevel(Intent batteryIntent) {
        temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // the extra is given in tenths of a degree Celsius
        if (temperature > 0) {
            batteryTemp = ((float) temperature) / 10f;
            tvcpuTemp.setText(batteryTemp + "\u00b0C");
        }
        System.out.println("temperature of battery " + batteryTemp);

    }


}
