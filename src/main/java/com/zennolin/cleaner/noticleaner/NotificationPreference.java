/*
 * Stores two flags in the default SharedPreferences: whether the cleaner is switched on, and
 * whether its switch has ever been set. enableService writes both, and the second flag never goes
 * back to false.
 */
package com.zennolin.cleaner.noticleaner;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NotificationPreference {
	private static final String KEY_IS_ENABLED = "is_notification_enabled";
	private static final String KEY_IS_ONCE_ENABLED = "is_notification_once_enabled";
	private SharedPreferences preferences;

	public NotificationPreference(Context context) {
		// Keeps only the application context, so holding this object does not keep an activity
		// alive.
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	public void enableService(boolean enable) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_IS_ENABLED, enable);
		// Set on every call, whether enabling or disabling, so isOnceEnabled stays true from then
		// on.
		editor.putBoolean(KEY_IS_ONCE_ENABLED, true);
		// apply writes to disk asynchronously, but reads in this process see the new values at
		// once.
		editor.apply();
	}

	public boolean isServiceEnabled() {
		// Defaults to false, so the cleaner is off until it is first enabled.
		return preferences.getBoolean(KEY_IS_ENABLED, false);
	}

	public boolean isOnceEnabled() {
		return preferences.getBoolean(KEY_IS_ONCE_ENABLED, false);
	}
}
