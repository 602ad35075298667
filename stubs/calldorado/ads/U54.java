/*
 * Stand-in for the Calldorado SDK's two-button dialog U54 (package ads of the SDK's copied
 * internals), not served: shows the texts; the positive button runs the callback.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;

public class U54 {

    public final AlertDialog dialog;

    public U54(Context context, String title, String message, String positive, String negative,
               int positiveColor, int negativeColor, OBX callback) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (d, which) -> callback.t53())
                .setNegativeButton(negative, null)
                .show();
    }
}
