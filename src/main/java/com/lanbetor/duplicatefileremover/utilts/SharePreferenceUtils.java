package com.lanbetor.duplicatefileremover.utilts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The duplicate remover's own settings. TextBuilders.saveLanguageIndex writes "languageindex"
 * through editor; the settings screen reads it back with getLanguageIndex.
 */
public class SharePreferenceUtils {

    private static SharePreferenceUtils instance;

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    private SharePreferenceUtils(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("duplicate_file_remover", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static synchronized SharePreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceUtils(context);
        }
        return instance;
    }

    /** The index of the chosen language in R.array.arrLanguage; English when none was chosen. */
    public int getLanguageIndex() {
        return sharedPreferences.getInt("languageindex", 2);
    }
}
