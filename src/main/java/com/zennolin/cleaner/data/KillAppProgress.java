/*
 * Kills the background processes of checked apps, skipping any package on the protected list,
 * inside an AsyncTask so the work runs off the main thread. The constructor captures the task list
 * and the ActivityManager, and doInBackground delegates to killUnprotectedApps.
 */
package com.zennolin.cleaner.data;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief Async task to kill the background processes of the checked, unprotected tasks
 */
public class KillAppProgress extends AsyncTask<Void, Void, Void>
{
	public List<TaskInfo> tasks;
	public ActivityManager activityManager;

	public KillAppProgress(Context context, List<TaskInfo> tasks)
	{
		super();
		this.tasks = tasks;
		this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * @desc kill all checked tasks that are not protected/whitelisted
	 */
	public Void killUnprotectedApps()
	{
		// Filtering reassigns only this local reference, so the tasks field keeps its protected
		// entries.
		List<TaskInfo> tasks = this.tasks;
		List<TaskInfo> sortedTask = new ArrayList<>();
		List<String> protectedApps = PreferenceUtils.getProtectedApps();
		if (!tasks.isEmpty())
		{
			// An empty protected list skips filtering, so every checked task is killed.
			if (!protectedApps.isEmpty())
			{
				for (TaskInfo process : tasks)
				{
					boolean found = false;

					// Each task is compared against every protected name; for example, tasks A, B
					// and C with B protected leave A and C.
					for (String protectedApp : protectedApps)
					{
						if (process.appInfo.packageName.equals(protectedApp))
						{
							found = true;
							break;
						}
					}

					if (!found)
					{
						sortedTask.add(process);
					}
				}

				tasks = sortedTask;
			}
		}
		for (TaskInfo task : tasks)
		{
			// Unchecked tasks pass the filter but are never killed.
			if (task.checked)
			{
				activityManager.killBackgroundProcesses(task.appInfo.packageName);
			}
		}
		return null;
	}

	@Override
	public Void doInBackground(Void... params)
	{
		return killUnprotectedApps();
	}
}
