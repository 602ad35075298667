/*
 * Receives the loaded app list and hands it to an AppListLoadRunnable, which is posted on the
 * activity's handler with a 100 ms delay.
 */
package appmanager;

public final class AppManagerConnectListener implements com.zennolin.cleaner.data.ManagerConnect.OnManagerConnectListener {
    public final com.zennolin.cleaner.screen.appManager.AppManagerActivity activity;

    @Override
    public final void onAppsLoaded(java.util.List list) {
        appmanager.AppListLoadRunnable runnable = new appmanager.AppListLoadRunnable(this.activity, list);
        com.zennolin.cleaner.screen.appManager.AppManagerActivity activity = this.activity;
        // The pending runnable is stored on the activity as loadRunnable before it is posted.
        activity.loadRunnable = runnable;
        activity.handler.postDelayed(runnable, 100);
    }

    public AppManagerConnectListener(com.zennolin.cleaner.screen.appManager.AppManagerActivity activity) {
        this.activity = activity;
    }
}
