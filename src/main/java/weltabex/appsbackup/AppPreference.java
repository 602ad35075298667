/*
 * Wraps one private SharedPreferences file named "AllBackupPreference" behind a lazily created
 * singleton, so every caller reads and writes the same settings. Each public getter and setter
 * pair maps one setting to a fixed key, and the getter returns a default when that key was never
 * stored. Per-item settings build their key by appending an int position to a prefix. All writes
 * go through private helpers that open an editor and commit synchronously. writetoSD dumps the
 * current contents as text to external storage, and clear calls it after wiping everything.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;

public class AppPreference {

	private static final String KEY_STORAGE_PATH = "app_storage_path";
	private static final String KEY_APP_LANGUAGE = "app_lang";
	private static final String KEY_DELETE_OLDAPK = "delete_oldapk";
	private static final String KEY_AUTO_APPBACKUP = "auto_appbackup";
	private static final String KEY_MAX_BACKUP_COUNT = "maxbackup_";
	private static final String KEY_AUTO_BACKUP_SELECTION = "autobackup_s";
	private static final String KEY_AUTO_BACKUP_TIME = "autobackup_t";
	private static final String KEY_APP_COUNT = "app_count";

	private static final String KEY_BACKUP_REMINDER = "backup_reminder";
	private static final String KEY_LAST_BACKUP = "last_backup_day";
	private static final String KEY_RAM_USE = "ramuse";
	private static final String KEY_USERNAME = "user_name";

	private static final String KEY_IS_PROFILE_SETUP = "is_profile_setup";

	private static final String FETCH_INFO = "fetch_info";

	private static final String KEY_TERMS_ACCEPTED = "terms_accepted";

	private static final String KEY_BACKUP_ID = "backup_";
	private static final String KEY_SHOW_HIDDEN = "show_hidden";

	 private static final String KEY_ALERT_ON_NEW_INTALLED = "new_installed_alert";
	 
	/**
	 * Backing store opened once in the constructor; every getter and setter below reads or writes
	 * through it.
	 */
	private SharedPreferences share;
	/**
	 * Single shared instance. The Context given on the first getInstance call decides which
	 * preferences object is opened, and contexts passed later are ignored.
	 */
	private static AppPreference appPreference;

	private AppPreference(Context context) {
		share = context.getSharedPreferences("AllBackupPreference",
				Context.MODE_PRIVATE);
	}

	public static AppPreference getInstance(Context context) {
		if (appPreference == null) {
			appPreference = new AppPreference(context);
		}
		return appPreference;
	}

	private boolean getBoolean(String key, boolean defaultValue) {
		return share.getBoolean(key, defaultValue);
	}

	private int getInt(String key, int defaultValue) {
		return share.getInt(key, defaultValue);
	}

	private long getLong(String key, long defaultValue) {
		return share.getLong(key, defaultValue);
	}

	private String getString(String key, String defaultValue) {
		return share.getString(key, defaultValue);
	}

	/**
	 * Each setter helper opens a fresh editor for one key and commits it immediately, returning
	 * whether the write reached storage; the public setters drop that result.
	 */
	private boolean setBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	private boolean setInt(String key, int value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	private boolean setLong(String key, long value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	private boolean setString(String key, String value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * Overwrites a file named "AllBackupPreference" in the external storage root with one "key:
	 * value" line per stored entry, so a stored app_count of 12 becomes the line "app_count: 12".
	 * Any failure, from opening the file to formatting a value, is printed and swallowed, so
	 * callers never see an error.
	 */
	public static void writetoSD(SharedPreferences pref) {
		File root = Environment.getExternalStorageDirectory();
		File file = new File(root.toString(), "AllBackupPreference");
		FileWriter filewriter;
		try {
			filewriter = new FileWriter(file);
			PrintWriter pw = new PrintWriter(filewriter);

			for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
				pw.println(entry.getKey() + ": " + entry.getValue().toString());
			}

			pw.close();
			filewriter.close();
		} catch (Exception e) {
			System.out.println("<<<checking AppPreference.writetoSD() " + e);
		}
	}

	public void setfetchInfo(boolean isfetchInfo) {
		setBoolean(FETCH_INFO, isfetchInfo);
	}

	public boolean fetchAppsInfo() {
		return getBoolean(FETCH_INFO, false);
	}

	public void setKeyTermsAccepted(boolean isAccepted) {
		setBoolean(KEY_TERMS_ACCEPTED, isAccepted);
	}

	public boolean getKeyTermsAccepted() {
		return getBoolean(KEY_TERMS_ACCEPTED, false);
	}

	public void setHideDataWarnings(boolean isAccepted) {
		setBoolean("hideincompletedatawarnings", isAccepted);
	}

	/**
	 * Defaults to true, so warnings count as hidden until a false value is stored.
	 */
	public boolean getHideDataWarnings() {
		return getBoolean("hideincompletedatawarnings", true);
	}

	public void showAlertOnNewInstalled(boolean isAccepted) {
		setBoolean(KEY_ALERT_ON_NEW_INTALLED, isAccepted);
	}

	/**
	 * Defaults to true: the alert is on until it is switched off.
	 */
	public boolean getNewInstalledAlertStatus() {
		return getBoolean(KEY_ALERT_ON_NEW_INTALLED, true);
	}
	
	public void showHiddenFiles(boolean isHidden) {
		setBoolean(KEY_SHOW_HIDDEN, isHidden);
	}

	public boolean getFilesHiddenStatus() {
		return getBoolean(KEY_SHOW_HIDDEN, true);
	}

	public void addProfileSetupStatus(boolean isSetup) {
		setBoolean(KEY_IS_PROFILE_SETUP, isSetup);
	}

	public void addUserName(String userName) {
		setString(KEY_USERNAME, userName);
	}

	public String getUserName() {
		return getString(KEY_USERNAME, "");
	}

	public boolean isProfileSetup() {
		return getBoolean(KEY_IS_PROFILE_SETUP, false);
	}

	public void setOverrideBackup(boolean overridebackup) {
		setBoolean("overridebackup", overridebackup);
	}

	public boolean getOverrideBackup() {
		return getBoolean("overridebackup", false);
	}

	public void setBackupReminder(boolean backupReminder) {
		setBoolean(KEY_BACKUP_REMINDER, backupReminder);
	}

	public boolean getBackupReminder() {
		return getBoolean(KEY_BACKUP_REMINDER, false);
	}

	public void setDeleteOldApk(boolean backupDelete) {
		setBoolean(KEY_DELETE_OLDAPK, backupDelete);
	}

	public boolean getDeleteOldApk() {
		return getBoolean(KEY_DELETE_OLDAPK, false);
	}

	public void setAutoAppBackup(boolean backupAuto) {
		setBoolean(KEY_AUTO_APPBACKUP, backupAuto);
	}

	/**
	 * Automatic backup counts as enabled while the key is absent.
	 */
	public boolean getAutoAppBackup() {
		return getBoolean(KEY_AUTO_APPBACKUP, true);
	}

	public void setRamUsealert(boolean ramuse) {
		setBoolean(KEY_RAM_USE, ramuse);
	}

	public boolean getRamUsealert() {
		return getBoolean(KEY_RAM_USE, true);
	}

	public void setLastBackup(long lastbackup) {
		setLong(KEY_LAST_BACKUP, lastbackup);
	}

	/**
	 * Returns 0 when no backup time was ever stored.
	 */
	public long getLastBackup() {
		return getLong(KEY_LAST_BACKUP, 0);
	}

	public void setUserImagePath(String imgpath) {
		setString("user.imagepath", imgpath);
	}

	/**
	 * "NA" marks an image path that was never stored.
	 */
	public String getUserImagePath() {
		return getString("user.imagepath", "NA");
	}

	public void setAppStorage(String path) {
		setString(KEY_STORAGE_PATH, path);
	}

	/**
	 * Falls back to the external storage root's absolute path with a trailing separator, so a file
	 * name can be appended directly.
	 */
	public String getAppStorage() {
		return getString(KEY_STORAGE_PATH,
				Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
	}

	public void setAppLanguage(int lang) {
		setInt(KEY_APP_LANGUAGE, lang);
	}

	public int getAppLanguage() {
		return getInt(KEY_APP_LANGUAGE, 0);
	}

	/**
	 * The key is the prefix plus the position, so position 3 is stored under "maxbackup_3" and
	 * each position keeps its own value. The limit is kept as text, and an unset position reads as
	 * "No limit".
	 */
	public void setMaxBackup(int position, String maxbackup) {
		setString(KEY_MAX_BACKUP_COUNT + position, maxbackup);
	}

	public String getMaxBackup(int position) {
		return getString(KEY_MAX_BACKUP_COUNT + position, "No limit");
	}

	public void setAutoBackupSelection(int position, String selection) {
		setString(KEY_AUTO_BACKUP_SELECTION + position, selection);
	}

	/**
	 * Uses the same per-position key scheme with the prefix "autobackup_s"; unset positions read
	 * as "Never".
	 */
	public String getAutoBackupSelection(int position) {
		return getString(KEY_AUTO_BACKUP_SELECTION + position, "Never");
	}

	public void setAutoBackupTime(int position, long time) {
		setLong(KEY_AUTO_BACKUP_TIME + position, time);
	}

	public long getAutoBackupTime(int position) {
		return getLong(KEY_AUTO_BACKUP_TIME + position, 0);
	}

	public void setAppCount(int count) {
		setInt(KEY_APP_COUNT, count);
	}

	public int getAppCount() {
		return getInt(KEY_APP_COUNT, 0);
	}

	public void setCycleCount(String count) {
		setString("cyclecount", count);
	}

	/**
	 * Kept as a string rather than an int, with "0" as the default.
	 */
	public String getCycleCount() {
		return getString("cyclecount", "0");
	}

	public void setStorageLocation(String storagelocation) {
		setString("storage.location", storagelocation);
	}

	public void setLastBackupPath(int position, String time) {
		setString(KEY_BACKUP_ID + String.valueOf(position), time);
	}

	/**
	 * Uses the key "backup_" plus the position, for example "backup_2", and returns "NA" when
	 * nothing was stored for that position.
	 */
	public String getLastBackupPath(int position) {
		return getString(KEY_BACKUP_ID + String.valueOf(position), "NA");
	}

	/**
	 * Removes every stored setting, after which all getters return their defaults. Because the
	 * file dump runs after the commit, the exported file is rewritten with no lines.
	 */
	public void clear() {
		SharedPreferences.Editor editor = share.edit();
		editor.clear();
		editor.commit();
		writetoSD(share);
	}

	/**
	 * Uses the literal key "BATCH_COUNT"; reads 0 until set.
	 */
	public int getBatchCount() {
		return getInt("BATCH_COUNT", 0);
	}

	public void setBatchCount(int count) {
		setInt("BATCH_COUNT", count);
	}

}
