package com.zennolin.cleaner.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled virus database (assets/vxoid.bin, one table: virus(hash, name)). createDataBase copies
 * it into the app's databases folder, where the caller opens it and sets database.
 */
public class DataHelper {
    public static final String DB_NAME = "vxoid.bin";
    public static String DB_PATH = "";

    public Context context;
    public SQLiteDatabase database;

    public DataHelper(Context context) {
        this.context = context;
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
    }

    /**
     * Copies the database out of the assets the first time; a copy already in place is kept.
     */
    public void createDataBase() throws IOException {
        File file = new File(DB_PATH + DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The name of the virus whose APK has this hash, or null when the hash is not listed.
     */
    public String findByHash(int hash) {
        Cursor cursor = database.rawQuery("SELECT name FROM virus WHERE hash = ?", new String[]{String.valueOf(hash)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
