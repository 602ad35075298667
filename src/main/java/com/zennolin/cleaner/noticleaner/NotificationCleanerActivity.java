/*
 * Lets the user switch the notification cleaner on or off and choose per app whether its
 * notifications are blocked. onCreate attaches the adapter to an empty list. LoadInstalled then
 * reads the cached app list on a pool thread, marks which apps are blocked, sorts the list and
 * passes it to the adapter on the main thread. The master switch saves its state in
 * NotificationPreference. Turning it on broadcasts "add_existing"; turning it off empties the
 * stored junk notifications and cancels notification 9090. The activity remembers that clearing
 * and returns it to its caller as a result extra when the user goes back. onResume asks for
 * notification listener access whenever NLService reports that it is not enabled.
 */
package com.zennolin.cleaner.noticleaner;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import weltabex.appsbackup.AppCacheDBHelper;
import weltabex.appsbackup.AppInfo;

public class NotificationCleanerActivity extends AppCompatActivity {
	/**
	 * Result extra key. Its boolean value is true once the master switch has been turned off on
	 * this screen.
	 */
	static final String KEY_DATA_CLEAR = "key_update_data_clear";
	/**
	 * Replaced wholesale by LoadInstalled, so the adapter sees the new list only after updateList
	 * is called.
	 */
	public List<AppInfo> installed_apps = new ArrayList<>();
	private NotificationPreference notificationPreference;
	private RecyclerView tabGrid;
	private NotificationAdapter gridAdapter;
	private LoadInstalled loadInstalled;
	private NotificationDB notificationDB;
	/**
	 * Set when the master switch is turned off and never reset. onBackPressed sends it back to the
	 * caller.
	 */
	private boolean isDataNeedToBCleared;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appsbackup_activity_notification_cleaner);

		Toolbar toolbar = findViewById(R.id.toolBar);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(this.getResources().getString(R.string.notification_cleaner));
		}

		tabGrid = findViewById(R.id.list);
		tabGrid.setLayoutManager(new LinearLayoutManager(this));
		tabGrid.setItemAnimator(new DefaultItemAnimator());
		tabGrid.addItemDecoration(new SimpleDividerItemDecoration(this));
		tabGrid.setHasFixedSize(true);
		// The adapter starts on the empty installed_apps list, so the screen shows no rows until
		// LoadInstalled finishes.
		gridAdapter = new NotificationAdapter(this, installed_apps);
		gridAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("NotificationCleanerActivity.onItemClick " + installed_apps.get(position).getPackageName());
			}
		});
		tabGrid.setAdapter(gridAdapter);

		notificationPreference = new NotificationPreference(this);

		final SwitchCompat aSwitch = findViewById(R.id.enable);
		// setChecked runs before the listener is attached, so restoring the saved state does not
		// fire onCheckedChanged.
		aSwitch.setChecked(notificationPreference.isServiceEnabled());
		aSwitch.setText(getString(notificationPreference.isServiceEnabled() ? R.string.notification_enable : R.string.notification_disable));
		// The listener uses notificationDB, which is assigned further down in onCreate, before the
		// user can touch the switch.
		aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					tabGrid.setVisibility(View.VISIBLE);
					Intent broadcastIntent = new Intent("com.zennolin.android.NOTIFICATION_ACTION");
					broadcastIntent.putExtra("command", "add_existing");
					sendBroadcast(broadcastIntent);
				}
				else {
					isDataNeedToBCleared = true;
					tabGrid.setVisibility(View.GONE);
					// Removes every stored junk notification; the blocked-app table is left
					// unchanged.
					notificationDB.cleanJunk();
					NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nManager.cancel(9090);
				}
				aSwitch.setText(getString(isChecked ? R.string.notification_enable : R.string.notification_disable));
				// Also sets the once-enabled flag, so the predefined block list below is seeded
				// only until the first time this switch is toggled.
				notificationPreference.enableService(isChecked);
			}
		});

		notificationDB = new NotificationDB(this);

		// The seeding runs on every onCreate until the flag is set. Repeats do no harm, because
		// the blocked table rejects duplicate names.
		if (!notificationPreference.isOnceEnabled()) {
			notificationDB.addPredefinedBlockedList();
		}

		if (aSwitch.isChecked()) {
			tabGrid.setVisibility(View.VISIBLE);
		}

		// Starts the load on the thread pool so that the database reads run off the main thread.
		if (loadInstalled == null || loadInstalled.getStatus() == AsyncTask.Status.FINISHED) {
			loadInstalled = new LoadInstalled();
			loadInstalled.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The caller reads KEY_DATA_CLEAR from the result, for example true after the user turned
		// the cleaner off and back on.
		intent.putExtra(KEY_DATA_CLEAR, isDataNeedToBCleared);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.sleepingappsmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow goes through onBackPressed so the result extra is still set.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		else if (item.getItemId() == R.id.action_info) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NotificationCleanerActivity.this);
			alertDialogBuilder.setTitle(getString(R.string.notification_info));
			alertDialogBuilder.setMessage(getResources().getString(R.string.notificationcleaner_prompt_msg)).setPositiveButton(getString(android.R.string.ok), null).show();
		}

		return super.onOptionsItemSelected(item);
	}

	private void showAlertDialog() {
		AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(this);
		mAlertDialogBuilder.setTitle(getString(R.string.notification_permission))
				.setCancelable(false)
				.setMessage(getString(R.string.notification_permission_msg))
				.setPositiveButton(getString(R.string.settings),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent settingsIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
								startActivity(settingsIntent);
								// The permission hint is shown 1.5 seconds after the settings
								// screen is started, so it appears after that screen has opened.
								new Handler().postDelayed(new Runnable() {
									public void run() {
										PermissionUtils.showPermission(NotificationCleanerActivity.this, getResources().getString(R.string.junknotification_permission_msg));
									}
								}, 1500);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								// Cancelling closes this screen, because the dialog cannot be
								// dismissed any other way.
								finish();
							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("NotificationCleanerActivity.onResume");
		// The notification listener check runs only on API 18 and later, where
		// NotificationListenerService exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (!NLService.isEnabled(this)) {
				showAlertDialog();
			}
		}
	}

	/**
	 * Orders the list by app name using String.compareTo, which is case-sensitive, so "Zoom" comes
	 * before "alarm".
	 */
	private void sort(List<AppInfo> providerList) {
		if (providerList.size() > 0) {
			Collections.sort(providerList, new Comparator<AppInfo>() {
				public int compare(AppInfo p1, AppInfo p2) {
					return (p1.getAppName().compareTo(p2.getAppName()));
				}
			});
		}
	}

	private class LoadInstalled extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {
			// Runs on a pool thread and assigns the field a new list, leaving the adapter's old
			// list untouched until onPostExecute runs.
			installed_apps = AppCacheDBHelper.getInstance(NotificationCleanerActivity.this).fetchAllApps();
			List<String> disabledList = notificationDB.getBlockedAppsList();
			for (AppInfo ai : installed_apps) {
				// Each app's isBlocked flag is set from one read of the blocked table.
				ai.isBlocked = disabledList.contains(ai.getPackageName());
			}
			sort(installed_apps);
			// The list ends up in AppInfo's natural order. Collections.sort is stable, so apps
			// that this order treats as equal keep the name order set by the previous line.
			Collections.sort(installed_apps);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Runs on the main thread, which RecyclerView needs for notifyDataSetChanged.
			gridAdapter.updateList(installed_apps);

		}
	}
}
