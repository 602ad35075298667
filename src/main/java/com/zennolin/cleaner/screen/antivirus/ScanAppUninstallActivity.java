/*
 * Looks in shared storage for the two leftover folders named after a removed package, adds up
 * their size and shows it with the package name before anything is removed. A tap on clean swaps
 * the content panel for a spinning fan, deletes every folder found, then posts
 * ScanUninstallRunnable to the fan view a second later. finishScan stops the fan and reports the
 * total measured in onCreate. Cancel, or a tap on the padding, finishes the activity.
 */
package com.zennolin.cleaner.screen.antivirus;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;

import antivirus.ScanUninstallRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened after an app is removed (extra "package recerver data"): finds the files the app left on
 * shared storage (Android/data and Android/obb under its package) and offers to delete them.
 */
public class ScanAppUninstallActivity extends BaseActivity {
    public View llDeleting;
    public View llContent;
    public ImageView imFan;
    public TextView tvContent;

    public String packageName;
    /**
     * Holds only the folders that existed when the activity opened; the clean step deletes these
     * and nothing else.
     */
    public List<File> leftovers = new ArrayList<>();
    /**
     * Sum of sizeOf over leftovers, measured once in onCreate; the toast after deleting reports
     * this figure and does not measure again.
     */
    public long leftoverSize;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_uninstall);
        ButterKnife.bind(this, getWindow().getDecorView());
        // If the extra is missing this is null, and string concatenation then makes the paths end
        // in the literal text null.
        packageName = getIntent().getStringExtra("package recerver data");
        File storage = Environment.getExternalStorageDirectory();
        // Example: package com.example.app gives Android/data/com.example.app and
        // Android/obb/com.example.app under the storage root; a missing one is skipped, so the
        // list holds zero, one or two folders.
        for (String folder : new String[]{"Android/data/", "Android/obb/"}) {
            File leftover = new File(storage, folder + packageName);
            if (leftover.exists()) {
                leftovers.add(leftover);
                leftoverSize += sizeOf(leftover);
            }
        }
        tvContent.setText(getString(R.string.scan_uninstall_content, packageName, Formatter.formatFileSize(this, leftoverSize)));
        // The deleting panel starts hidden; click shows it in place of the content.
        llDeleting.setVisibility(View.GONE);
    }

    /**
     * Adds the file's own length to the sizes of everything below it. listFiles gives null for a
     * plain file or an unreadable folder, which ends the recursion there. Example: a folder
     * holding files of 100 and 200 bytes gives 300 plus the folder's own reported length.
     */
    public static long sizeOf(File file) {
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties a folder depth first before removing it, because File.delete fails on a folder that
     * still has entries; failures are ignored, so a file that can't be deleted stays and so do its
     * parent folders.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_clean:
                llContent.setVisibility(View.GONE);
                llDeleting.setVisibility(View.VISIBLE);
                // Turns the fan about its own centre once every 500 ms, with no end, until
                // finishScan clears the animation.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(500);
                rotate.setRepeatCount(Animation.INFINITE);
                imFan.startAnimation(rotate);
                // Deletion completes before the runnable is posted, so the 1000 ms wait counts
                // from the end of deleting.
                for (File leftover : leftovers) {
                    delete(leftover);
                }
                imFan.postDelayed(new ScanUninstallRunnable(this), 1000);
                break;
            case R.id.tv_cancel:
            case R.id.layout_padding:
                finish();
                break;
        }
    }

    /**
     * Ends the clean-up: stops the fan and tells how much was freed.
     */
    public void finishScan(Object result) {
        imFan.clearAnimation();
        Toast.makeText(this, getString(R.string.scan_uninstall_cleaned, Formatter.formatFileSize(this, leftoverSize)), Toast.LENGTH_SHORT).show();
    }
}
