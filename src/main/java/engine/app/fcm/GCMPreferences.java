package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The engine's store for push registration state, the first-run flag and the screen names that
 * the notification router opens. Read as both preferences and sharedPreferences: one store.
 */
public class GCMPreferences {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public GCMPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("engine_gcm_preferences", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        editor = sharedPreferences.edit();
    }

    public boolean isFirstTime() {
        return sharedPreferences.getBoolean("_is_first_time_3", true);
    }

    /** The older screens' name for isFirstTime. */
    public boolean isFirsttime() {
        return isFirstTime();
    }

    public void setFirstTime(boolean firstTime) {
        editor.putBoolean("_is_first_time_3", firstTime).commit();
    }

    /** The app-version topic this device is subscribed to, "" before any. */
    public String getAppVersionTopic() {
        return sharedPreferences.getString("_app_version_topic_3", "");
    }

    public void setAppVersionTopic(String topic) {
        editor.putString("_app_version_topic_3", topic).commit();
    }

    /** A random id made once per install and kept, sent with every engine request. */
    public String getUniqueId() {
        String id = sharedPreferences.getString("_unique_id_3", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            editor.putString("_unique_id_3", id).commit();
        }
        return id;
    }
}
