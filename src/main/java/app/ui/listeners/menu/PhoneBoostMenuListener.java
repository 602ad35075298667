/*
 * Handles a click on the phone boost screen's popup menu by opening the app selection screen in
 * its ignore mode, whichever item was picked.
 */
package app.ui.listeners.menu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;
import com.zennolin.cleaner.screen.phoneboost.PhoneBoostActivity;

import java.util.Objects;

public final class PhoneBoostMenuListener implements PopupMenu.OnMenuItemClickListener {
   public final PhoneBoostActivity activity;

   public PhoneBoostMenuListener(PhoneBoostActivity activity) {
      this.activity = activity;
   }

   public final boolean onMenuItemClick(MenuItem item) {
      PhoneBoostActivity boostActivity = this.activity;
      Objects.requireNonNull(boostActivity);
      AppSelectActivity.start(boostActivity, AppSelectActivity.TYPE_SCREEN.IGNORE);
      // Returning true marks the click as consumed.
      return true;
   }
}
