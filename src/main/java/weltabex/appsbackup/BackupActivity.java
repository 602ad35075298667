/*
 * Hosts two tabs in a ViewPager, installed apps and archived APK backups, and routes search text
 * and cross-tab updates between them. Updates pass through public fields. When backupTaken is set,
 * lastBackupApps is merged into the archive tab the next time that tab is selected. When
 * fileDeleted is set by the archive tab's delete, deletedApps goes to the installed tab. The
 * toolbar search filters the current tab's list by name, and MultiShare sends APK files to other
 * apps through the file provider.
 */
package weltabex.appsbackup;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zennolin.cleaner.R;
import engine.app.campaign.FullAdsUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BackupActivity extends AppCompatActivity {

    /**
     * Backup folder at the root of external storage; the archive tab scans it for APK files.
     */
    public static String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Space Master 2020 AppsBackup";
    /**
     * Toggled by add: a file is included after an odd number of add calls with it.
     */
    private ArrayList<File> files = new ArrayList<>();

    private ViewPager viewPager;
    private Pager adapter;
    /**
     * When true, the archive tab merges lastBackupApps the next time it is selected, and the flag
     * is then reset.
     */
    public boolean backupTaken;

    public List<AppInfo> lastBackupApps = new ArrayList<>();
    public List<AppInfo> deletedApps = new ArrayList<>();

    /**
     * Set by the archive tab after a successful delete and reset once the installed tab has been
     * refreshed.
     */
    public boolean fileDeleted;
    /**
     * Taken from the launching intent's "isNewBackup" extra, false when the extra is absent.
     */
    public boolean isNewBackup;
    private LinearLayout adsbanner;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up button closes the screen and then asks the ad helper for a full-screen ad.
            finish();
            new FullAdsUtil().showFullAdsGeneric(this, false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appsbackup_backup_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // The search box's inner text field is found by an id from a library's resource class, and
        // its text and hint are made white.
        int id = com.facebook.R.id.search_src_text;
        EditText editText = ((EditText) searchView.findViewById(id));
        editText.setTextColor(getResources().getColor(R.color.White));
        editText.setHintTextColor(getResources().getColor(R.color.White));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every change to the query; submitting has no separate handling
                // here.
                search(newText);
                return false;
            }
        });
        return true;
    }

    /**
     * Copies the current tab's list, removes entries whose names do not contain the query
     * (ignoring case), and hands the copy to that tab. Entries with a null name are always kept,
     * and an empty query keeps everything. For example, "cam" keeps "Camera" and "Webcam".
     */
    private void search(String query) {
        List<AppInfo> tosearch = new ArrayList<>();
        Fragment currentFragment = getCurrentFragment();
        boolean isInstalledFragment = currentFragment instanceof InstalledAppsFragment;
        if (isInstalledFragment) {
            tosearch.addAll(((InstalledAppsFragment) currentFragment).installed_apps);
        } else if (currentFragment instanceof ArchivedAppsFragment) {
            tosearch.addAll(((ArchivedAppsFragment) currentFragment).archivedApps);
        }

        for (Iterator<AppInfo> iterator = tosearch.iterator(); iterator.hasNext(); ) {
            AppInfo appInfo = iterator.next();
            if (appInfo.getAppName() != null && !appInfo.getAppName().toLowerCase().contains(query.toLowerCase())) {
                iterator.remove();
            }
        }
        if (isInstalledFragment) {
            ((InstalledAppsFragment) currentFragment).updateList(tosearch);
        } else if (currentFragment instanceof ArchivedAppsFragment) {
            ((ArchivedAppsFragment) currentFragment).updateList(tosearch);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isNewBackup = getIntent().getBooleanExtra("isNewBackup", false);
        setContentView(R.layout.appsbackup_backup_activity);
        Toolbar toolbar;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.title_activity_backup));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) this.findViewById(R.id.pager);

        // viewPager must be found before this call, because setupViewPager sets its adapter.
        setupViewPager();

        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }

        doEngineWork();
    }


    public Fragment getCurrentFragment() {
        return adapter.getCurrent(viewPager.getCurrentItem());
    }

    private void setupViewPager() {

        this.adapter = new Pager(getSupportFragmentManager());
        adapter.add(new InstalledAppsFragment(), getString(R.string.frag_installed));
        adapter.add(new ArchivedAppsFragment(), getString(R.string.frag_restore));
        viewPager.setAdapter(adapter);

        // A limit equal to the page count keeps every tab's fragment alive while it is off screen,
        // so pending refreshes reach fragments that still have their views.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the archive tab and 0 the installed tab, matching the order of the
                // add calls. Pending changes are applied only when the user switches to the tab
                // that needs them, then cleared so they are not applied twice.
                if (position == 1 && backupTaken) {
                    ((ArchivedAppsFragment) adapter.getItem(position)).refresh(lastBackupApps);
                    lastBackupApps.clear();
                    backupTaken = false;
                } else if (position == 0 && fileDeleted) {
                    ((InstalledAppsFragment) adapter.getItem(position)).refresh(deletedApps);
                    deletedApps.clear();
                    fileDeleted = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void add(String path) {
        add(new File(path));
    }

    /**
     * Works as a toggle: File equality compares path names, so calling add("/a.apk") twice leaves
     * it out again.
     */
    public void add(File file) {
        if (files.contains(file)) files.remove(file);
        else files.add(file);
    }

    public boolean isExist(File file) {
        return files.contains(file);
    }

    public boolean isExist(String path) {
        return isExist(new File(path));
    }

    private void clearSelection() {
        files.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Each path becomes a content URI from the provider whose authority is the package name plus
     * ".provider". A null mimeType falls back to the APK MIME type, which replaces the plain
     * "application" type set first.
     */
    public void MultiShare(List<String> files, String mimeType) {
        Intent intentSend = new Intent();
        intentSend.setAction(Intent.ACTION_SEND_MULTIPLE);
        intentSend.setType("application");
        intentSend.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.files_to_share));
        if (mimeType != null) intentSend.setType(mimeType);
        else intentSend.setType("application/vnd.android.package-archive");

        ArrayList<Uri> imageUris = new ArrayList<>();
        for (String s : files) {
            File file1 = new File(s);
            // Made readable by everyone; the receiving app opens it through the app's file
            // provider.
            file1.setReadable(true, false);
            Uri sendUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
            imageUris.add(sendUri);
        }
        intentSend.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // The share sheet is started through a chooser with request code 101.
        startActivityForResult(Intent.createChooser(intentSend, getString(R.string.share_using)), 101);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void doEngineWork() {
    }

    private void showFullAd(){
    }
}
