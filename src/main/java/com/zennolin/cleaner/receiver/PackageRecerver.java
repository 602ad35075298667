/*
 * Responds to app install and removal broadcasts, taking the package name from the data URI's
 * scheme-specific part, so package:com.example.app yields com.example.app. On install it can
 * notify and open ScanAppInstallActivity, and it can delete installer files for that package from
 * external storage. On removal it can notify and open ScanAppUninstallActivity. Each step runs
 * only when its PreferenceUtils option is on. The screens and notifications also need a live
 * ServiceManager instance, which serves as the context for both.
 */
package com.zennolin.cleaner.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.screen.antivirus.ScanAppInstallActivity;
import com.zennolin.cleaner.screen.antivirus.ScanAppUninstallActivity;
import com.zennolin.cleaner.service.NotificationUtil;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageRecerver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_PACKAGE_ADDED)){
            String packageApp = intent.getData().getSchemeSpecificPart();

            if (PreferenceUtils.isScanInstallEnabled()){
                Service service = ServiceManager.instance;
                if (service != null){
                    // Notification ids differ per event, 10008 for installs and 10009 for
                    // removals, with the service passed as the context.
                    NotificationUtil.getInstance().showAppNotification(service, packageApp, 10008);

                    Intent anti_instal = new Intent(service, ScanAppInstallActivity.class);
                    // CLEAR_TASK together with NEW_TASK clears any existing task for that activity
                    // before it starts; the uninstall screen below uses NEW_TASK alone.
                    anti_instal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    anti_instal.putExtra("package recerver data", packageApp);
                    service.startActivity(anti_instal);
                }
            }

            if (PreferenceUtils.isAutoDeleteApkEnabled()){
                PackageManager pm = context.getPackageManager();
                // The installer files in shared storage whose package is the one just installed
                // are deleted; the installed app's own code file stays.
                List<File> apks = new ArrayList<>();
                AllaTixActivity.collectFiles(Environment.getExternalStorageDirectory(), true, null, apks);
                for (File file : apks) {
                    // Files that cannot be parsed as packages return null and are left alone; only
                    // archives naming the installed package are deleted.
                    PackageInfo apk = pm.getPackageArchiveInfo(file.getPath(), 0);
                    if (apk != null && packageApp.equals(apk.packageName)) {
                        file.delete();
                    }
                }
            }
        }else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)){
            final String packageApp = intent.getData().getSchemeSpecificPart();

            if (PreferenceUtils.isScanUninstallEnabled()){
                Service service = ServiceManager.instance;
                if (service != null){
                    NotificationUtil.getInstance().showAppNotification(service, packageApp, 10009);

                    Intent anti_uninstal = new Intent(service, ScanAppUninstallActivity.class);
                    anti_uninstal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    anti_uninstal.putExtra("package recerver data", packageApp);
                    service.startActivity(anti_uninstal);
                }
            }

        }

    }
}
