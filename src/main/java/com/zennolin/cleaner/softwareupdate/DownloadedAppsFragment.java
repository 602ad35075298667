/*
 * Lists user-installed apps and hands them to DownloadedAppListViewAdapter. onCreateView inflates
 * the layout, adds a banner, reads the KEY_DATA extra from the host Activity's intent and starts
 * LoadApplications. That task shows a progress dialog and then, off the main thread, collects an
 * AppDetail for each app that has neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP. Back on the
 * main thread it sorts the entries by name, attaches the adapter and closes the dialog.
 * onDestroyView closes the dialog if the view goes away first.
 */
package com.zennolin.cleaner.softwareupdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.util.AppDetail;
import engine.app.campaign.FullAdsUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DownloadedAppsFragment extends Fragment {
    private RecyclerView listView;
    private EditText searchApp;
    private DownloadedAppListViewAdapter appListViewAdapter;
    /**
     * Filled by doInBackground and read only in onPostExecute, which runs after the background
     * work has finished.
     */
    private List<AppDetail> installedApps = new ArrayList<>();
    PackageManager packageManager;
    Context context;
    /**
     * Null when the host intent lacks KEY_DATA, which gives the adapter its "check now" label.
     */
    private String value = "";
    private ProgressDialog progress;
    private LinearLayout adsBannersw1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.downloadedappsfragment, container, false);
        listView = rootView.findViewById(R.id.listdownloadedapp);
        packageManager = getActivity().getPackageManager();
        // The container's context is used for the progress dialog and for the adapter, whose click
        // handlers cast it to an Activity.
        context = container.getContext();
        adsBannersw1 = rootView.findViewById(R.id.adsBannersw1);
        adsBannersw1.addView(FullAdsUtil.getBanner(getActivity()));

        value = getActivity().getIntent().getStringExtra(UpdateUtils.KEY_DATA);
        System.out.println("here is the value " + value);

        // A fresh list on each view creation keeps a recreated view from appending to entries from
        // an earlier load.
        installedApps = new ArrayList<>();
        new LoadApplications().execute();
        return rootView;
    }

    /**
     * Picks the unit from the base-1024 logarithm: for 1536, log10(1536)/log10(1024) is about
     * 1.06, truncated to 1, and 1536/1024 formats as "1.5 KB"; 500 stays at index 0 as "500 B".
     * Zero or negative sizes return "0".
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    private class LoadApplications extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute()
        {
            // Kept in a field so that onDestroyView can dismiss it if the task outlives the view.
            progress = ProgressDialog.show(context, null, "Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Flags 0 requests only basic application info.
            List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(0);
            System.out.println("Size of List " + installedApps.size());
            for (ApplicationInfo applicationInfo : applicationInfos) {
                // only user-installed apps, neither system apps nor updated system apps
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    AppDetail appDetail = new AppDetail();
                    try {
                        appDetail.setImage(packageManager.getApplicationIcon(applicationInfo.packageName));
                        appDetail.setAppName(packageManager.getApplicationLabel(applicationInfo));
                        PackageManager pm = packageManager;
                        ApplicationInfo applcationInfo = pm.getApplicationInfo(applicationInfo.packageName, 0);
                        System.out.println("date is application " + applicationInfo.packageName);
                        System.out.println("date is package name " + applcationInfo);
                        // The install date is the last-modified time of the APK at sourceDir;
                        // File.lastModified returns 0 when the file can't be read, which formats
                        // as the epoch day.
                        String dateDirectory = applcationInfo.sourceDir;
                        System.out.println("date string directory " + dateDirectory);
                        long timeInMills = new File(dateDirectory).lastModified();
                        System.out.println("date and time " + timeInMills);

                        // Formats as a two-digit day and month and a four-digit year, in the
                        // device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String dateOutput = sdf.format(new Date(timeInMills));
                        appDetail.setInstallDate(dateOutput);

                        ApplicationInfo appInfo = pm.getApplicationInfo(applicationInfo.packageName, 0);
                        // The raw byte count goes to setApklength, and the readable form from
                        // getFileSize goes to setAppSize, which the adapter displays.
                        long size = new File(appInfo.publicSourceDir).length();
                        System.out.println("Size of APP " + size);
                        appDetail.setApklength(size);
                        appDetail.setAppSize(getFileSize(size));
                        appDetail.setPkgName(applicationInfo.packageName);
                        System.out.println("package name is here " + applicationInfo.packageName);
                        String versionName = packageManager.getPackageInfo(applicationInfo.packageName, 0).versionName;
                        System.out.println("this is version name " + versionName);
                        appDetail.setVersion(versionName);
                        // Because the add comes last, an entry is kept only if every lookup above
                        // succeeded.
                        installedApps.add(appDetail);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            System.out.println("checking onPost 01");
            // Labels are CharSequences, so they are converted to strings and compared ignoring
            // case.
            Collections.sort(installedApps, new Comparator<AppDetail>() {
                @Override
                public int compare(AppDetail appDetail, AppDetail t1) {
                    return appDetail.getAppName().toString().compareToIgnoreCase(t1.getAppName().toString());
                }
            });
            System.out.println("checking onPost 02");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            listView.setLayoutManager(linearLayoutManager);
            // The adapter receives installedApps itself, together with the KEY_DATA value that
            // picks its button label.
            appListViewAdapter = new DownloadedAppListViewAdapter(context, installedApps, value);
            System.out.println("checking onPost 03");
            listView.setAdapter(appListViewAdapter);
            progress.dismiss();
            System.out.println("checking onPost 04");
        }
    }

    /**
     * Guards against a dialog that was never created or was already dismissed by onPostExecute.
     */
    private void dismissProgressDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("DownloadedAppsFragment", "Hello onDestroyView ooolalalal");
        dismissProgressDialog();
    }
}
