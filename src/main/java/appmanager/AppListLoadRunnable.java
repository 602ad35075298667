/*
 * Builds the user-app group for the app manager from a loaded list of ApplicationInfo. It skips
 * this app's own package and any entry with the system flag, puts the rest in a new
 * GroupItemAppManager, appends that group to the activity's groupList and refreshes the adapter.
 * The progress bar is hidden afterwards in every case, including an empty list.
 */
package appmanager;

public final class AppListLoadRunnable implements java.lang.Runnable {
    public final com.zennolin.cleaner.screen.appManager.AppManagerActivity activity;
    public final java.util.List list;

    @Override
    public final void run() {
        com.zennolin.cleaner.screen.appManager.AppManagerActivity activity = this.activity;
        java.util.List list = this.list;
        java.util.Objects.requireNonNull(activity);
        // An empty list adds no group at all, so only the progress bar changes.
        if (list.size() != 0) {
            com.zennolin.cleaner.model.GroupItemAppManager groupUser = new com.zennolin.cleaner.model.GroupItemAppManager();
            groupUser.groupName = activity.getString(com.zennolin.cleaner.R.string.user_app);
            groupUser.itemCount = 0;
            java.util.ArrayList<android.content.pm.ApplicationInfo> arr = new java.util.ArrayList<>();
            java.util.Iterator<android.content.pm.ApplicationInfo> it = list.iterator();
            int pos = 0;
            while (it.hasNext()) {
                android.content.pm.ApplicationInfo entry = it.next();
                if (!entry.packageName.equals(activity.getPackageName())) {
                    boolean isUserApp = true;
                    // Bit 1 of flags is ApplicationInfo.FLAG_SYSTEM, so preinstalled system apps
                    // are left out of the group.
                    boolean isSystemApp = (entry.flags & 1) != 0;
                    if (isSystemApp) {
                        isUserApp = false;
                    }
                    if (isUserApp) {
                        pos++;
                        arr.add(entry);
                    }
                }
            }
            groupUser.apps = arr;
            // groupId is set to the number of user apps kept, for example 12 kept apps give
            // groupId 12, while itemCount stays 0.
            groupUser.groupId = pos;
            activity.groupList.add(groupUser);
            activity.adapter.notifyDataSetChanged();
            if (activity.mRecyclerView.isGroupExpanded(0)) {
                activity.mRecyclerView.b(0);
            } else {
                activity.mRecyclerView.c(0);
            }
        }
        activity.mGoogleProgressBar.setVisibility(android.view.View.GONE);
    }

    public AppListLoadRunnable(com.zennolin.cleaner.screen.appManager.AppManagerActivity activity, java.util.List list) {
        this.activity = activity;
        this.list = list;
    }
}
