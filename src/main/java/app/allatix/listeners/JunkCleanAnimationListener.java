/*
 * Runs when the cleaning animation stops and cleans each selected ChildItem in list order. Type 1
 * items trigger a storage-wide cache request; every other type is deleted as a file by its path.
 * Failures are logged or swallowed per item, so one bad entry does not stop the loop.
 */
package app.allatix.listeners;

import android.content.IntentSender;
import android.content.pm.PackageManager;

import com.zennolin.cleaner.listener.animation.AnimationListener;
import com.zennolin.cleaner.model.ChildItem;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import app.text.TextBuilders;

public final class JunkCleanAnimationListener implements AnimationListener {
   public final AllaTixActivity activity;
   public final List items;

   @Override
   public final void onStop() {
      AllaTixActivity allaTixActivity = this.activity;
      List itemsToClean = this.items;

      for (int i = 0; i < itemsToClean.size(); i++) {
         ChildItem childItem = (ChildItem) itemsToClean.get(i);

         // freeStorage is asked for Long.MAX_VALUE bytes with no callback, once for each type 1
         // item; the package name only keys the timestamp.
         if (childItem.type == 1) {
            // App cache: cleared through the hidden freeStorage API via reflection
            PackageManager packageManager = allaTixActivity.getPackageManager();
            try {
               allaTixActivity.getPackageManager()
                  .getClass()
                  .getMethod("freeStorage", String.class, long.class, IntentSender.class)
                  .invoke(packageManager, null, Long.MAX_VALUE, null);

               // The last-clean time is stored only if the reflective call did not throw.
               String packageName = childItem.packageName;
               PreferenceUtils.sharedPreferences.edit().putLong(TextBuilders.concatTwo("package clean cache_", packageName),
                  System.currentTimeMillis()).apply();
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
               e.printStackTrace();
            }
         } else {
            // The return value of delete is ignored; exists() below decides whether the fallbacks
            // run.
            File file = new File(childItem.path);
            file.delete();

            if (file.exists()) {
               try {
                  // Retries through the canonical path, which can differ from the stored path when
                  // it goes through a symbolic link.
                  file.getCanonicalFile().delete();
                  if (file.exists()) {
                     // Last resort through the activity's private file store, matched by file name
                     // only; an IOException from resolving the canonical path skips this step.
                     allaTixActivity.deleteFile(file.getName());
                  }
               } catch (IOException ignored) {
               }
            }
         }
      }
      // Every item is cleaned, then the result screen opens and the activity finishes.
      allaTixActivity.showResultScreen(Config.FUNCTION.JUNK_FILES);
      allaTixActivity.finish();
   }

   public JunkCleanAnimationListener(AllaTixActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }
}
