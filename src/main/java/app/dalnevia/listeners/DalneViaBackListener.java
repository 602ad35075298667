/*
 * Click handler that closes the DalneVia screen by finishing its activity, whatever view it is
 * attached to; it holds no other state.
 */
package app.dalnevia.listeners;

import android.view.View;

import com.zennolin.cleaner.screen.dalneVia.DalneViaActivity;

public final class DalneViaBackListener implements View.OnClickListener {
   public final DalneViaActivity activity;

   @Override
   public final void onClick(View view) {
      activity.finish();
   }

   public DalneViaBackListener(DalneViaActivity activity) {
      this.activity = activity;
   }
}
