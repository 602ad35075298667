/*
 * Stand-in for the Calldorado SDK's UI texts (package ads of the SDK's copied internals), not
 * served: the share dialog's texts.
 */
package ads;

import android.content.Context;

public class UiStrings {

    private static UiStrings instance;

    public final String dialogTitle = "Share";
    public final String dialogMessageFirst = "Tell your friends about caller ID.";
    public final String dialogMessageSecond = "They see who calls before they answer.";
    public final String dialogMessageThird = "Share the app now?";
    public final String dialogPositive = "Share";
    public final String dialogNegative = "Cancel";

    public static synchronized UiStrings getInstance(Context context) {
        if (instance == null) {
            instance = new UiStrings();
        }
        return instance;
    }
}
