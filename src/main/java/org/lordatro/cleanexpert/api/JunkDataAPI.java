/*
 * Collects junk-scan results into five JunkGroup buckets in mJunkGroups, keyed 0 to 4 with each
 * key equal to the group's junkGroupType. getJunkSize stores a listener and starts three scan
 * tasks at once. Each task's onFinish merges its results into the buckets, sets its own finish
 * flag and calls checkScanFinish, which reports only after all three flags are set. getCacheSize
 * runs a separate system-cache scan into bucket 1 and reports only that bucket. Group sizes are
 * added into mSize as results arrive and formatted with CleanUtil.formatShortFileSize.
 */
package org.lordatro.cleanexpert.api;

import android.content.Context;
import android.os.Handler;

import com.zennolin.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.lordatro.cleanexpert.callback.IScanCallback;
import org.lordatro.cleanexpert.model.JunkGroup;
import org.lordatro.cleanexpert.model.JunkInfo;
import org.lordatro.cleanexpert.task.OverallScanTask;
import org.lordatro.cleanexpert.task.ProcessScanTask;
import org.lordatro.cleanexpert.task.SysCacheScanTask;
import org.lordatro.cleanexpert.util.CleanUtil;

public class JunkDataAPI {
    /**
     * Set by getJunkSize before any task starts, so it is in place when checkScanFinish calls it.
     */
    private IJunkSizeListener mIJunkSizeListener;
    /**
     * Each scan flag is set by one task's onFinish, and the clean flags are read only by
     * checkCleanFinish.
     */
    private boolean mIsSysCacheScanFinish = false;
    private boolean mIsSysCacheCleanFinish = false;
    private boolean mIsProcessScanFinish = false;
    private boolean mIsProcessCleanFinish = false;
    private boolean mIsOverallScanFinish = false;
    private boolean mIsOverallCleanFinish = false;
    private boolean mIsScanning = false;
    /**
     * Keys are 0 process, 1 cache, 2 apk, 3 temporary files and 4 logs, matching the resource
     * names given to each group in the constructor.
     */
    private HashMap<Integer, JunkGroup> mJunkGroups = new HashMap<>();
    private Context mContext;
    private Handler handler;

    public interface IJunkSizeListener {
        void onDone(long size, String formatShortFileSize);
    }
    public interface ICacheSizeListener {
        void onDone(long size, String formatShortFileSize);
    }
    public JunkDataAPI(Context context) {
        mContext = context;
        {
            JunkGroup group = new JunkGroup();
            group.junkGroupType = 1;
            group.mName = context.getString(R.string.cache_clean);
            group.mChildren = new ArrayList<>();
            mJunkGroups.put(1, group);
        }
        {
            JunkGroup group = new JunkGroup();
            group.junkGroupType = 0;
            group.mName = context.getString(R.string.process_clean);
            group.mChildren = new ArrayList<>();
            mJunkGroups.put(0, group);
        }
        {
            JunkGroup group = new JunkGroup();
            group.junkGroupType = 2;
            group.mName = context.getString(R.string.apk_clean);
            group.mChildren = new ArrayList<>();
            mJunkGroups.put(2, group);
        }
        {
            JunkGroup group = new JunkGroup();
            group.junkGroupType = 3;
            group.mName = context.getString(R.string.tmp_clean);
            group.mChildren = new ArrayList<>();
            mJunkGroups.put(3, group);
        }
        {
            JunkGroup group = new JunkGroup();
            group.junkGroupType = 4;
            group.mName = context.getString(R.string.log_clean);
            group.mChildren = new ArrayList<>();
            mJunkGroups.put(4, group);
        }
    }

    /**
     * Called after each task finishes but acts only once all three flags are true, so the report
     * waits for the slowest task whatever the finish order.
     */
    private void checkScanFinish() {
        if (mIsProcessScanFinish && mIsSysCacheScanFinish && mIsOverallScanFinish) {
            mIsScanning = false;
            JunkGroup cacheGroup = mJunkGroups.get(1);
            ArrayList<JunkInfo> infos = cacheGroup.mChildren;
            // Flattens the cache bucket so that each entry is followed by its own children. For
            // example, two entries where the first has three children become five items. mSize is
            // left as it is, because it was summed from the top-level entries only.
            cacheGroup.mChildren = new ArrayList<>();
            for (JunkInfo junkInfo : infos) {
                cacheGroup.mChildren.add(junkInfo);
                if (junkInfo.mChildren != null)
                    cacheGroup.mChildren.addAll(junkInfo.mChildren);
            }
            // Counts every flattened item as selected.
            cacheGroup.childSelected = cacheGroup.mChildren.size();

            // Sums all five buckets, including the items the overall scan placed in bucket 0.
            long size = getTotalSize();
            String formatShortFileSize = CleanUtil.formatShortFileSize(mContext, size);
            mIJunkSizeListener.onDone(size, formatShortFileSize);
        }
    }

    public void getJunkSize(IJunkSizeListener iJunkSizeListener) {
        mIJunkSizeListener = iJunkSizeListener;
        startScan();
    }

