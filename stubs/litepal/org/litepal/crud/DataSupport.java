/*
 * Stand-in for LitePal's DataSupport (org.litepal:core, not served by Maven Central): the base of
 * the app's table models and the static calls the app makes (findAll, where(..).find, saveAll,
 * updateAll). Each model class is a SQLite table named after the class, one column per field of
 * type String, boolean, int or long (other fields are not stored); rows really are stored in the
 * app's "litepal.db", and every value goes in as a parameter. The app never calls
 * LitePal.initialize, so the database opens on the running Application.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes rows through plain SQLiteDatabase calls on a helper that is rebuilt, with the
 * set of checked tables cleared, whenever the running Application changes. A table keeps the
 * columns of its first creation, since version 1 with empty onCreate and onUpgrade never migrates,
 * unlike LitePal, which takes the database name and version from litepal.xml and upgrades tables.
 * saveAll does not write the new row ids back into the models as LitePal does, and find and
 * findAll order rows by id. In where("name = ?", "a"), the first string is the selection and the
 * rest are its arguments.
 */
public class DataSupport {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<String> created = new HashSet<>();

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static void saveAll(Collection<? extends DataSupport> models) {
        SQLiteDatabase db = database();
        for (DataSupport model : models) {
            String table = table(db, model.getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(model.getClass())) {
                try {
                    Object v = f.get(model);
                    if (v == null) values.putNull(f.getName());
                    else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v);
                    else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                    else values.put(f.getName(), v.toString());
                } catch (IllegalAccessException ignored) {
                }
            }
            db.insert(table, null, values);
        }
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = database();
        return db.update(table(db, modelClass), values, conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, conditions.length > 0 ? conditions[0] : null, args(conditions));
        }
    }

    private static String[] args(String[] conditions) {
        if (conditions.length < 2) return null;
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        SQLiteDatabase db = database();
        List<T> list = new ArrayList<>();
        try (Cursor c = db.query(table(db, modelClass), null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                    else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                    else f.set(model, c.getString(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (t == String.class || t == boolean.class || t == Boolean.class || t == int.class
                        || t == Integer.class || t == long.class || t == Long.class) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static synchronized String table(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        if (created.add(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + table
                    + " (id integer primary key autoincrement");
            for (Field f : columns(modelClass)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " text" : " integer");
            }
            db.execSQL(sql.append(")").toString());
        }
        return table;
    }

    private static synchronized SQLiteDatabase database() {
        Context app = application();
        if (helper == null || helperContext != app) {
            created.clear();
            helperContext = app;
            helper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal needs a running application", e);
        }
    }
}
