/*
 * Shows installed apps in a four-column grid and backs single apps up to APK files. onAttach
 * builds the adapter over installed_apps before onCreateView attaches it. onViewCreated starts
 * LoadInstalled, which scans the backup folder, loads cached apps, flags the archived ones and
 * sorts them. onPostExecute then hands the list to the adapter. A tap, the long-press menu or a
 * pending new-backup request reaches ExtractAPK through backupApp. The onDone callback marks the
 * app archived or offers a retry, and refresh clears the flag again.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import engine.app.campaign.FullAdsUtil;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InstalledAppsFragment extends Fragment implements ExtractAPK.ICallback {

    /**
     * Kept so that onViewCreated starts a new load only when none exists or the last one has
     * finished.
     */
    private LoadInstalled loadInstalled;
    private RecyclerView tabGrid;
    /**
     * Holds the apps handed to the current extraction; the retry in onDone reads its first entry,
     * so it must still hold the app until a success clears it.
     */
    private List<AppInfo> selected = new ArrayList<>();

    /**
     * Holds the grid indices of the checked apps, rebuilt by each getList call in step with the
     * list it returns.
     */
    private List<Integer> selected_postns = new ArrayList<>();
    private AppsBackupRecyclerAdapter gridAdapter;
    /**
     * LoadInstalled replaces this whole list on a background thread; the adapter sees the new list
     * only once onPostExecute calls updateList.
     */
    public List<AppInfo> installed_apps = new ArrayList<>();
    private ProgressBar progressBar;

    private TextView txt_nodata;

    /**
     * Holds the package names that have an APK in the backup folder; getArchivedFiles fills it,
     * and onDone and refresh keep it in step with the archived flags.
     */
    private List<String> archived_packages = new ArrayList<>();
    /**
     * Position of the grid item last chosen for backup.
     */
    private int clickedPosition;

    private LinearLayout adsbanner;


    /**
     * These values index the options dialog items, in the same order as the items array in
     * showOptions.
     */
    private final int OPEN = 0;
    private final int BACKUP = 1;
    private final int DETAILS = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.appsbackup_apps_fragment, container, false);

        tabGrid = (RecyclerView) rootView.findViewById(R.id.tabGrid);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        txt_nodata = (TextView) rootView.findViewById(R.id.txt_nodata);

        adsbanner = (LinearLayout) rootView.findViewById(R.id.adsbannerbackup);
        adsbanner.addView(FullAdsUtil.getBanner(getActivity()));

        GridLayoutManager lLayout = new GridLayoutManager(getActivity().getApplicationContext(), 4);
        tabGrid.setLayoutManager(lLayout);
        tabGrid.setItemAnimator(new DefaultItemAnimator());
        tabGrid.setHasFixedSize(true);
        tabGrid.addItemDecoration(new SpaceItemDecoration(10));

        // gridAdapter is already set here, because onAttach runs before onCreateView.
        tabGrid.setAdapter(gridAdapter);

        gridAdapter.setOnItemLongClickListener(itemLongClickListener);
        gridAdapter.setOnItemClickListener(itemClickListener);

        return rootView;
    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        gridAdapter = new AppsBackupRecyclerAdapter(getActivity(), installed_apps, 1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (loadInstalled == null || loadInstalled.getStatus() == AsyncTask.Status.FINISHED) {
            loadInstalled = new LoadInstalled();
            // From API 11 on, plain execute() runs tasks one after another on one shared thread;
            // the pool executor lets this load run alongside other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                loadInstalled.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                loadInstalled.execute();
        }
    }

    private class LoadInstalled extends AsyncTask<Void, Void, Void> {

        private boolean SYSTEM_APP = false;
        private boolean INSTALLED = true;

        @Override
        protected Void doInBackground(Void... voids) {

            // get archived list
            getArchivedFiles();

            Context context = getActivity();
            // If the fragment has detached, installed_apps keeps its previous list.
            if(context == null) return null;

            // get list from database
            installed_apps = AppCacheDBHelper.getInstance(context).fetchApps(SYSTEM_APP, INSTALLED);

            // When nothing is archived, each app keeps the archived flag the database returned.
            if(archived_packages.size() > 0){

                for(AppInfo i: installed_apps){
                    i.setAppArchived(archived_packages.contains(i.getPackageName()));
                }
            }

            // sort items
            sort(installed_apps);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // onPostExecute runs on the main thread, where the adapter and views may be changed.
            gridAdapter.updateList(installed_apps);

            progressBar.setVisibility(View.GONE);

            if(installed_apps.size() == 0){
                txt_nodata.setVisibility(View.VISIBLE);
            }else{
                // When the activity was opened for a new backup, the app stored in NewAppBackup is
                // backed up as soon as the list is ready.
                if(getActivity() != null) {
                    if (((BackupActivity) getActivity()).isNewBackup) {
                        backupApp(NewAppBackup.getInstance().getAppInfo());
                    }
                }
            }
        }
    }

    @Override
    public void onDone(List<AppInfo> list) {
        // A non-empty result counts as success; only its first entry is used, matching the one-app
        // list that backupApp builds.
        if(list.size() > 0){

            ((BackupActivity)getActivity()).backupTaken = true;

            // The app joins lastBackupApps only if it was not archived before and is not already
            // listed, so repeated backups add it once.
            if(!archived_packages.contains(list.get(0).getPackageName()) && !((BackupActivity) getActivity()).lastBackupApps.contains(list.get(0))){
                ((BackupActivity) getActivity()).lastBackupApps.add(list.get(0));
            }

            List<String> files_arr = new ArrayList<>();
            files_arr.add(list.get(0).getPath());

            SingleMediaScanner mediascan = new SingleMediaScanner(getContext(), new File(list.get(0).getPath()));

            new FullAdsUtil().showFullAdsCustom(getActivity(), "appsbackup_key", getString(R.string.backup_success), list.get(0).getAppName() + ".apk", true);

            if(gridAdapter != null){
                int position = gridAdapter.getItemIndex(list.get(0));

                // A negative index skips the grid update.
                if(position >= 0){
                    AppInfo mApp = gridAdapter.getItem(position);
                    mApp.setAppArchived(true);

                    // add in global
                    archived_packages.add(mApp.getPackageName());
                    // notifyItemChanged redraws only that cell instead of the whole grid.
                    gridAdapter.notifyItemChanged(position);
                }

            }

            // Cleared only on success, so the retry below can still find the app.
            selected.clear();

            return;
        }

        // An empty result shows a Snackbar that stays until it is dismissed; its retry action runs
        // backupApp again on the app still held in selected.
        Snackbar.make(tabGrid, getString(R.string.error_in_backup), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backupApp(selected.get(0));
                return;
            }
        }).show();
    }

    /**
     * For each app, clears the archived flag in the grid and drops its package name;
     * List.remove(Object) removes only the first matching entry.
     */
    public void refresh(List<AppInfo> apps){

        for(AppInfo info: apps){

            System.out.println("InstalledAppsFragment.refresh "+info.getPackageName());
            int index = gridAdapter.getItemIndex(info);

            System.out.println("InstalledAppsFragment.refresh "+index);

            AppInfo mApp = gridAdapter.getItem(index);
            mApp.setAppArchived(false);

            // remove from global
            archived_packages.remove(mApp.getPackageName());

            gridAdapter.notifyItemChanged(index);
        }
    }

    public void clearSelection() {

        if(gridAdapter != null)
            gridAdapter.notifyDataSetChanged();
    }

    public void updateList(List<AppInfo> installData) {

        if(gridAdapter != null){
            gridAdapter.updateList(installData);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts in place by app name with String.compareTo, which is case-sensitive: "Zoom" sorts
     * before "alarm" because uppercase letters come first.
     */
    private void sort(final List<AppInfo> data) {

        if (data.size() <= 0) {
            return;
        }

        Collections.sort(data, new Comparator<AppInfo>(){
            @Override
            public int compare(AppInfo temp1, AppInfo temp2) {
                return temp1.getAppName().compareTo(temp2.getAppName());
            }
        });
    }


    // extract the checked apps
    private void extractList() {

        // getList also refills selected_postns.
        selected = getList();

        if (selected.size() > 0) {
            new ExtractAPK(InstalledAppsFragment.this, getActivity()).execute(selected);
        } else {
            Utility.displayMessage(getActivity(), getString(app.pnd.adshandler.R.string.pls_select));
        }
    }

    /**
     * The checked flags are read by installed_apps index, so the adapter's check positions must
     * line up with this list.
     */
    public List<AppInfo> getList(){
        selected_postns.clear();

        List<AppInfo> list = new ArrayList<>();

        for(int i = 0; i < installed_apps.size(); i++){

            if(gridAdapter.isChecked(i)){

                list.add(installed_apps.get(i));
                selected_postns.add(i);
            }
        }

        return list;
    }

    private void showOptions(final int position, final View _CurrentView) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        CharSequence[] items = { getString(R.string.option_open), getString(R.string.option_backup), getString(R.string.option_details) };

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                AppInfo mApp = gridAdapter.getItem(position);

                if (which == OPEN) {
                    openApplication(getActivity(), mApp.getPackageName());
                } else if (which == BACKUP) {
                    // update position in global
                    clickedPosition = position;

                    gridAdapter.getItem(position);
                    backupApp(mApp);
                } else if (which == DETAILS) {
                    TransitionHelper.transitionToActivity(getActivity(), _CurrentView, mApp);
                }
            }
        });

        builder.show();

        return;
    }

    /**
     * A null context returns without doing anything.
     */
    public static void openApplication(final Context _Ctx, final String _PackageName) {
        if (_Ctx == null) {
            return;
        }
        final Intent intent = _Ctx.getPackageManager().getLaunchIntentForPackage(_PackageName);
        _Ctx.startActivity(intent);
    }


    /**
     * Replaces selected with a list holding only this app and hands it over, so only this app is
     * extracted.
     */
    private void backupApp(AppInfo app_info) {
        selected = new ArrayList<>();
        selected.add(app_info);
        ExtractAPK extract_apk = new ExtractAPK(InstalledAppsFragment.this, getActivity());
        extract_apk.setMessage(app_info.getAppName());
        extract_apk.execute(selected);
    }

    /**
     * Matches the suffix case-sensitively, so "app.APK" is not accepted.
     */
    private static final class APKFilter implements FilenameFilter
    {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".apk");
        }
    }

    // get archived apps
    private void getArchivedFiles(){
        File apk_dir = new File(BackupActivity.APK_PATH);

        // Cleared on each call, so APKs deleted from the folder stop counting as archived.
        archived_packages.clear();

        // listFiles returns null when the folder does not exist or is not a directory; the check
        // below treats that like an empty folder.
        File[] files = apk_dir.listFiles(new APKFilter());

        if(files == null || files.length <= 0) return;

        Context context = getActivity();
        if(context == null) return;

        for(File f: files){

            if(f == null || !f.isFile()) continue;

            // Reads the package name from the APK file itself; a file that cannot be parsed gives
            // null and is skipped.
            PackageInfo pkginfo = context.getPackageManager().getPackageArchiveInfo(f.getAbsolutePath(), 0);

            if(pkginfo == null) continue;

            // Only packages already in the app cache count as archived; the cached AppInfo gets
            // the backup file's path.
            AppInfo info = AppCacheDBHelper.getInstance(context).getAppInfobyPackage(pkginfo.packageName);
            if(info != null){
                info.setPath(f.getAbsolutePath());
                archived_packages.add(info.getPackageName());
            }
        }
    }

    // item click listener
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stored before backupApp as the last chosen grid item.
            clickedPosition = position;
            AppInfo ref = gridAdapter.getItem(position);
            backupApp(ref);
        }
    };

    // item long click listener
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // Returning true consumes the long press, so no click follows.
            showOptions(position, view);
            return true;

        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true for ACTION_MOVE consumes move events; every other action returns
            // false and is left to other handlers.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        }
    };

}
