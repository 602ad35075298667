/*
 * For each installed app, doInBackground builds a JunkInfo and adds the app's shared-storage cache
 * folder as a child through addCacheDir; for this app it also adds the internal cache folder. The
 * app is reported and kept only if its summed size is positive. Folder sizes come from
 * OverallScanTask.sizeOf.
 */
package org.lordatro.cleanexpert.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import org.lordatro.cleanexpert.callback.IScanCallback;
import org.lordatro.cleanexpert.model.JunkInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The cache of each installed app: its cache folder in shared storage (Android/data/PKG/cache),
 * and for this app also its own cache folders. One JunkInfo per app that has cache, its children
 * the cache folders.
 */
public class SysCacheScanTask extends JunkScanTask {
    private final Context mContext;

    public SysCacheScanTask(Context context, IScanCallback callback) {
        super(callback);
        mContext = context.getApplicationContext();
    }

    @Override
    protected ArrayList<JunkInfo> doInBackground(Void... voids) {
        ArrayList<JunkInfo> infos = new ArrayList<>();
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        for (ApplicationInfo app : mContext.getPackageManager().getInstalledApplications(0)) {
            JunkInfo info = new JunkInfo();
            info.mName = String.valueOf(mContext.getPackageManager().getApplicationLabel(app));
            info.mPath = app.packageName;
            info.mChildren = new ArrayList<>();
            addCacheDir(info, new File(data, app.packageName + "/cache"));
            if (app.packageName.equals(mContext.getPackageName())) {
                addCacheDir(info, mContext.getCacheDir());
            }
            if (info.mSize > 0) {
                infos.add(info);
                found(info);
            }
        }
        return infos;
    }

    /**
     * Folders of size zero, missing ones included, are left out. An app with no child keeps mSize
     * 0 and is dropped by the caller; for example, caches of 300 and 200 bytes give two children
     * and an app size of 500.
     */
    private static void addCacheDir(JunkInfo app, File dir) {
        long size = OverallScanTask.sizeOf(dir);
        if (size > 0) {
            JunkInfo child = new JunkInfo();
            child.mName = dir.getName();
            child.mPath = dir.getAbsolutePath();
            child.mSize = size;
            app.mChildren.add(child);
            app.mSize += size;
        }
    }

}
