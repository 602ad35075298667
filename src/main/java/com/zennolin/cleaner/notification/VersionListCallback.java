/*
 * Sorts the versions fetched for the "Varies with device" packages into updated and still-varying
 * ones, then asks the receiver to show the update notification. It writes straight into the lists
 * held by VersionCheckCallback, which are the same objects the receiver filled.
 */
package com.zennolin.cleaner.notification;

import com.zennolin.cleaner.softwareupdate.versioncheck.VersionFetcher;
import com.zennolin.cleaner.softwareupdate.versioncheck.model.VersionInfo;

import java.util.ArrayList;

class VersionListCallback implements VersionFetcher.VersionFetchListener {
    final VersionCheckCallback versionCheckCallback;

    VersionListCallback(VersionCheckCallback paramVersionCheckCallback) {
        this.versionCheckCallback = paramVersionCheckCallback;
    }

    @Override
    public void onVersionsFetched(ArrayList<VersionInfo> versions) {
        // Only the package list is cleared; variesVersions stays intact because the loop below
        // compares against it by index.
        this.versionCheckCallback.variesPackages.clear();

        for (int i = 0; i < versions.size(); i++) {
            System.out.println("NotificationService.onUpdateFound notification ");
            if (!versions.get(i).version.equalsIgnoreCase("Varies with device")) {
                // Fetched entry i is compared with the installed version at index i of
                // variesVersions, so results must come back in the order the packages were sent.
                // Installed "2.0" and fetched "2.1" adds the package to updatedPackages; an equal
                // version drops it from both lists.
                if (!this.versionCheckCallback.variesVersions.get(i).equals(versions.get(i).version)) {
                    System.out.println("NotificationService.onUpdateFound 1");
                    this.versionCheckCallback.updatedPackages.add(versions.get(i).packageName);
                    System.out.println("0912 MyAlarmReceiver.onUpdateFound " + versions.get(i).version + " " + versions.get(i).packageName);
                } else {
                    System.out.println("NotificationService.onUpdateFound 2");
                }
            } else {
                this.versionCheckCallback.variesPackages.add(versions.get(i).packageName);
                System.out.println("NotificationService.onUpdateFound 3");
            }
        }

        // Called once after the loop, with updatedPackages possibly grown and variesPackages
        // rebuilt.
        this.versionCheckCallback.service.showUpdateNotification(this.versionCheckCallback.updatedPackages, this.versionCheckCallback.variesPackages);
    }
}
