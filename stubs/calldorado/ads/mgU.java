/*
 * Stand-in for the Calldorado SDK's texts mgU (package ads of the SDK's copied internals), not
 * served: the settings screen's dialog texts.
 */
package ads;

import android.content.Context;

public class mgU {

    private static mgU instance;

    /** Customization dialog: title, message, positive, negative. */
    public final String _Y1 = "Customize";
    public final String SM3 = "Choose how the caller information looks.";
    public final String pD8 = "Customize";
    public final String OLE = "Cancel";
    /** Settings options dialog: title, message, positive, negative. */
    public final String R_Z = "Settings";
    public final String v3X = "Choose which caller information is shown after calls.";
    public final String qvD = "OK";
    public final String Ut7 = "Cancel";

    public static synchronized mgU t53(Context context) {
        if (instance == null) {
            instance = new mgU();
        }
        return instance;
    }
}
