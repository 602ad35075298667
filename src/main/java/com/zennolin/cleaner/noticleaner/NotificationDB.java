/*
 * Stores notifications caught as junk and the set of blocked package names in a single SQLite
 * database, one table for each. Notification rows keep text fields, icon and picture bytes, intent
 * bytes and a time string. Readers map these columns by position, so the column order in onCreate
 * must match the indices used in getNotification and getAllJunkNotifications. The blocked table
 * has one UNIQUE column, so adding a package that is already there does nothing.
 * getAllJunkNotifications also flags each row against the blocked list read at that moment.
 */
package com.zennolin.cleaner.noticleaner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationDB extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "notification_cleaner";
	/**
	 * onUpgrade does nothing, so raising this number leaves the existing tables as they are.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_JUNK_NOTI = "junk_notifications";
	private static final String TABLE_LIST = "apps_list";
	private static final String KEY_NAME = "package_name";
	private static final String KEY_TITLE = "noti_title";
	private static final String KEY_TITLE_BIG = "noti_title_big";
	private static final String KEY_TEXT = "noti_text";
	private static final String KEY_SUBTEXT = "noti_subtext";
	private static final String KEY_INFO_TEXT = "noti_info_text";
	private static final String KEY_SUMMARY_TEXT = "noti_summary_ext";
	private static final String KEY_BIG_TEXT = "noti_big_text";
	private static final String KEY_SMALL_ICON = "noti_small_icon";
	private static final String KEY_LARGE_ICON = "noti_large_icon";
	private static final String KEY_LARGE_ICON_BIG = "noti_large_icon_big";
	private static final String KEY_PICTURE = "noti_picture";
	private static final String KEY_TEXTLINES = "noti_textlines";
	private static final String KEY_TEMPLATE = "noti_template";
	private static final String KEY_DISPLAY_NAME = "noti_display_name";
	private static final String KEY_CONV_TITLE = "noti_conv_title";
	private static final String KEY_MESSAGE = "noti_message";
	private static final String KEY_TICKER = "noti_ticker";
	private static final String KEY_INTENT = "noti_intent";
	private static final String KEY_TIME = "noti_time";

	/**
	 * Used only to add this app's own package name to the predefined block list.
	 */
	private Context mContext;

	public NotificationDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns 0 to 19 follow this order. Moving one shifts every cursor index in the read
		// methods.
		String CREATE_JUNK_NOTI_TABLE = "CREATE TABLE " + TABLE_JUNK_NOTI + "("
				+ KEY_NAME + " TEXT," + KEY_TITLE + " TEXT," + KEY_TITLE_BIG + " TEXT,"
				+ KEY_TEXT + " TEXT," + KEY_SUBTEXT + " TEXT," + KEY_INFO_TEXT + " TEXT,"
				+ KEY_SUMMARY_TEXT + " TEXT," + KEY_BIG_TEXT + " TEXT,"
				+ KEY_SMALL_ICON + " BLOB," + KEY_LARGE_ICON + " BLOB," + KEY_LARGE_ICON_BIG + " BLOB," + KEY_PICTURE + " BLOB,"
				+ KEY_TEXTLINES + " TEXT," + KEY_TEMPLATE + " TEXT," + KEY_DISPLAY_NAME + " TEXT,"
				+ KEY_CONV_TITLE + " TEXT," + KEY_MESSAGE + " TEXT," + KEY_TICKER + " TEXT,"
				+ KEY_INTENT + " BLOB," + KEY_TIME + " TEXT" + ")";

		// The UNIQUE constraint makes a second insert of the same name fail. SQLiteDatabase.insert
		// returns -1 on that failure instead of throwing.
		String CREATE_BLOCKED_TABLE = "CREATE TABLE " + TABLE_LIST + "("
				+ KEY_NAME + " TEXT UNIQUE" + ")";
		db.execSQL(CREATE_JUNK_NOTI_TABLE);
		db.execSQL(CREATE_BLOCKED_TABLE);
	}

	// add notification to table
	public void addNotification(JunkNotification notification) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, notification.package_name);
		values.put(KEY_TITLE, notification.title);
		values.put(KEY_TITLE_BIG, notification.title_big);
		values.put(KEY_TEXT, notification.text);
		values.put(KEY_SUBTEXT, notification.subtext);
		values.put(KEY_INFO_TEXT, notification.infotext);
		values.put(KEY_SUMMARY_TEXT, notification.summarytext);
		values.put(KEY_BIG_TEXT, notification.bigtext);
		values.put(KEY_SMALL_ICON, notification.small_icon);
		values.put(KEY_LARGE_ICON, notification.large_icon);
		values.put(KEY_LARGE_ICON_BIG, notification.large_icon_big);
		values.put(KEY_PICTURE, notification.picture);
		values.put(KEY_TEXTLINES, notification.textlines);
		values.put(KEY_TEMPLATE, notification.template);
		values.put(KEY_DISPLAY_NAME, notification.displayname);
		values.put(KEY_CONV_TITLE, notification.conversationtitle);
		values.put(KEY_MESSAGE, notification.message);
		values.put(KEY_TICKER, notification.ticker);
		values.put(KEY_INTENT, notification.intent);
		values.put(KEY_TIME, notification.time);

		// The row id or -1 returned by insert is not used, so a failed insert goes unnoticed.
		db.insert(TABLE_JUNK_NOTI, null, values);
	}

	// Getting single Notification
	public JunkNotification getNotification(String packagename) {
		SQLiteDatabase db = this.getReadableDatabase();

		// There is no ORDER BY, so when a package has several stored notifications, SQLite decides
		// which one comes first.
		Cursor cursor = db.query(TABLE_JUNK_NOTI, null, KEY_NAME + "=?",
				new String[]{packagename}, null, null, null, null);
		if (cursor != null) {
			// An empty result gives null, the same as a null cursor.
			if (!cursor.moveToFirst()) {
				cursor.close();
				return null;
			}
			JunkNotification notif = new JunkNotification();
			notif.package_name = (cursor.getString(0));
			notif.title = (cursor.getString(1));
			notif.title_big = (cursor.getString(2));
			notif.text = cursor.getString(3);
			notif.subtext = cursor.getString(4);
			notif.infotext = cursor.getString(5);
			notif.summarytext = cursor.getString(6);
			notif.bigtext = cursor.getString(7);
			notif.small_icon = cursor.getBlob(8);
			notif.large_icon = cursor.getBlob(9);
			notif.large_icon_big = cursor.getBlob(10);
			notif.picture = cursor.getBlob(11);
			notif.textlines = cursor.getString(12);
			notif.template = cursor.getString(13);
			notif.displayname = cursor.getString(14);
			notif.conversationtitle = cursor.getString(15);
			notif.message = cursor.getString(16);
			notif.ticker = cursor.getString(17);
			notif.intent = cursor.getBlob(18);
			notif.time = cursor.getString(19);

			cursor.close();
			return notif;
		}
		return null;
	}

	// Getting all junk notifications
	public List<JunkNotification> getAllJunkNotifications() {
		Cursor cursor = null;
		try {
			List<JunkNotification> notifList = new ArrayList<>();
			// KEY_TIME is TEXT, so the rows sort as strings. For example, "99" comes before "100"
			// under DESC; only strings of equal length sort in number order.
			String selectQuery = "SELECT * FROM " + TABLE_JUNK_NOTI + " ORDER BY " + KEY_TIME + " DESC";
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			// The blocked list is read once before the loop and is not read again for each row.
			List<String> disabledapplist = getBlockedAppsList();

			if (cursor.moveToFirst()) {
				do {
					JunkNotification notif = new JunkNotification();
					notif.package_name = cursor.getString(0);
					notif.title = cursor.getString(1);
					notif.title_big = cursor.getString(2);
					notif.text = cursor.getString(3);
					notif.subtext = cursor.getString(4);
					notif.infotext = cursor.getString(5);
					notif.summarytext = cursor.getString(6);
					notif.bigtext = cursor.getString(7);
					notif.small_icon = cursor.getBlob(8);
					notif.large_icon = cursor.getBlob(9);
					notif.large_icon_big = cursor.getBlob(10);
					notif.picture = cursor.getBlob(11);
					notif.textlines = cursor.getString(12);
					notif.template = cursor.getString(13);
					notif.displayname = cursor.getString(14);
					notif.conversationtitle = cursor.getString(15);
					notif.message = cursor.getString(16);
					notif.ticker = cursor.getString(17);
					notif.intent = cursor.getBlob(18);
					notif.time = cursor.getString(19);
					notif.isBlocked = disabledapplist.contains(notif.package_name);

					notifList.add(notif);

				} while (cursor.moveToNext());
			}

			cursor.close();
			return notifList;
		}
		catch (Exception ex) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
	}

	public boolean deleteNotification(String time) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every row whose time string matches exactly. The result is true when at least
		// one row was removed.
		int rows = db.delete(TABLE_JUNK_NOTI, KEY_TIME + " = ?", new String[]{time});
		System.out.println("NotificationDB.deleteNotification " + rows + " " + time);
		return rows > 0;
	}

	// delete all junk notifications
	public void cleanJunk() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Empties only the notification table; the blocked packages stay.
		db.execSQL("delete from " + TABLE_JUNK_NOTI);
	}

	// blocked list operations
	public void addPackageToList(String packagename) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, packagename);
		// A package that is already blocked is rejected by the UNIQUE constraint and the table
		// stays the same.
		db.insert(TABLE_LIST, null, values);
	}

	public void deletePackageFromList(String packagename) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removing a package that is not in the table deletes 0 rows and does not fail.
		int rows = db.delete(TABLE_LIST, KEY_NAME + " = ?", new String[]{packagename});
		System.out.println("NotificationDB.deletePackageFromList " + rows);
	}

	/**
	 * Seeds the block list with a fixed set of package names, including this app's own. Calling it
	 * again adds nothing, because of the UNIQUE column.
	 */
	public void addPredefinedBlockedList() {
		addPackageToList("android");
		addPackageToList(mContext.getPackageName());
		addPackageToList("com.google.android.calendar");
		addPackageToList("com.google.android.deskclock");
		addPackageToList("com.android.contacts");
		addPackageToList("com.android.email");
		addPackageToList("com.google.android.gm");
		addPackageToList("com.android.mms");
		addPackageToList("com.android.settings");
		addPackageToList("com.flipkart.android");
		addPackageToList("com.skype.m2");
		addPackageToList("com.google.android.apps.photos");

		addPackageToList("com.lanvedor");
		addPackageToList("com.facebook.katana");
		addPackageToList("com.facebook.lite");
		addPackageToList("com.facebook.orca");
	}

	public List<String> getBlockedAppsList() {

		List<String> arr = new ArrayList<>();

		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_LIST;

		SQLiteDatabase db = this.getReadableDatabase();
		// The table has one column, so SELECT * puts the package name at index 0.
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				arr.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		cursor.close();
		return arr;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


}
