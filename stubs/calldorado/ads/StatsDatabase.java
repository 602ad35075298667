/*
 * Stand-in for the Calldorado SDK's stats database (SDK internals, not served): the SDK's stats are not kept.
 */
package ads;

import android.content.Context;

public class StatsDatabase {
    private static StatsDatabase instance;

    public static synchronized StatsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new StatsDatabase();
        }
        return instance;
    }

    public void close() {
        AdLog.log("StatsDatabase", "close");
    }
}
