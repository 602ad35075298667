/*
 * Converts used and total storage into a whole percent for FragmentHome's storage text view and
 * circular indicator, the same way the RAM callback does, reading the views from the fragment on
 * each call.
 */
package app.main.home;

import android.widget.TextView;

import com.zennolin.cleaner.data.TotalMemoryStorageTask;
import com.zennolin.cleaner.screen.main.home.FragmentHome;
import com.zennolin.cleaner.widget.circularprogressindicator.CircularProgressIndicator;

public final class StorageUsageCallback implements TotalMemoryStorageTask.DataCallBack {
    public final FragmentHome fragment;

    public StorageUsageCallback(FragmentHome fragmentHome) {
        this.fragment = fragmentHome;
    }

    @Override // com.zennolin.cleaner.data.TotalMemoryStorageTask.DataCallBack
    public final void onStorageMeasured(long used, long total) {
        FragmentHome fragmentHome = this.fragment;
        CircularProgressIndicator circularProgressIndicator = fragmentHome.prgStorageUsed;
        if (circularProgressIndicator != null) {
            // Reset to zero before the update; if tvStorageUsed is null, the indicator is left at
            // zero.
            circularProgressIndicator.setCurrentProgress(0.0d);
        }
        float ratio = ((float) used) / ((float) total);
        TextView textView = fragmentHome.tvStorageUsed;
        if (textView != null && fragmentHome.prgStorageUsed != null) {
            // Truncating cast: 48,000 used of 64,000 gives a ratio of 0.75 and shows 75, while
            // 64,000 of 64,000 shows 100.
            int percent = (int) (ratio * 100.0f);
            textView.setText(String.valueOf(percent));
            fragmentHome.prgStorageUsed.setCurrentProgress(percent);
        }
    }
}
