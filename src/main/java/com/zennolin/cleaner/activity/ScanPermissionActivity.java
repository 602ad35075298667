/*
 * Shows details for one installed package named by the "_new_package_name" extra: icon, label,
 * version, APK size and the permission groups its requested permissions belong to, with buttons to
 * launch it, open its system info page or uninstall it. onCreate binds views and the package
 * manager in init, fills the header synchronously, then starts PermissionTask. The task shows a
 * spinner, rebuilds the shared data map and grp_name_list in refreshList on a background thread,
 * then attaches AppsAdapter, which reads those two collections to draw one row per group, and
 * switches between the list and the empty-state text.
 */
package com.zennolin.cleaner.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import engine.app.campaign.FullAdsUtil;
import com.zennolin.cleaner.util.SystemInfoUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanPermissionActivity extends Activity implements View.OnClickListener {

    private Button startApp, infoApp, uninstallApp;
    private ImageView icon_img;
    private TextView name_txt, version_txt, size_txt, noPermissionTV;
    private ListView list;
    private String pkg_name;
    private PackageInfo pkgInfo = null;
    private PackageManager packageManager;
    /**
     * Maps a permission group name to its group info; filled only by refreshList and read by the
     * adapter through the keys held in grp_name_list.
     */
    private Map<String, PermissionGroupInfo> data = new HashMap<>();
    /**
     * Group names in the order they are first met among the requested permissions; its size is the
     * adapter's row count.
     */
    private List<String> grp_name_list = new ArrayList<>();
    private AppsAdapter adapter;
    private SystemInfoUtil systemInfoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_info_activity);
        // -1 is MATCH_PARENT, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        init();

        LinearLayout adsBannerSpaceNative = (LinearLayout) findViewById(R.id.adsBannerscan);
        adsBannerSpaceNative.addView(FullAdsUtil.getBanner(ScanPermissionActivity.this));

        pkg_name=getIntent().getStringExtra("_new_package_name");

        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkg_name, PackageManager.GET_META_DATA);
            icon_img.setImageDrawable(info.loadIcon(packageManager));
            name_txt.setText(info.loadLabel(packageManager));
            version_txt.setText(getResources().getString(R.string.version) + ": " + getVersion(pkg_name));
            size_txt.setText(getResources().getString(R.string.size) + ": " + getApkSize(pkg_name));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            icon_img.setImageResource(R.drawable.ic_launcher);
            name_txt.setText("Kaboom");
        }

        PermissionTask task = new PermissionTask();
        task.execute();
    }

    /**
     * Rebuilds both collections from scratch. Each requested permission is resolved to its group;
     * permissions that cannot be resolved are skipped through the caught exception, a group is
     * added once even when several permissions share it, and a group whose label contains a dot is
     * left out. For example, permissions A and B in group G1 and C in group G2 yield the rows G1,
     * G2.
     */
    private void refreshList(String packageName) {
        data.clear();
        grp_name_list.clear();
        try {
            // If this lookup fails, pkgInfo keeps its earlier value, which is null on the first
            // run, and the loop below is skipped.
            pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pkgInfo!=null && pkgInfo.requestedPermissions != null) {
            for (String str : pkgInfo.requestedPermissions) {
                try {
                    PermissionInfo p_info = packageManager.getPermissionInfo(str, PackageManager.GET_META_DATA);
                    PermissionGroupInfo _grpi = packageManager.getPermissionGroupInfo(p_info.group, PackageManager.GET_META_DATA);
                    if (_grpi != null) {
                        // containsKey keeps the first group info for each name, so no duplicate
                        // rows appear.
                        if (!data.containsKey(p_info.group)) {
                            String lb = _grpi.loadLabel(packageManager).toString();
                            if (!lb.contains(".")) {
                                data.put(p_info.group, _grpi);
                                grp_name_list.add(p_info.group);
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void init() {

        systemInfoUtil = new SystemInfoUtil(this);
        startApp = (Button) findViewById(R.id.btn_start_app);
        infoApp = (Button) findViewById(R.id.btn_app_info);
        uninstallApp = (Button) findViewById(R.id.uninstall);
        icon_img = (ImageView) findViewById(R.id.img_icon);
        name_txt = (TextView) findViewById(R.id.txt_name);
        version_txt = (TextView) findViewById(R.id.version_name);
        size_txt = (TextView) findViewById(R.id.apk_size);
        noPermissionTV = (TextView) findViewById(R.id.nopermissionTV);
        packageManager = getPackageManager();
        list = (ListView) findViewById(R.id.permissionInfoList);

        // The adapter is attached to the list only in PermissionTask's onPostExecute, after
        // refreshList has filled the collections it reads.
        adapter = new AppsAdapter();

        startApp.setOnClickListener(this);
        infoApp.setOnClickListener(this);
        uninstallApp.setOnClickListener(this);
    }

    /**
     * Shows the message in a full-screen, focusable popup whose cancel button dismisses it.
     */
    private void showPoppup(CharSequence message) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater
                .inflate(R.layout.prompt_permission_info, null);
        final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the content can dismiss the popup.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
        TextView text = (TextView) layout.findViewById(R.id.txt);
        text.setText(message);
        Button btn = (Button) layout.findViewById(R.id.prompt_cancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Launch and uninstall close this screen after handing off; app info leaves it open so the
        // user returns here.
        switch (v.getId()) {

            case R.id.btn_start_app:
                systemInfoUtil.launchAnApp(pkg_name);
                finish();
                break;
            case R.id.btn_app_info:
                systemInfoUtil.showAppInfo(pkg_name,this);
                break;
            case R.id.uninstall:
                startUnistallation(pkg_name);
                break;
        }
    }

    /**
     * Opens the system uninstall prompt for the package through ACTION_DELETE with a "package:"
     * URI, then finishes this activity straight away.
     */
    private void startUnistallation(String packageName){
        Uri uri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, uri);
        startActivityForResult(uninstallIntent, 1);
        finish();
    }

    /**
     * Holds a row's views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private TextView label;
        private TextView sublabel;
        private ImageView priority;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
     * so the spinner appears before refreshList starts and the list is touched only after it ends.
     */
    private class PermissionTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ScanPermissionActivity.this);
            pd.setTitle("Please Wait...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            refreshList(pkg_name);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list and the empty-state text are updated whether or not the dialog is still showing.
            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }
                // setAdapter followed by notifyDataSetChanged redraws the rows from the freshly
                // rebuilt collections.
                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if(grp_name_list.size()==0){
                    list.setVisibility(View.GONE);
                    noPermissionTV.setVisibility(View.VISIBLE);
                }
                else {
                    list.setVisibility(View.VISIBLE);
                    noPermissionTV.setVisibility(View.GONE);
                }

        }
    }

    private class AppsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            System.out.println("in here at getView size" + grp_name_list.size());
            return grp_name_list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.permission_info_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.txt_title);
                holder.sublabel = (TextView) convertView.findViewById(R.id.subtxt_title);
                holder.priority = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            System.out.println("in here at getView");
            // Each row resolves its group name by position, then takes the label, description and
            // icon from the map. A missing or empty description clears the subtitle, so a recycled
            // row does not keep the previous row's text.
            CharSequence l = data.get(grp_name_list.get(position)).loadLabel(packageManager);
            CharSequence msg = data.get(grp_name_list.get(position)).loadDescription(packageManager);
            holder.label.setText(l);
            if (msg != null && msg.length() > 0) {
                holder.sublabel.setText(msg);
            } else {
                holder.sublabel.setText("");
            }
            System.out.println("in here at getView " + l + " msg " + msg);
            holder.priority.setImageDrawable(data.get(grp_name_list.get(position)).loadIcon(packageManager));
            // The black tint is applied only on API level 20 and above.
            if (Build.VERSION.SDK_INT > 19)
                holder.priority.setColorFilter(getResources().getColor(R.color.black));
            return convertView;
        }
    }

    /**
     * Returns the APK file length formatted by getFileSize, or null when the package is not
     * installed.
     */
    private String getApkSize(String packageName){
        final PackageManager packageManager = getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        String apkSize=null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            File file = new File(applicationInfo.publicSourceDir);
            long size = file.length();
            apkSize=getFileSize(size);
            System.out.println("this is package name "+apkSize);
        } catch (final PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }
        return apkSize;
    }

    /**
     * Picks the largest 1024-based unit not above size by truncating its base-1024 logarithm, then
     * prints the scaled value with at most one decimal and thousands separators. For 1536 bytes
     * the log ratio is about 1.06, truncated to 1, and 1536/1024 = 1.5 gives "1.5 KB"; 500 gives
     * "500 B"; zero or a negative size gives "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * Returns the installed package's versionName, or null when the package is not found;
     * versionName itself can also be null.
     */
    private String getVersion(String packageName){
        final PackageManager packageManager = getApplicationContext().getPackageManager();
        String version = null;
            try {
                final PackageInfo pInfo = getPackageManager().getPackageInfo(packageName, 0);
                version = pInfo.versionName;
                System.out.println("this is package version "+version);
            } catch (final PackageManager.NameNotFoundException e) {
                System.out.println(e);
            }
        return version;
    }
}
