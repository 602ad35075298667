/*
 * Receives the result of the VersionChecker request started by
 * NotificationAlarmService.checkAppVersions, holding the same three list objects the receiver
 * built. An error shows the update notification from the lists as they stand, and a result is sent
 * to VersionFetcher, whose VersionListCallback completes the lists first.
 */
package com.zennolin.cleaner.notification;

import com.zennolin.cleaner.softwareupdate.versioncheck.VersionFetcher;
import com.zennolin.cleaner.softwareupdate.versioncheck.request.VersionCheckListener;

import java.util.ArrayList;

class VersionCheckCallback implements VersionCheckListener {
    final NotificationAlarmService service;
    /**
     * Package-private so that VersionListCallback can read them; they are raw lists holding
     * package and version strings.
     */
    final ArrayList variesPackages;
    final ArrayList variesVersions;
    final ArrayList updatedPackages;

    VersionCheckCallback(NotificationAlarmService paramNotificationAlarmService, ArrayList paramArrayList1, ArrayList paramArrayList2, ArrayList paramArrayList3) {
        this.service = paramNotificationAlarmService;
        this.variesPackages = paramArrayList1;
        this.variesVersions = paramArrayList2;
        this.updatedPackages = paramArrayList3;
    }

    @Override
    public void onError(String message, int errorCode) {
        System.out.println("NotificationService.onErrorObtained " + message);
        // On failure the packages found by scraping are still reported, with the varies packages
        // kept as they were.
        this.service.showUpdateNotification(this.updatedPackages, this.variesPackages);
    }

    @Override
    public void onUpdateFound(Object paramObject, int paramInt, boolean paramBoolean) {
        VersionFetcher checker = new VersionFetcher();
        checker.fetchVersions(paramObject.toString(), new VersionListCallback(this));
    }
}