    private long getTotalSize() {
        long size = 0;
        Iterator<JunkGroup> iterator = mJunkGroups.values().iterator();
        while (iterator.hasNext()) {
            JunkGroup next = iterator.next();
            size += next.mSize;
        }
        return size;
    }


    private void checkCleanFinish() {
        if (mIsProcessCleanFinish && mIsSysCacheCleanFinish && mIsOverallCleanFinish) {
        }
    }

    private void startScan() {

        new ProcessScanTask(new IScanCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(JunkInfo info) {

            }

            @Override
            public void onFinish(ArrayList<JunkInfo> infos) {
                JunkGroup processJunkInfo = mJunkGroups.get(0);
                processJunkInfo.mChildren.addAll(infos);
                // Sets childSelected to the full count, so all process results start selected.
                processJunkInfo.childSelected = processJunkInfo.mChildren.size();
                for (JunkInfo junkInfo : infos) {
                    processJunkInfo.mSize += junkInfo.mSize;
                }
                mIsProcessScanFinish = true;
                checkScanFinish();
            }
        },mContext).execute();

        new SysCacheScanTask(mContext, new IScanCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(JunkInfo junkInfo) {

            }

            @Override
            public void onFinish(ArrayList<JunkInfo> infos) {
                JunkGroup sysCacheJunkInfo = mJunkGroups.get(1);
                sysCacheJunkInfo.mChildren.addAll(infos);
                sysCacheJunkInfo.childSelected = sysCacheJunkInfo.mChildren.size();
                System.out.println("JunkCleanActivity.onFinish " + sysCacheJunkInfo.mChildren.size()+" "+ sysCacheJunkInfo.childSelected);
                // Puts the cache entries in the reverse of JunkInfo's natural order. The sort
                // covers the whole bucket, including entries added before this call.
                Collections.sort(sysCacheJunkInfo.mChildren);
                Collections.reverse(sysCacheJunkInfo.mChildren);
                for (JunkInfo junkInfo : infos) {
                    sysCacheJunkInfo.mSize += junkInfo.mSize;
                }
                mIsSysCacheScanFinish = true;
                checkScanFinish();
            }
        }).execute();
        new OverallScanTask(new IScanCallback() {

            @Override
            public void onProgress(JunkInfo junkInfo) {
                System.out.println("JunkCleanActivity.onProgress " + junkInfo.mPath);
            }

            @Override
            public void onFinish(ArrayList<JunkInfo> infos) {
                System.out.println("JunkCleanActivity.onFinish size " + infos.size());
                for (JunkInfo info : infos) {
                    // Each result is assigned a bucket by its first child's path, so it needs at
                    // least one child. ".apk" goes to 2, ".log" to 4, and ".tmp" or ".temp" to 3.
                    // Anything else, such as "/sdcard/a.bak", goes to 0 with the process results.
                    String firstPath = info.mChildren.get(0).mPath;
                    System.out.println("JunkCleanActivity.onFinish " + firstPath);
                    int junkType = 0;
                    if (firstPath.endsWith(".apk"))
                        junkType = 2;
                    else if (firstPath.endsWith(".log"))
                        junkType = 4;
                    else if (firstPath.endsWith(".tmp") || firstPath.endsWith(".temp"))
                        junkType = 3;
                    JunkGroup junkInfo = mJunkGroups.get(junkType);
                    // Adds only the children and not the grouping entry itself, while the entry's
                    // mSize is added in full.
                    junkInfo.mChildren.addAll(info.mChildren);
                    junkInfo.childSelected = junkInfo.mChildren.size();
                    junkInfo.mSize += info.mSize;
                    System.out.println("JunkCleanActivity.on " + junkInfo.junkGroupType + " " + junkInfo.mChildren.size());
                }
                mIsOverallScanFinish = true;
                checkScanFinish();
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }

    /**
     * Works apart from getJunkSize: it sets no finish flags and calls the listener directly from
     * onFinish.
     */
    public void getCacheSize(ICacheSizeListener iCacheSizeListener) {
        new SysCacheScanTask(mContext, new IScanCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(JunkInfo junkInfo) {

            }

            @Override
            public void onFinish(ArrayList<JunkInfo> infos) {
                JunkGroup sysCacheJunkInfo = mJunkGroups.get(1);
                sysCacheJunkInfo.mChildren.addAll(infos);
                sysCacheJunkInfo.childSelected = sysCacheJunkInfo.mChildren.size();
                System.out.println("JunkCleanActivity.onFinish " + sysCacheJunkInfo.mChildren.size()+" "+ sysCacheJunkInfo.childSelected);
                Collections.sort(sysCacheJunkInfo.mChildren);
                Collections.reverse(sysCacheJunkInfo.mChildren);
                for (JunkInfo junkInfo : infos) {
                    sysCacheJunkInfo.mSize += junkInfo.mSize;
                }
                // Reports bucket 1's running total, which also includes any size added by an
                // earlier scan on this object.
                iCacheSizeListener.onDone(sysCacheJunkInfo.mSize,CleanUtil.formatShortFileSize(mContext, sysCacheJunkInfo.mSize));
            }
        }).execute();
    }
}
