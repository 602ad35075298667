/*
 * Collects the installed apps that have a launcher entry point and stores them in launchableApps.
 * loadApps starts a new thread running LaunchableAppsLoader, which queries the package manager,
 * writes the result back to the owning instance and then calls the listener from that same worker
 * thread. Callers must therefore switch threads before touching UI.
 */
package com.zennolin.cleaner.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @brief Holds the launchable applications
 */
public class ManagerConnect
{
	/**
	 * Empty until a loader finishes; each run replaces the list rather than appending to it.
	 */
	public List<ApplicationInfo> launchableApps = new ArrayList<>();

	public interface OnManagerConnectListener
	{
		void onAppsLoaded(List<ApplicationInfo> launchableApps);
	}

	/**
	 * Lists the launchable apps on a background thread; the listener is called on that thread.
	 */
	public void loadApps(Context context, OnManagerConnectListener listener)
	{
		new Thread(new LaunchableAppsLoader(this, context, listener)).start();
	}

	public static class LaunchableAppsLoader implements Runnable {
		public final ManagerConnect connect;
		public final Context context;
		public final ManagerConnect.OnManagerConnectListener listener;

		public LaunchableAppsLoader(final ManagerConnect connect, Context context, ManagerConnect.OnManagerConnectListener onManagerConnectListener) {
			this.connect = connect;
			this.context = context;
			this.listener = onManagerConnectListener;
		}

		@Override
		public void run() {
			List<ApplicationInfo> installedApps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
			ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();
			for (ApplicationInfo appInfo : installedApps) {
				try {
					// An app counts as launchable when the package manager returns a launch intent
					// for it; null means it has no launcher activity.
					if (Objects.nonNull(context.getPackageManager().getLaunchIntentForPackage(appInfo.packageName))) {
						launchableApps.add(appInfo);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			// Assigned once, after the whole scan, so the field never holds a partly built list.
			connect.launchableApps = launchableApps;
			// A null listener is allowed; the result is then available only through the field.
			if (listener != null) {
				listener.onAppsLoaded(connect.launchableApps);
			}
		}
	}

}
