/*
 * Sorts the loaded apps into network apps and third-party apps for the notification-cleaning
 * settings, and shows each section that is not empty. Apps whose packages appear in
 * selectedPackages are marked checked, and each select-all switch is turned on when every app in
 * its section is checked. After that it binds the saved package list and refreshes both adapters.
 * An empty result only clears both lists, and the progress bar is hidden in every case.
 */
package telsara;

public final class TaskListResultListener implements com.zennolin.cleaner.data.TaskGetListApp.OnResult {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity activity;

    @Override
    public final void onAppsLoaded(java.util.List list) {
        com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity activity = this.activity;
        // Both lists are cleared first, so a repeated load does not duplicate entries.
        activity.networkApps.clear();
        activity.thirdApps.clear();
        if (!list.isEmpty()) {
            for (com.zennolin.cleaner.model.TaskInfo item : (java.util.List<com.zennolin.cleaner.model.TaskInfo>) list) {
                java.lang.String packageName = item.appInfo.packageName;
                boolean isNetwork = false;
                // A package counts as a network app when it matches any NETWORK_PACKAGES entry
                // ignoring case; the loop keeps going after a match, which does not change the
                // outcome.
                for (java.lang.String s : com.zennolin.cleaner.utils.Config.NETWORK_PACKAGES) {
                    if (s.equalsIgnoreCase(packageName)) {
                        isNetwork = true;
                    }
                }
                if (isNetwork) {
                    activity.networkApps.add(item);
                } else {
                    activity.thirdApps.add(item);
                }
            }
            if (!activity.networkApps.isEmpty()) {
                // 0 is View.VISIBLE; sections with no apps keep their current visibility.
                activity.llNetworkApp.setVisibility(0);
            }
            if (!activity.thirdApps.isEmpty()) {
                activity.llThirdApp.setVisibility(0);
            }
            int cnt_network = 0;
            int cnt_third_app = 0;
            java.util.Iterator<java.lang.String> it = activity.selectedPackages.iterator();
            while (it.hasNext()) {
                java.lang.String id = it.next();
                java.util.Iterator<com.zennolin.cleaner.model.TaskInfo> it2 = activity.networkApps.iterator();
                // Each selected id is matched against the network apps first, and the third-party
                // apps are searched only when no network app matches; at most one app is checked
                // per id.
                while (true) {
                    if (it2.hasNext()) {
                        com.zennolin.cleaner.model.TaskInfo bean = it2.next();
                        if (bean.appInfo.packageName.equalsIgnoreCase(id)) {
                            bean.checked = true;
                            cnt_network++;
                            break;
                        }
                    } else {
                        // Not a network app: look it up among the third-party apps
                        java.util.Iterator<com.zennolin.cleaner.model.TaskInfo> it3 = activity.thirdApps.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            com.zennolin.cleaner.model.TaskInfo bean2 = it3.next();
                            if (bean2.appInfo.packageName.equalsIgnoreCase(id)) {
                                bean2.checked = true;
                                cnt_third_app++;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            // A section counts as all selected when its match count equals its size, so 3 matches
            // among 3 network apps turn the switch on, and an empty section with no matches also
            // turns it on.
            activity.swNetworkAll.setChecked(cnt_network == activity.networkApps.size());
            activity.swThirdAppAll.setChecked(cnt_third_app == activity.thirdApps.size());
            activity.bindSavedList(com.zennolin.cleaner.utils.PreferenceUtils.getCleanNotificationPackages());
            activity.networkAdapter.notifyDataSetChanged();
            activity.thirdAppAdapter.notifyDataSetChanged();
        }
        activity.mGoogleProgressBar.setVisibility(android.view.View.GONE);
    }

    public TaskListResultListener(com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity activity) {
        this.activity = activity;
    }
}
