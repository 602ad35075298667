/*
 * Decides whether stored preferences still need one of two migrations, using boolean markers in a
 * private preferences file. Each method returns true at most once. It does so only when its marker
 * is unset and the CalldoradoPreferences.a check for the named store passes. It then sets the
 * marker so later calls return false.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.util.crypt.CalldoradoPreferences;

import app.text.TextBuilders;

import java.util.Arrays;
import java.util.List;

public class MigrationHelper {
    private static final String TAG = "ixR";

    private static final List<String> gemaOverrideAppIds = Arrays.asList(
            "partner01",
            "partner02",
            "partner03",
            "partner04",
            "partner05",
            "partner06",
            "partner07",
            "partner08",
            "partner09",
            "partner10",
            "partner11",
            "partner12",
            "partner13"
    );

    public static boolean shouldMigrateSecuredPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("calldorado_migration", Context.MODE_PRIVATE);
        // If the store check fails, the marker stays unset, so a later call can still return true
        // once that check passes.
        boolean shouldMigrate = !prefs.getBoolean("hasMigratedFromSecPref", false) && CalldoradoPreferences.a(context, "cdo_prefs_unsec");
        if (shouldMigrate) {
            TextBuilders.saveBooleanAsync(prefs, "hasMigratedFromSecPref", true);
        }
        TextBuilders.logBooleanWithTag("shouldMigrateSecuredPrefs ", shouldMigrate, TAG);
        return shouldMigrate;
    }

    public static boolean shouldMigratePrefsFromCdo5To6(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("calldorado_migration", Context.MODE_PRIVATE);
        // This marker is independent of the one above, so both checks can return true for the same
        // install.
        boolean shouldMigrate = !prefs.getBoolean("hasMigratedFrom5To6", false) && CalldoradoPreferences.a(context, "calldorado_sec");
        if (shouldMigrate) {
            TextBuilders.saveBooleanSync(prefs, "hasMigratedFrom5To6", true);
        }
        TextBuilders.logBooleanWithTag("shouldMigratePrefsFromCdo5To6 ", shouldMigrate, TAG);
        return shouldMigrate;
    }
}
