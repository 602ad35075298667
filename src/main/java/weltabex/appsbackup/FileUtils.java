/*
 * Formats file sizes through Utility.formatSize, and epoch-millisecond times as day, short month,
 * year and 12-hour clock text.
 */
package weltabex.appsbackup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    public static String formatFileSize(File file) {
        return formatSize(file.length());
    }

    public static String formatSize(long size) {
        return Utility.formatSize(size);
    }

    public static String getDate(long millis) {
        // A new formatter is built on each call, so it uses the default locale and time zone
        // current at that moment.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(millis));
    }
}
