/*
 * Stand-in for the Calldorado SDK's after-call card click counter (SDK internals, not served): counts in the SDK preferences.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public class CardActionTracker {
    private final SharedPreferences prefs;

    private CardActionTracker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    public static CardActionTracker getInstance(Context context) {
        return new CardActionTracker(context);
    }

    public void trackClick() {
        prefs.edit().putInt("card_clicks", prefs.getInt("card_clicks", 0) + 1).apply();
    }
}
