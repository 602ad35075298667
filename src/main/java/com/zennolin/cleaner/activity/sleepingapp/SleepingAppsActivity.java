/*
 * Shows the apps the database lists as sleeping, one row each with icon, name, version, two dates
 * and a button that passes the package name to SystemInfoUtil.appToDownload. onCreate sets up the
 * toolbar, the database helper, the banner and SystemInfoUtil. onResume reloads the shared
 * dataList field and attaches a fresh RecyclerApdater, which reads rows from that field by index.
 * The toolbar's home item finishes the screen and calls FullAdsUtil.showFullAdsGeneric, and the
 * info item opens a dialog. Static helpers turn millisecond timestamps into date strings.
 */
package com.zennolin.cleaner.activity.sleepingapp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.database.MyDataBase;
import com.zennolin.cleaner.sleepingapp.SleepingItem;
import engine.app.campaign.FullAdsUtil;
import com.zennolin.cleaner.util.SystemInfoUtil;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SleepingAppsActivity extends AppCompatActivity {


    private AppsAdapter adapter;
    /**
     * Shared by both adapters and replaced on every onResume; it is read by position, so an
     * adapter is attached only after it has been loaded non-null and non-empty.
     */
    private ArrayList<SleepingItem> dataList;
    private RecyclerView list;
    private TextView noApps;
    private MyDataBase db;
    /**
     * Created in onCreate, before any row can be bound, so every row's click listener finds it
     * set.
     */
    private SystemInfoUtil systemInfoUtil;
    private LinearLayout adsBannerSleeping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleepingapp);

        Toolbar toolbar = findViewById(R.id.toolbar);


        // Standard Toolbar code
        toolbar.setTitle(getApplicationContext().getResources().getString(
                R.string.sleepingapps));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here; the up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noApps = (TextView) findViewById(R.id.noApps);
        db = new MyDataBase(this);
        list = findViewById(R.id.list);
        adsBannerSleeping = (LinearLayout) findViewById(R.id.adsBannerSleeping);
        adsBannerSleeping.addView(FullAdsUtil.getBanner(this));
        systemInfoUtil = new SystemInfoUtil(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is reloaded from the database on every resume, and a new adapter is attached
        // each time, so rows reflect changes made while the screen was hidden. On null or empty
        // data the adapter is removed, the list hidden and the empty label shown.
        dataList = db.getSleepingApps();
        if (dataList != null && dataList.size() > 0) {
            noApps.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on each resume, which also resets the
            // adapter's animation state.
            list.setLayoutManager(new LinearLayoutManager(this));
            RecyclerApdater recyclerApdater = new RecyclerApdater();
            list.setAdapter(recyclerApdater);
        } else {
            // Detaching the adapter keeps rows from an earlier resume from showing when the data
            // is now empty.
            list.setAdapter(null);
            list.setVisibility(View.GONE);
            noApps.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sleepingappsmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // finish only marks the activity to close, so the ad call on the next line still runs with
        // this activity as its context.
        if (item.getItemId() == android.R.id.home) {
            finish();
            new FullAdsUtil().showFullAdsGeneric(this, false);
        } else if (item.getItemId() == R.id.action_info) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.info)).
                    setMessage(getResources().getString(R.string.sleepingapp_info_text))
                    .setPositiveButton(getResources().getString(R.string.ok), null).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private class MyTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            list.setVisibility(View.GONE);

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * Overwritten by each configAppDetails call, so it holds the info of the last package looked
     * up.
     */
    ApplicationInfo applicationInfo;

    /**
     * Returns the installed app's label; for a package that is not installed getApplicationInfo
     * throws NameNotFoundException, which is caught and printed, so the result stays null.
     */
    private String configAppDetails(String packageName) {
        String appName = null;
        PackageManager pm = getPackageManager();

        try {

            applicationInfo = pm.getApplicationInfo(packageName, 0);
            appName = String.valueOf((applicationInfo != null) ? pm
                    .getApplicationLabel(applicationInfo) : "???");
        } catch (Exception e) {

            System.out.println("here is the NewAppActivity exception " + e);

        }
        return appName;

    }

    /**
     * Builds a new formatter per call, using the device's default locale and time zone; for
     * example 0 with "dd/MM/yyyy" gives "01/01/1970" on a UTC device, and an invalid pattern
     * throws IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified
        // format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // Create a calendar object that will convert the date and time value in
        // milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap convertByteArrayToBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);

    }

    /**
     * The timestamp string is parsed as milliseconds, so non-numeric text throws
     * NumberFormatException.
     */
    public String convertDate(String timestamp, String format) {
        String date = DateFormat.format(format, Long.parseLong(timestamp))
                .toString();
        return date;
    }

    /**
     * Uses the default time zone, so 86400000 gives "Jan 2, 1970" on a UTC device.
     */
    public static String getFormattedDateFromTimestamp(long timestampInMilliSeconds) {
        Date date = new Date();
        // Create a DateFormat and format the date in it with appropriate
        // pattern.
        date.setTime(timestampInMilliSeconds);
        String formattedDate = new SimpleDateFormat("MMM d, yyyy").format(
                date).toString();
        return formattedDate;
    }

    /**
     * List-view adapter over dataList; getItem returns the position itself, not the SleepingItem.
     */
    private class AppsAdapter extends BaseAdapter {
        String folder_path = "";

        public AppsAdapter() {

            SystemInfoUtil infoUtil = new SystemInfoUtil(
                    SleepingAppsActivity.this);
            folder_path = infoUtil.getIconFolderPath();
        }

        @Override
        public int getCount() {

            System.out.println("here is count " + dataList.size());

            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder mHolder = null;
            View view = convertView;
            // A row is inflated only when there is no view to recycle; its holder is stored as the
            // tag so reused views skip the lookups.
            if (convertView == null) {
                mHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.sleeping_item, null);
                mHolder.icon = (ImageView) view.findViewById(R.id.img_icon);
                mHolder.name = (TextView) view.findViewById(R.id.txt_title);
                mHolder.uninstall = (TextView) view
                        .findViewById(R.id.txt_uninstall);
                mHolder.install = (TextView) view
                        .findViewById(R.id.txt_install);
                mHolder.version = (TextView) view
                        .findViewById(R.id.txt_version);

                mHolder.go_btn = (Button) view.findViewById(R.id.btn_go);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            SleepingItem item = dataList.get(position);
            // configAppDetails is called here only to build the log message.
            System.out.println("here is the dingding  " + item.pkgName
                    + " " + configAppDetails(item.pkgName));
            // getDrawableFromUri returns null when the icon file cannot be opened, which clears
            // the image view.
            mHolder.icon.setImageDrawable(getDrawableFromUri(Uri
                    .parse(item.iconPath)));

            mHolder.name.setText(item.appName);
            mHolder.uninstall.setText(getDate(item.install, "dd/MM/yyyy"));
            mHolder.version.setText(item.versionCode);
            mHolder.install.setText(getDate(item.uninstall, "dd/MM/yyyy"));


            // The listener is set again on every bind, so a recycled row acts on its current item.
            mHolder.go_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    systemInfoUtil.appToDownload(item.pkgName);


                }
            });
            return view;
        }

    }

    /**
     * Caches a row's child views for AppsAdapter so each inflated row is searched once.
     */
    private class ViewHolder {
        private ImageView icon;
        private TextView name, uninstall, version, install;
        private Button del_btn, go_btn;
        private RelativeLayout trans_lay;
    }

    /**
     * The adapter onResume attaches; it binds dataList rows to the sleeping_item layout and slides
     * in rows the first time they appear.
     */
    private class RecyclerApdater extends RecyclerView.Adapter<RecyclerApdater.Holder> {

        /**
         * Highest position animated so far; starting at -1 lets position 0 animate.
         */
        int lastPosition = -1;

        public RecyclerApdater() {
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.sleeping_item, null);
            Holder holder = new Holder(view);

            return holder;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(final Holder holder, int pos) {
            final SleepingItem item = dataList.get(pos);
            // Loads the icon straight from the stored path string.
            holder.icon.setImageURI(Uri.parse(item.iconPath));
            holder.name.setText(item.appName);
            holder.uninstall.setText(getDate(item.uninstall, "dd/MM/yyyy"));
            holder.version.setText(item.versionCode);
            holder.install.setText(getDate(item.install, "dd/MM/yyyy"));
            holder.go_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    systemInfoUtil.appToDownload(item.pkgName);
                }
            });
            // Only new, higher positions animate: after binding 0 to 5, scrolling back to 2 gives
            // 2 > 5 false and no animation, while 6 animates and becomes the new mark.
            if (pos > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.up_from_bottom);
                holder.itemView.startAnimation(animation);
                lastPosition = pos;
            }

        }

        /**
         * Looks up the child views once in the constructor; RecyclerView then reuses the holder
         * for other positions.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView name, uninstall, version, install;
            private Button del_btn, go_btn;
            private RelativeLayout trans_lay;

            public Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.img_icon);
                name = itemView.findViewById(R.id.txt_title);
                uninstall =  itemView.findViewById(R.id.txt_uninstall);
                install = itemView.findViewById(R.id.txt_install);
                version = itemView.findViewById(R.id.txt_version);
                go_btn =  itemView.findViewById(R.id.btn_go);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the URI through the content resolver and decodes it as a drawable; a
     * FileNotFoundException is swallowed and null returned, and createFromStream also returns null
     * for data it cannot decode.
     */
    private Drawable getDrawableFromUri(Uri uri) {
        Drawable x = null;
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            x = Drawable.createFromStream(inputStream, uri.toString());
        } catch (FileNotFoundException e) {
            // Missing icon file: leave the drawable null

        }
        return x;
    }

}
