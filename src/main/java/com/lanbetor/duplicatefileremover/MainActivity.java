/*
 * Finds and removes duplicate files. onCreate wires the views and runs ScanTask on the storage
 * root; its background findDuplicates groups files by size and then by MD5 into DataModel
 * sections, which onPostExecute appends to sections and shows. sections is the one list shared by
 * the adapter, showSections and deleteChecked. deleteChecked deletes ticked files, drops sets left
 * below two and redraws through showSections.
 */
package com.lanbetor.duplicatefileremover;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetor.duplicatefileremover.Model.DataModel;
import com.lanbetor.duplicatefileremover.Model.Duplicate;
import com.lanbetor.duplicatefileremover.adapter.RecyclerViewType;
import com.lanbetor.duplicatefileremover.adapter.SectionRecyclerViewAdapter;
import com.lanbetor.duplicatefileremover.utilts.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the files in storage that have the same content (same size, then the same MD5), one
 * section per set. Every copy but the first of a set starts ticked; delete removes the ticked
 * files, a tap opens a file, and the menu leads to the settings.
 */
public class MainActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView statusText;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public Button deleteButton;

    /**
     * The adapter holds this same list object, so changes here appear after notifyDataSetChanged.
     */
    public ArrayList<DataModel> sections = new ArrayList<>();
    public SectionRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Utils.initActivity(this);
        setContentView(R.layout.activity_dupicate_main);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.dupicate_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusText = findViewById(R.id.tvStatus);
        recyclerView = findViewById(R.id.rvDuplicate);
        progressBar = findViewById(R.id.progressScan);
        deleteButton = findViewById(R.id.btnDelete);
        adapter = new SectionRecyclerViewAdapter(this, RecyclerViewType.LINEAR_VERTICAL, sections);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        deleteButton.setOnClickListener(v -> deleteChecked());

        statusText.setText(R.string.dupicate_scanning);
        // The status text set just above stays until showSections replaces it when the scan ends.
        new ScanTask(this).execute(Environment.getExternalStorageDirectory());
    }

    /** Scans off the main thread and hands the sets to the screen. */
    public static class ScanTask extends AsyncTask<File, Void, ArrayList<DataModel>> {
        public final MainActivity activity;

        public ScanTask(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<DataModel> doInBackground(File... roots) {
            // Only the first root passed to execute is scanned.
            return findDuplicates(roots[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<DataModel> result) {
            // A result arriving after the screen is closing is dropped instead of touching its
            // views.
            if (!activity.isFinishing()) {
                activity.sections.addAll(result);
                activity.progressBar.setVisibility(View.GONE);
                activity.showSections();
            }
        }
    }

    public void showSections() {
        long freeable = 0;
        for (DataModel section : sections) {
            // All files in a set share one length, so the first stands for all. Every section
            // holds at least two entries (findDuplicates keeps only larger sets, deleteChecked
            // drops smaller ones), so get(0) exists.
            long size = section.duplicates.get(0).file.length();
            section.title = getString(R.string.dupicate_set, section.duplicates.size(), Utils.formatSize(size));
            // One copy of each set is kept: three copies of a 2 MB file free 4 MB.
            freeable += size * (section.duplicates.size() - 1);
        }
        statusText.setText(sections.isEmpty() ? getString(R.string.dupicate_none)
                : getString(R.string.dupicate_found, sections.size(), Utils.formatSize(freeable)));
        deleteButton.setEnabled(!sections.isEmpty());
        adapter.notifyDataSetChanged();
    }

    /** Deletes the ticked files; a set left with fewer than two files is no longer shown. */
    public void deleteChecked() {
        int deleted = 0;
        for (Iterator<DataModel> sectionIt = sections.iterator(); sectionIt.hasNext(); ) {
            DataModel section = sectionIt.next();
            for (Iterator<Duplicate> it = section.duplicates.iterator(); it.hasNext(); ) {
                Duplicate duplicate = it.next();
                // A failed delete leaves the file in its set, still ticked and not counted.
                if (duplicate.checked && duplicate.file.delete()) {
                    it.remove();
                    deleted++;
                }
            }
            // E.g. a set of three whose two ticked copies were deleted keeps one file and is
            // removed, as it has no duplicate left.
            if (section.duplicates.size() < 2) {
                sectionIt.remove();
            }
        }
        showSections();
        Toast.makeText(this, getString(R.string.dupicate_deleted, deleted), Toast.LENGTH_SHORT).show();
    }

    /**
     * The sets of two or more non-empty files under root with the same content, paths in order.
     * Only files of the same size are hashed.
     */
    public static ArrayList<DataModel> findDuplicates(File root) {
        Map<Long, List<File>> bySize = new HashMap<>();
        collectFiles(root, bySize);
        ArrayList<DataModel> result = new ArrayList<>();
        for (List<File> sameSize : bySize.values()) {
            // A size held by a single file cannot have a duplicate, so that file is never read.
            if (sameSize.size() < 2) {
                continue;
            }
            // Sorting by path makes the first, unticked copy of each set the one with the smallest
            // path.
            Collections.sort(sameSize);
            Map<String, ArrayList<Duplicate>> byHash = new LinkedHashMap<>();
            for (File file : sameSize) {
                String hash = md5(file);
                // md5 gives null for a file it cannot read; such a file joins no set.
                if (hash == null) {
                    continue;
                }
                if (!byHash.containsKey(hash)) {
                    byHash.put(hash, new ArrayList<>());
                }
                Duplicate duplicate = new Duplicate();
                duplicate.file = file;
                duplicate.fileType = fileType(file.getName());
                // The first file with a given hash starts unticked and every later one ticked, so
                // deleting the ticked files keeps one copy.
                duplicate.checked = !byHash.get(hash).isEmpty();
                byHash.get(hash).add(duplicate);
            }
            for (ArrayList<Duplicate> set : byHash.values()) {
                // Groups of one are same-size files whose contents differ.
                if (set.size() > 1) {
                    DataModel section = new DataModel();
                    section.duplicates = set;
                    result.add(section);
                }
            }
        }
        return result;
    }

    private static void collectFiles(File dir, Map<Long, List<File>> bySize) {
        // listFiles gives null for a folder that cannot be read, which is then skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, bySize);
            } else if (file.length() > 0) {
                if (!bySize.containsKey(file.length())) {
                    bySize.put(file.length(), new ArrayList<>());
                }
                bySize.get(file.length()).add(file);
            }
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte gives two hex digits (the formatter treats a negative byte as
                // unsigned), so the hash has 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The thumbnail kind ItemRecyclerViewAdapter shows: 0 image, 1 audio, 2 video, 3 document, 4 apk, 5 vcf, 6 archive, 7 pdf, 8 other. */
    public static int fileType(String name) {
        // "IMG.JPG" gives "jpg", so 0; a name with no dot keeps the whole name as its extension
        // and usually gives 8.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String[][] types = {
                {"jpg", "jpeg", "png", "gif", "bmp", "webp"}, {"mp3", "wav", "ogg", "m4a", "aac", "amr", "flac"},
                {"mp4", "3gp", "mkv", "avi", "mov", "webm"}, {"doc", "docx", "txt", "xls", "xlsx", "ppt", "pptx", "rtf"},
                {"apk"}, {"vcf"}, {"zip", "rar", "7z", "tar", "gz"}, {"pdf"}};
        // The index of the matching row is the kind number.
        for (int i = 0; i < types.length; i++) {
            if (Arrays.asList(types[i]).contains(ext)) {
                return i;
            }
        }
        return 8;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dupicate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_dupicate_setting) {
            startActivity(new android.content.Intent(this, SettingActivity.class));
            return true;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen; the call still falls through to super.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
