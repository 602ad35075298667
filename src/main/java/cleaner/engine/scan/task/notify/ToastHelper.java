package cleaner.engine.scan.task.notify;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    /** Tells how many megabytes of messaging media came in since the last check. */
    public static void showJunkAlert(Context context, int megabytes) {
        Toast.makeText(context, "Your messaging media grew by " + megabytes + " MB. Open the media cleaner to free space.",
                Toast.LENGTH_LONG).show();
    }
}
