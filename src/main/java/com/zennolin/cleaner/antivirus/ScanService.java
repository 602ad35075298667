/*
 * Starts one antivirus task when the service is created and exposes itself through a local binder.
 * A bound screen sets handler to hear about progress and the finish. The screen reads packageName
 * and scannedApps as they change, and reads the two result lists once finish is called. The static
 * instance marks that a service object exists between onCreate and onDestroy.
 */
package com.zennolin.cleaner.antivirus;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zennolin.cleaner.data.TaskScanAntivirus;
import com.zennolin.cleaner.model.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the antivirus scan (TaskScanAntivirus over the launchable apps) for the old scan screen,
 * which binds to it through ScanningHandler to follow the progress; stops itself when done.
 */
public class ScanService extends Service implements TaskScanAntivirus.OnTaskListListener {
    public static ScanService instance;

    public ScanningHandler handler;
    public String packageName = "";
    public int scannedApps;
    public List<TaskInfo> virusApps = new ArrayList<>();
    public List<TaskInfo> dangerousApps = new ArrayList<>();

    public class LocalBinder extends Binder {
        public ScanService getService() {
            return ScanService.this;
        }
    }

    public static boolean isRunning() {
        return instance != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Started in onCreate, so binding again to a running service does not start a second scan.
        new TaskScanAntivirus(this, 0, this).execute();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onScanProgress(String packageName, String processName, String dangerousCount, String percentage) {
        this.packageName = packageName;
        scannedApps++;
        // handler is null until a bound screen sets it; until then, progress is only counted.
        if (handler != null) {
            handler.progress();
        }
    }

    @Override
    public void onScanFinished(List<TaskInfo> officialResults, List<TaskInfo> notOfficialResults) {
        dangerousApps = officialResults;
        virusApps = notOfficialResults;
        if (handler != null) {
            handler.finish();
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
