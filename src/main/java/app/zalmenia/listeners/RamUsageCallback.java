/*
 * Receives measured RAM figures and shows the used share as a whole percentage in both the text
 * view and the progress ring.
 */
package app.zalmenia.listeners;

import com.zennolin.cleaner.data.TotalRamTask;
import com.zennolin.cleaner.screen.zalmenia.ZalmeNiaActivity;

public final class RamUsageCallback implements TotalRamTask.DataCallBack {
   public final ZalmeNiaActivity activity;

   @Override
   public final void onRamMeasured(long usedRam, long totalRam) {
      ZalmeNiaActivity zalmeNiaActivity = this.activity;
      zalmeNiaActivity.prgRamUsed.setCurrentProgress((double)0.0F);

      // The float ratio is truncated to an integer percent: 3 of 4 units gives 0.75, shown as 75,
      // and 0.999 gives 99. A totalRam of 0 does not throw but gives Infinity or NaN.
      float percentRamUsed = (float)usedRam / (float)totalRam;
      if (zalmeNiaActivity.tvRamUsed != null && zalmeNiaActivity.prgRamUsed != null) {
         int percentRamUsed1 = (int)(percentRamUsed * 100.0F);
         zalmeNiaActivity.tvRamUsed.setText(String.valueOf(percentRamUsed1));
         zalmeNiaActivity.prgRamUsed.setCurrentProgress((double)percentRamUsed1);
      }

   }

   public RamUsageCallback(ZalmeNiaActivity activity) {
      this.activity = activity;
   }
}
