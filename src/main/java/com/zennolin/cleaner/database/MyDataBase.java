/*
 * Stores one row per app package in a local SQLite table and maps those rows to and from
 * SleepingItem objects. Each row records the app's name, install and uninstall times, version,
 * icon path and a sleeping flag. insert writes or replaces a row keyed by package name, and
 * fetchRecordByPkg reads one row back. getAllApps and getSleepingApps read many rows at once.
 * Every public method opens its own database handle through the helper and closes it before
 * returning, so callers never hold a connection between calls.
 */
package com.zennolin.cleaner.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennolin.cleaner.sleepingapp.SleepingItem;

import java.util.ArrayList;

public class MyDataBase extends SQLiteOpenHelper{
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "PhoneBooster1";
    private static final String TABLE_NAME = "sleeping_app";
    private static final String KEY_PKG_NAME = "pkg_name";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_INSTL_DATE = "install_date";
    private static final String KEY_UNINSTL_DATE = "uninstall_date";
    private static final String KEY_VERSION = "app_version";
    private static final String KEY_ICON = "app_icon";
    private static final String KEY_IS_SLEEPING = "is_sleeping";
    /**
     * The column order here fixes the positions the SELECT * readers below depend on: pkg_name 0,
     * app_name 1, install_date 2, uninstall_date 3, app_version 4, app_icon 5, is_sleeping 6.
     * Adding or reordering columns shifts those indexes.
     */
    String CREATE_TABLE ="CREATE TABLE "+TABLE_NAME+"("+KEY_PKG_NAME+" TEXT PRIMARY KEY,"+KEY_APP_NAME
            +" TEXT,"+KEY_INSTL_DATE+" TEXT,"+KEY_UNINSTL_DATE+" TEXT,"+KEY_VERSION+" TEXT,"+KEY_ICON+" TEXT,"
            +KEY_IS_SLEEPING+" TEXT)";
    private Context context;

    public MyDataBase(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        this.context=context;
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // This runs only when the database file does not exist yet, so the table is created once.
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    public void insert(SleepingItem sleepingItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv =new ContentValues();
        cv.put(KEY_PKG_NAME,sleepingItem.pkgName);
        cv.put(KEY_APP_NAME,sleepingItem.appName);
        cv.put(KEY_INSTL_DATE,sleepingItem.install);
        cv.put(KEY_UNINSTL_DATE,sleepingItem.uninstall);
        cv.put(KEY_VERSION,sleepingItem.versionCode);
        cv.put(KEY_ICON,sleepingItem.iconPath);
        cv.put(KEY_IS_SLEEPING,sleepingItem.isSleeping);
        // Because pkg_name is the primary key, inserting an item whose package is already stored
        // deletes the old row and writes the new one, so a package never appears twice. The
        // returned row id is -1 if the insert fails.
        long o=db.insertWithOnConflict(TABLE_NAME,null,cv,SQLiteDatabase.CONFLICT_REPLACE);
        System.out.println("here is the long id "+o);
        db.close();
    }
    public SleepingItem fetchRecordByPkg(String pkgName){
        SQLiteDatabase db = this.getReadableDatabase();
        // The projection order sets the indexes read below: app_name 0, app_icon 1, install_date
        // 2, uninstall_date 3, app_version 4, is_sleeping 5.
        Cursor cursor =db.query(TABLE_NAME,
                new String[]{KEY_APP_NAME,KEY_ICON,KEY_INSTL_DATE,KEY_UNINSTL_DATE,KEY_VERSION,KEY_IS_SLEEPING},KEY_PKG_NAME + "=?",
                new String[]{String.valueOf(pkgName)},null,null,null,null);
        if (cursor != null)
            cursor.moveToFirst();
        SleepingItem item=new SleepingItem();
        // When no row matches, moveToFirst leaves the cursor before any row and the first
        // getString throws. The catch therefore turns a missing package into a null return rather
        // than a partly filled item.
        try{
            item.appName= cursor.getString(0);
            item.iconPath=cursor.getString(1);
            item.install=cursor.getLong(2);
            // The stored uninstall date is not read; the returned item carries the current time
            // instead.
            item.uninstall = System.currentTimeMillis();
            item.versionCode=cursor.getString(4);
            item.isSleeping=cursor.getInt(5);
        }catch (Exception e){
            item=null;}
        if (cursor != null)
            cursor.close();
        db.close();
        return item;
    }


    /**
     * Returns every stored row in a new list, which is empty when the table has no rows.
     */
    public ArrayList<SleepingItem> getAllApps() {
        ArrayList<SleepingItem> list = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            try {
                if (cursor.moveToFirst()) {
                    do {
                        SleepingItem item = new SleepingItem();
                        item.pkgName = cursor.getString(0);
                        item.appName = cursor.getString(1);
                        item.install = cursor.getLong(2);
                        item.uninstall = cursor.getLong(3);
                        item.versionCode = cursor.getString(4);
                        item.iconPath = cursor.getString(5);
                        item.isSleeping = cursor.getInt(6);
                        list.add(item);
                    } while (cursor.moveToNext());
                }
            } finally {
                // The cursor is closed in finally so it is released even when a column read
                // throws; the outer finally then closes the database.
                try { cursor.close(); } catch (Exception ignore) {}
            }

            return list;
        } finally {
            try { db.close(); } catch (Exception ignore) {}
        }
    }

    public ArrayList<SleepingItem> getSleepingApps() {
        ArrayList<SleepingItem> list = new ArrayList<>();
        // Only rows whose sleeping flag equals 1 are returned; rows holding 0 or any other value
        // are left out.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME+" WHERE "+KEY_IS_SLEEPING+" = 1";
        SQLiteDatabase db = this.getReadableDatabase();
        try {

            Cursor cursor = db.rawQuery(selectQuery, null);

// looping through all rows and adding to list
            try {
                if (cursor.moveToFirst()) {
                    do {
                        SleepingItem item = new SleepingItem();
                        item.pkgName = cursor.getString(0);
                        item.appName = cursor.getString(1);
                        item.install = cursor.getLong(2);
                        item.uninstall = cursor.getLong(3);
                        item.versionCode = cursor.getString(4);
                        item.iconPath = cursor.getString(5);

                        list.add(item);
                    } while (cursor.moveToNext());
                }
            }
            finally {
                try { cursor.close(); } catch (Exception ignore) {}
            }
            return list;

        } finally {
            try { db.close(); } catch (Exception ignore) {}
        }
    }
}
