package com.zennolin.cleaner.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief Holds the launchable applications
 */
public class ManagerConnect
{
	/**
	 * Empty until a load finishes, then replaced by a new list.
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
		new Thread(new ManagerConnect$1(this, context, listener)).start();
	}

}
