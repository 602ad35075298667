/*
 * Shows the APK files found in the backup folder as a four-column grid, and lets the user install,
 * inspect, share or delete each one. onAttach builds the grid adapter before onCreateView attaches
 * it and registers the click listeners. onViewCreated then starts a background scan that clears
 * archivedApps, reads each APK's package name, looks up its cached AppInfo, and sorts the list by
 * app name before handing it to the adapter. refresh merges newly added apps into that sorted
 * list, and the long-press dialog removes deleted entries by position.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArchivedAppsFragment extends Fragment {

    /**
     * Indexes of the long-press dialog choices; they must match the order of the items array built
     * in showOptions, because the dialog reports the tapped row by its index.
     */
    private final int INSTALL = 0;
    private final int DETAILS = 1;
    private final int SHARE = 2;
    private final int DELETE = 3;

    private RecyclerView tabGrid;
    private ProgressBar progressBar;
    private TextView txt_nodata;

    private AppsBackupRecyclerAdapter gridAdapter;
    /**
     * Filled by the install option of the long-press dialog.
     */
    private List<AppInfo> selected = new ArrayList<>();
    /**
     * Positions of the checked entries, rebuilt by each getList call.
     */
    private List<Integer> selected_postns = new ArrayList<>();

    private LoadArchived loadArchived;

    /**
     * Read by the activity's search as the full list to filter; kept sorted by app name after each
     * scan and refresh.
     */
    public List<AppInfo> archivedApps = new ArrayList<>();
    public static final int VERTICAL_ITEM_SPACE = 10;
    private LinearLayout adsbanner;

    public ArchivedAppsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appsbackup_apps_fragment, container, false);
        tabGrid = (RecyclerView) view.findViewById(R.id.tabGrid);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        txt_nodata = (TextView) view.findViewById(R.id.txt_nodata);

        adsbanner = view.findViewById(R.id.adsbannerbackup);
        // The banner view comes from the ad helper and is placed into the layout's banner
        // container.
        adsbanner.addView(FullAdsUtil.getBanner(getActivity()));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 4);

        tabGrid.setLayoutManager(layoutManager);
        tabGrid.setItemAnimator(new DefaultItemAnimator());
        tabGrid.setHasFixedSize(true);
        tabGrid.addItemDecoration(new SpaceItemDecoration(VERTICAL_ITEM_SPACE));
        // gridAdapter already exists here because it is created in onAttach, which runs before
        // onCreateView.
        tabGrid.setAdapter(gridAdapter);

        gridAdapter.setOnItemLongClickListener(itemLongClickListener);
        gridAdapter.setOnItemClickListener(itemClickListener);
        return view;
    }

    /**
     * Adds the given apps, re-sorts the whole list, then announces each new row at its sorted
     * index. The copy is sorted too, so insertions are announced in ascending index order. For
     * example, list [B, D] plus data [C, A] becomes [A, B, C, D]; A is announced at 0 (giving [A,
     * B, D]), then C at 2, which matches the final list. indexOf returns the first equal element.
     */
    public void refresh(List<AppInfo> data) {
        archivedApps.addAll(data);
        sort(archivedApps);
        List<AppInfo> added = new ArrayList<>(data);
        sort(added);
        for (AppInfo appInfo : added) {
            int idx = archivedApps.indexOf(appInfo);
            gridAdapter.notifyItemInserted(idx);
        }
        // txt_nodata is null until the view has been created, so the check avoids touching it
        // before then.
        if (archivedApps.size() > 0 && txt_nodata != null) txt_nodata.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here so it exists before onCreateView sets it on the grid and registers the
        // listeners.
        gridAdapter = new AppsBackupRecyclerAdapter(getActivity(), archivedApps, 2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the views exist, because onPostExecute touches progressBar and
        // txt_nodata.
        loadData();
    }

    private void loadData() {
        // A new scan starts only when none has run or the previous one has finished; an AsyncTask
        // instance can execute only once, so a fresh one is built each time.
        if (loadArchived == null || loadArchived.getStatus() == AsyncTask.Status.FINISHED) {
            loadArchived = new LoadArchived();
            // From Honeycomb on, the thread pool executor lets this task run alongside other
            // AsyncTasks instead of waiting on the serial executor; older versions use execute().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                loadArchived.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                loadArchived.execute();
            }
        }
    }

    /**
     * Only redraws every row; no list in this fragment is changed.
     */
    public void clearSelection() {
        if(gridAdapter != null)
            gridAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position selects the entry, and its APK file path goes to the install
            // helper.
            AppInfo app = gridAdapter.getItem(position);
            Utility.installApk(getActivity(), app.getPath());
        }
    };


    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning true marks the long press as handled.
            showOptions(position, view);
            return true;
        }
    };

    // Consumes move events only
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }
    };


    /**
     * Scans the backup folder off the main thread; onPreExecute and onPostExecute run on the main
     * thread around that scan.
     */
    private class LoadArchived extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing before the scan means each run rebuilds the list from scratch instead of
            // appending duplicates.
            archivedApps.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getArchivedFiles();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The empty-state text appears only when the scan found nothing.
            gridAdapter.updateList(archivedApps);
            progressBar.setVisibility(View.GONE);
            if (archivedApps.size() == 0) txt_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the filtered copy built by the activity's search; that filtering never removes from
     * archivedApps, so a later search starts again from all entries.
     */
    public void updateList(List<AppInfo> list) {
         if (gridAdapter != null) {
             gridAdapter.updateList(list);
             gridAdapter.notifyDataSetChanged();
         }
    }

    /**
     * Accepts names ending in ".apk"; String.endsWith is case-sensitive, so ".APK" does not match.
     */
    private static final class APKFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            if (name.endsWith(".apk")) {
                return true;
            }
            return false;
        }
    }



    /**
     * For each regular .apk file in the backup folder, reads the package info from the archive,
     * looks up that package's cached AppInfo, and records the file path on it. Files that cannot
     * be parsed, or whose package has no cached entry, are left out. Nothing is added when the
     * fragment has no activity or the folder does not exist.
     */
    private void getArchivedFiles() {


        final Context context = getActivity();
        if (context != null) {
            File dirfile = new File(BackupActivity.APK_PATH);

            if (dirfile.exists()) {
                File[] files = dirfile.listFiles(new APKFilter());

                if (files != null) {
                    if (files.length > 0) {
                        for (File f : files) {
                            if (f != null && f.isFile()) {
                                // getPackageArchiveInfo returns null when the file cannot be
                                // parsed as a package, which the next check skips.
                                PackageInfo p = context.getPackageManager().getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_PERMISSIONS);
                                if (p != null) {
                                    AppInfo appInfo = AppCacheDBHelper.getInstance(context).getAppInfobyPackage(p.packageName);
                                    if (appInfo != null) {
                                        // This path is what the install, share and delete options
                                        // use later.
                                        appInfo.setPath(f.getAbsolutePath());
                                        archivedApps.add(appInfo);
                                    }
                                }

                            }
                        }
                    }
                }
                sort(archivedApps);

            }
        }
    }

    /**
     * Walks archivedApps by index and asks the adapter which positions are checked, returning
     * those apps in list order and recording their positions in selected_postns. Adapter positions
     * must line up with archivedApps indexes for this to pick the right apps.
     */
    public List<AppInfo> getList() {
        selected_postns.clear();
        List<AppInfo> selected_apps = new ArrayList<>();
        for (int i = 0; i < archivedApps.size(); i++) {
            if (gridAdapter.isChecked(i)) {
                selected_apps.add(archivedApps.get(i));
                selected_postns.add(i);
            }
        }
        return selected_apps;
    }


    /**
     * The position captured when the dialog opens is the one used when a choice is made.
     */
    private void showOptions(final int position, final View clickedView) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        final CharSequence[] items = {getString(R.string.option_install),
                getString(R.string.option_details),
                getString(R.string.option_share_apk),
                getString(R.string.option_delete)
        };

        alert.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final AppInfo app = gridAdapter.getItem(position);

                if (which == INSTALL) {
                    selected.add(app);
                    Utility.installApk(getActivity(), app.getPath());
                } else if (which == DETAILS) {
                    TransitionHelper.transitionToActivity(getActivity(), clickedView, app);

                } else if (which == SHARE) {
                    // Wraps the single path in a list for the activity's MultiShare; the null MIME
                    // type there means the APK type. The host activity must be a BackupActivity
                    // for this cast.
                    List<String> list = new ArrayList<>();
                    list.add(app.getPath());
                    ((BackupActivity) getActivity()).MultiShare(list, null);
                } else if (which == DELETE) {
                    // Only a successful delete flags the activity, queues the app for the
                    // installed tab's refresh, passes the path to SingleMediaScanner and removes
                    // the row; the removal index is an archivedApps index, so list and adapter
                    // positions must match.
                    File file = new File(app.getPath());
                    boolean deleted = file.delete();
                    if (deleted) {
                        ((BackupActivity) getActivity()).fileDeleted = true;
                        ((BackupActivity) getActivity()).deletedApps.add(app);
                        SingleMediaScanner f = new SingleMediaScanner(getContext(), new File(app.getPath()));
                        archivedApps.remove(position);
                        gridAdapter.notifyItemRemoved(position);
                        if (archivedApps.size() == 0) txt_nodata.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        alert.show();
    }

    /**
     * Sorts in place by String.compareTo on app names, so the order is case-sensitive: "Zoom"
     * comes before "alarm" because uppercase letters sort first. A null app name would throw
     * NullPointerException.
     */
    private void sort(final List<AppInfo> apps) {
        if (apps.size() > 0) {
            Collections.sort(apps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo ai1, AppInfo ai2) {
                    return ai1.getAppName().compareTo(ai2.getAppName());
                }
            });
        }
    }

}
