/*
 * Stand-in for the Calldorado SDK's permission helper (package ads of the SDK's copied
 * internals), not served.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
