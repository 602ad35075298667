/*
 * Stand-in for the Calldorado SDK's translated UI strings (SDK internals, not served): the English texts.
 */
package ads;

import android.content.Context;

public class LocaleStrings {
    private static LocaleStrings instance;
    public String statusText = "Searching...";
    public String searchHint = "Search number";

    public static synchronized LocaleStrings getInstance(Context context) {
        if (instance == null) {
            instance = new LocaleStrings();
        }
        return instance;
    }
}
