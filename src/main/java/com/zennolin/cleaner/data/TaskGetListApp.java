package com.zennolin.cleaner.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.zennolin.cleaner.model.TaskInfo;

import app.ui.listeners.menu.TaskInfoComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @class TaskGetListApp
 * Loads the launchable, non-system apps as tasks
 */
public class TaskGetListApp extends AsyncTask<Void, Void, List>
{
	public final static int DEFAULT_MODE = 0;

	public Context context;
	public OnResult listener;

	public interface OnResult
	{
		void onAppsLoaded(List<TaskInfo> tasks);
	}

	public TaskGetListApp(Context context, OnResult listener)
	{
		this.context = context;
		this.listener = listener;
	}

	/**
	 * @desc get the launchable user (non-system) apps
	 */
	public List loadUserApps()
	{
		final Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// One entry comes back per launcher activity; a package with several launcher
		// activities is taken once.
		final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
		final List<TaskInfo> tasks = new ArrayList<>();
		final Set<String> seenPackages = new HashSet<>();

		for (ResolveInfo resolveInfo : list)
		{
			if (!seenPackages.add(resolveInfo.activityInfo.packageName))
			{
				continue;
			}
			try
			{
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(resolveInfo.activityInfo.packageName, 0);

				// Packages flagged FLAG_SYSTEM are left out, and updated system apps still carry
				// that flag.
				if ((info.flags&ApplicationInfo.FLAG_SYSTEM)==0)
				{
					tasks.add(new TaskInfo(context, info));
				}
			} catch (PackageManager.NameNotFoundException e)
			{
				// A package removed between the query and this lookup is skipped.
				e.printStackTrace();
			}
		}

		// sort with the task order comparator
		Collections.sort(tasks, TaskInfoComparator.INSTANCE);
		return tasks;
	}

	/**
	 * @desc execute the list app on background thread
	 */
	@Override
	public List doInBackground(Void... params)
	{
		return loadUserApps();
	}

	/**
	 * @desc post result
	 */
	@Override
	public void onPostExecute(List tasks)
	{
		// Runs on the main thread; the raw List passed on holds TaskInfo items sorted by
		// TaskInfoOrder.
		super.onPostExecute(tasks);
		if (listener != null)
		{
			listener.onAppsLoaded(tasks);
		}
	}
}
