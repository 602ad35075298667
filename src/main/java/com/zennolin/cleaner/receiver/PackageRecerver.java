package com.zennolin.cleaner.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zennolin.cleaner.screen.antivirus.ScanAppInstallActivity;
import com.zennolin.cleaner.screen.antivirus.ScanAppUninstallActivity;
import com.zennolin.cleaner.service.NotificationUtil;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.io.File;

public class PackageRecerver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_PACKAGE_ADDED)){
            // Package broadcasts carry a "package:<name>" URI, so the scheme-specific part is the
            // package name.
            String packageApp = intent.getData().getSchemeSpecificPart();

            if (PreferenceUtils.isScanInstallEnabled()){
                // The notification and scan screen are launched from the running ServiceManager.
                // When its instance is null, nothing is shown.
                Service service = ServiceManager.instance;
                if (service != null){
                    NotificationUtil.getInstance().showAppNotification(service, packageApp, 10008);

                    Intent anti_instal = new Intent(service, ScanAppInstallActivity.class);
                    // CLEAR_TASK together with NEW_TASK clears any existing task before the
                    // install scan screen starts. The uninstall screen below uses NEW_TASK only.
                    anti_instal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    anti_instal.putExtra("package recerver data", packageApp);
                    service.startActivity(anti_instal);
                }
            }

            if (PreferenceUtils.isAutoDeleteApkEnabled()){
                PackageManager pm = context.getPackageManager();
                // If the package cannot be found, the exception is only logged and nothing is
                // deleted.
                try {
                    ApplicationInfo app = pm.getApplicationInfo(packageApp, 0);
                    File file = new File(app.sourceDir);
                    file.delete();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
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
                    // Both scan screens read the package name from the "package recerver data"
                    // extra.
                    anti_uninstal.putExtra("package recerver data", packageApp);
                    service.startActivity(anti_uninstal);
                }
            }

        }

    }
}
