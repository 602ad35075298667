/*
 * doInBackground asks the ActivityManager for running processes and skips those whose name starts
 * with this app's package. Each other process is reported and returned as a JunkInfo whose name
 * and path are both the process name and whose size is its memory.
 */
package org.lordatro.cleanexpert.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import org.lordatro.cleanexpert.callback.IScanCallback;
import org.lordatro.cleanexpert.model.JunkInfo;

import java.util.ArrayList;
import java.util.List;

/** Lists the running processes of other apps, each with the memory it holds. */
public class ProcessScanTask extends JunkScanTask {
    private final Context mContext;

    public ProcessScanTask(IScanCallback callback, Context context) {
        super(callback);
        mContext = context.getApplicationContext();
    }

    @Override
    protected ArrayList<JunkInfo> doInBackground(Void... voids) {
        ArrayList<JunkInfo> infos = new ArrayList<>();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list means nothing to report, so an empty list is returned and onFinish still
        // runs.
        if (processes == null) {
            return infos;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.startsWith(mContext.getPackageName())) {
                continue;
            }
            JunkInfo info = new JunkInfo();
            info.mName = process.processName;
            info.mPath = process.processName;
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
            if (memory != null && memory.length > 0 && memory[0] != null) {
                // Total PSS is in kilobytes, and multiplying by 1024 gives bytes; for example,
                // 2048 KB becomes 2097152. Where no memory info comes back, the size stays 0.
                info.mSize = memory[0].getTotalPss() * 1024L;
            }
            infos.add(info);
            found(info);
        }
        return infos;
    }

}
