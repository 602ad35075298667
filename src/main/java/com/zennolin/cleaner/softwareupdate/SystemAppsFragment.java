/*
 * Lists preinstalled apps that have received updates and shows them with
 * DownloadedAppListViewAdapter. onCreateView hides the toolbar, adds a banner, reads the KEY_DATA
 * extra from the host intent and starts LoadSystemApplications, keeping it in loadTask. Off the
 * main thread, the task builds an AppDetail for each app flagged FLAG_UPDATED_SYSTEM_APP while its
 * own progress dialog is shown. Back on the main thread it sorts the entries by name and attaches
 * the adapter. onDestroyView cancels the task and closes the dialog if the view is torn down
 * first.
 */
package com.zennolin.cleaner.softwareupdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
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

public class SystemAppsFragment extends Fragment {

    private RecyclerView listView;
    private EditText searchApp;
    private DownloadedAppListViewAdapter appListViewAdapter;
    private List<AppDetail> installedApps = new ArrayList<>();
    private List<AppDetail> systemApps = new ArrayList<>();
    /**
     * Receives the same AppDetail objects as systemApps, but stays in package-manager order
     * because only systemApps is sorted.
     */
    private List<AppDetail> getSystemAppsFilter = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Null when the host intent lacks KEY_DATA, which gives the adapter its "check now" label.
     */
    private String value = "";
    PackageManager packageManager;
    Context context;
    private LinearLayout adsBannersw;
    /**
     * Kept so that onDestroyView can cancel the run and reach the dialog the task owns.
     */
    private LoadSystemApplications loadTask;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.systemappsfragment, container, false);
        adsBannersw = view.findViewById(R.id.adsBannersw);
        adsBannersw.addView(FullAdsUtil.getBanner(getActivity()));
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        listView = view.findViewById(R.id.listdownloadedapp);
        packageManager = getActivity().getPackageManager();
        context = container.getContext();
        value = getActivity().getIntent().getStringExtra(UpdateUtils.KEY_DATA);
        System.out.println("here is the value " + value);
        loadTask = new LoadSystemApplications();
        loadTask.execute();
        return view;

    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            // cancel(false) lets doInBackground run to the end without interruption, but AsyncTask
            // then calls onCancelled instead of onPostExecute, so the adapter is not attached
            // after the view is gone.
            loadTask.cancel(false);
            // The dialog is dismissed here because onPostExecute, which normally dismisses it,
            // does not run after cancellation.
            if (loadTask.progress != null && loadTask.progress.isShowing()) {
                loadTask.progress.dismiss();
            }
        }
        super.onDestroyView();
    }

    /**
     * Uses base-1024 scaling: 3,145,728 bytes gives a log ratio of about 2.16, truncated to 2, and
     * 3,145,728/1,048,576 = 3 formats as "3 MB". Zero or negative sizes return "0".
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    private class LoadSystemApplications extends AsyncTask<Void, Void, Void> {
        /**
         * Held by the task rather than the fragment; dismissed by onPostExecute or when the view is destroyed.
         */
        private ProgressDialog progress = null;

        @Override
        protected void onPreExecute()
        {
            // Stored on the task itself, so it stays reachable through loadTask after the view is
            // destroyed.
            progress = ProgressDialog.show(context, null, "Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Clearing first keeps a second run from duplicating entries.
            systemApps.clear();
            getSystemAppsFilter.clear();
            List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(0);
            System.out.println("Size of List " + installedApps.size());
            int d = 0;
            for (ApplicationInfo applicationInfo : applicationInfos) {
                // Only updated system apps are listed; system apps without updates are skipped
                // entirely, and user-installed apps are only counted in d for logging.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {

                    AppDetail appDetail1 = new AppDetail();
                    try {
                        // If no PackageManager is set, the entry is skipped without any lookups.
                        if (packageManager != null) {
                            appDetail1.setImage(packageManager.getApplicationIcon(applicationInfo.packageName));
                            appDetail1.setAppName(packageManager.getApplicationLabel(applicationInfo));
                            appDetail1.setPkgName(applicationInfo.packageName);
                            System.out.println("package name is here bds " + applicationInfo.packageName);
                            PackageManager pm = packageManager;
                            ApplicationInfo applcationInfo = pm.getApplicationInfo(applicationInfo.packageName, 0);
                            System.out.println("date is application " + applcationInfo);
                            String dateDirectory = applcationInfo.sourceDir;
                            System.out.println("date string directory " + dateDirectory);
                            // The install date is the APK's last-modified time, and a file that
                            // can't be read yields 0, which formats as the epoch day.
                            long timeInMills = new File(dateDirectory).lastModified();
                            System.out.println("date and time " + timeInMills);

                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            String dateOutput = sdf.format(new Date(timeInMills));
                            appDetail1.setInstallDate(dateOutput);

                            ApplicationInfo appInfo = pm.getApplicationInfo(applicationInfo.packageName, 0);
                            // The byte length of the APK at publicSourceDir is stored raw and also
                            // formatted by getFileSize for display.
                            long size = new File(appInfo.publicSourceDir).length();
                            appDetail1.setApklength(size);
                            appDetail1.setAppSize(getFileSize(size));

                            String versionName = packageManager.getPackageInfo(applicationInfo.packageName, 0).versionName;
                            // Both adds come after every lookup, including getPackageInfo, so a
                            // package that vanishes mid-scan throws NameNotFoundException and is
                            // left out of both lists.
                            systemApps.add(appDetail1);
                            getSystemAppsFilter.add(appDetail1);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                    {
                        d++;
                        System.out.println("Size of installed app " + installedApps.size() + " " + d + "\n");
                    }
                }


            }
            System.out.println("Size of List12345 " + systemApps.size() + "   " + installedApps.size());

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

            // Labels are converted to strings and compared ignoring case.
            Collections.sort(systemApps, new Comparator<AppDetail>() {
                @Override
                public int compare(AppDetail appDetail, AppDetail t1) {
                    return appDetail.getAppName().toString().compareToIgnoreCase(t1.getAppName().toString());
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            listView.setLayoutManager(linearLayoutManager);
            // DefaultItemAnimator animates item changes, separately from the adapter's own
            // slide-in on first bind.
            listView.setItemAnimator(new DefaultItemAnimator());
            appListViewAdapter = new DownloadedAppListViewAdapter(context, systemApps, value);
            listView.setAdapter(appListViewAdapter);
            // Closes the dialog that onPreExecute opened; after a cancellation, onDestroyView
            // closes it instead.
            progress.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }
    }
}
