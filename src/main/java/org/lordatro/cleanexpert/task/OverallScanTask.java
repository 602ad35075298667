/*
 * doInBackground makes one empty group per extension set. It then walks shared storage
 * recursively, adding each matching file to its group, adding the file's size to the group total
 * and reporting the file as found. It returns only the groups that got files. sizeOf is a separate
 * recursive size sum that SysCacheScanTask uses for cache folders.
 */
package org.lordatro.cleanexpert.task;

import android.os.Environment;

import org.lordatro.cleanexpert.callback.IScanCallback;
import org.lordatro.cleanexpert.model.JunkInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks shared storage for leftover files: APKs (.apk), logs (.log) and temporary files (.tmp,
 * .temp). One JunkInfo per kind found, its children the files.
 */
public class OverallScanTask extends JunkScanTask {
    /**
     * Each row is one kind, and its first extension becomes the group's name, so the groups are
     * named .apk, .log and .tmp.
     */
    private static final String[][] KINDS = {{".apk"}, {".log"}, {".tmp", ".temp"}};
    public OverallScanTask(IScanCallback callback) {
        super(callback);
    }

    @Override
    protected ArrayList<JunkInfo> doInBackground(Void... voids) {
        JunkInfo[] kinds = new JunkInfo[KINDS.length];
        for (int i = 0; i < kinds.length; i++) {
            kinds[i] = new JunkInfo();
            kinds[i].mName = KINDS[i][0];
            kinds[i].mChildren = new ArrayList<>();
        }
        walk(Environment.getExternalStorageDirectory(), kinds);
        ArrayList<JunkInfo> infos = new ArrayList<>();
        for (JunkInfo kind : kinds) {
            if (!kind.mChildren.isEmpty()) {
                infos.add(kind);
            }
        }
        return infos;
    }

    private void walk(File dir, JunkInfo[] kinds) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder it cannot list, and such a folder is skipped without
        // error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, kinds);
                continue;
            }
            // Lowercased so that a name like "A.APK" matches too; the stored name keeps its
            // original case.
            String name = file.getName().toLowerCase();
            for (int i = 0; i < KINDS.length; i++) {
                for (String ext : KINDS[i]) {
                    if (name.endsWith(ext)) {
                        JunkInfo info = new JunkInfo();
                        info.mName = file.getName();
                        info.mPath = file.getAbsolutePath();
                        info.mSize = file.length();
                        kinds[i].mChildren.add(info);
                        kinds[i].mSize += info.mSize;
                        found(info);
                    }
                }
            }
        }
    }

    /**
     * A file gives its length and a folder the recursive sum of its contents; null, a missing path
     * or an unlistable folder adds 0.
     */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

}
