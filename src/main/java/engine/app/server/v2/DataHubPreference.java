package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's store for the config response, the launch count, the app name and related counters.
 */
public class DataHubPreference {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public DataHubPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("engine_datahub_preferences", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /** 0 = the stored response is the default one, 1 = it came from the server. */
    public void setResponseState(int state) {
        editor.putInt("_response_state_3", state).commit();
    }

    /** The last store reply that parsed (its encrypted envelope), "NA" before any. */
    public String getJSON() {
        return sharedPreferences.getString("_store_json_3", "NA");
    }

    public void setJSON(String json) {
        editor.putString("_store_json_3", json).commit();
    }

    public void setCdoCount(int count) {
        editor.putInt("_cdo_count_3", count).commit();
    }
}
