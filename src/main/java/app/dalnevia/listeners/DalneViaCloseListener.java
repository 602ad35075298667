/*
 * Finishes the DalneVia activity on any click, the same action as the back listener; the clicked
 * view is ignored.
 */
package app.dalnevia.listeners;

import android.view.View;

import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;

public final class DalneViaCloseListener implements View.OnClickListener {
   public final DalneViaActivity activity;

   @Override
   public final void onClick(View view) {
      activity.finish();
   }

   public DalneViaCloseListener(DalneViaActivity activity) {
      this.activity = activity;
   }
}
