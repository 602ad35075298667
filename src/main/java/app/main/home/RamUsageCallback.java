/*
 * Turns a used/total RAM measurement into a whole percent and shows it on FragmentHome's memory
 * text view and circular indicator, both read from the fragment on each call.
 */
package app.main.home;

import android.widget.TextView;

import com.zennolin.cleaner.data.TotalRamTask;
import com.zennolin.cleaner.screen.main.home.FragmentHome;
import com.zennolin.cleaner.widget.circularprogressindicator.CircularProgressIndicator;

public final class RamUsageCallback implements TotalRamTask.DataCallBack {
    public final FragmentHome fragment;

    public RamUsageCallback(FragmentHome fragmentHome) {
        this.fragment = fragmentHome;
    }

    @Override // com.zennolin.cleaner.data.TotalRamTask.DataCallBack
    public final void onRamMeasured(long used, long total) {
        FragmentHome fragmentHome = this.fragment;
        CircularProgressIndicator circularProgressIndicator = fragmentHome.prgMemoryUsed;
        if (circularProgressIndicator != null) {
            // Progress is reset to zero first and raised to the new percent only when the text
            // view also exists; otherwise it stays at zero.
            circularProgressIndicator.setCurrentProgress(0.0d);
        }
        float ratio = ((float) used) / ((float) total);
        TextView textView = fragmentHome.tvMemoryUsed;
        if (textView != null && fragmentHome.prgMemoryUsed != null) {
            // The cast truncates: 3,000 of 4,000 gives 0.75 and shows 75. A zero total is float
            // division, so it yields NaN or Infinity rather than an exception.
            int percent = (int) (ratio * 100.0f);
            textView.setText(String.valueOf(percent));
            fragmentHome.prgMemoryUsed.setCurrentProgress(percent);
        }
    }
}
