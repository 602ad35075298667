/*
 * A single shared SQLite helper that keeps one row per package. addPackageInfo writes that row
 * with the label, version, APK path, a PNG of the icon and a system flag, replacing any earlier
 * row. Every read goes through query, which sorts by name, decodes the icon back into a bitmap and
 * asks the PackageManager whether each package is still installed. fetchApps then filters by the
 * system flag and that installed state.
 */
package weltabex.appsbackup;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The cache of installed apps that LoadApps fills once: package, label, version, APK path, icon,
 * and whether it is a system app.
 */
public class AppCacheDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "apps_cache.db";
    private static final String TABLE = "apps";
    private static AppCacheDBHelper instance;

    /**
     * Synchronized lazy singleton built on the application context, so every caller shares one
     * helper and its database.
     */
    public static synchronized AppCacheDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppCacheDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private final Context mContext;

    private AppCacheDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (package TEXT PRIMARY KEY, name TEXT, version TEXT, path TEXT,"
                + " icon BLOB, system INTEGER)");
    }

    /**
     * The schema version is 1 and upgrades do nothing, so a higher version number would leave the
     * existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addPackageInfo(PackageInfo pkginfo) {
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo app = pkginfo.applicationInfo;
        ContentValues values = new ContentValues();
        values.put("package", pkginfo.packageName);
        values.put("name", String.valueOf(pm.getApplicationLabel(app)));
        values.put("version", pkginfo.versionName);
        values.put("path", app.publicSourceDir);
        values.put("icon", toPng(pm.getApplicationIcon(app)));
        values.put("system", (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0);
        // Package is the primary key, so adding a package twice overwrites its earlier row instead
        // of failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached apps of the given kind; installed ones are those the device still has. */
    public List<AppInfo> fetchApps(boolean system, boolean installed) {
        List<AppInfo> apps = new ArrayList<>();
        // The system column holds 1 or 0, matched as text. For example, system false with
        // installed false gives user apps that are cached but no longer on the device.
        for (AppInfo info : query("system = ?", new String[]{system ? "1" : "0"})) {
            if (info.isApkInstalled() == installed) {
                apps.add(info);
            }
        }
        return apps;
    }

    public List<AppInfo> fetchAllApps() {
        return query(null, null);
    }

    public AppInfo getAppInfobyPackage(String packageName) {
        List<AppInfo> apps = query("package = ?", new String[]{packageName});
        return apps.isEmpty() ? null : apps.get(0);
    }

    private List<AppInfo> query(String selection, String[] args) {
        List<AppInfo> apps = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"package", "name", "version", "path", "icon"},
                selection, args, null, null, "name")) {
            while (c.moveToNext()) {
                byte[] icon = c.getBlob(4);
                AppInfo info = new AppInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length));
                // Checked for each row at read time, so the state reflects the device now rather
                // than when the row was written.
                info.setApkInstalled(isInstalled(info.getPackageName()));
                apps.add(info);
            }
        }
        return apps;
    }

    private boolean isInstalled(String packageName) {
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static byte[] toPng(Drawable drawable) {
        // Drawables with no intrinsic size report a value of 0 or less, so they are drawn at 96 by
        // 96 to give createBitmap positive dimensions.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 96;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the bytes go into the icon
        // column.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
