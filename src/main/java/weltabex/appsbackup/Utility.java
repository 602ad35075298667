/*
 * Helpers for the backup screens: opening the installer on a saved APK, short toasts, and byte
 * counts as readable sizes.
 */
package weltabex.appsbackup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class Utility {
    /** Opens the package installer on a backed-up APK. */
    public static void installApk(Activity activity, String path) {
        // The authority must match a FileProvider declared as the package name plus ".provider";
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Without this grant the installer cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            displayMessage(activity, e.getMessage());
        }
    }

    public static void displayMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** 1536 gives "1.50 KB"; below 1024 bytes, "N B". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides until the value is under 1024 or the unit reaches TB, so 1024 gives "1.00 KB"
        // and anything from 1024 TB up stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
