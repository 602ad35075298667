/*
 * Turns the APK scan result into a preselected obsolete APK group on the activity, hides that
 * section's spinner, then starts the cache scan with a CacheScanListener. Each listener in this
 * package starts the next scan in the same way. All of them append to the activity's shared
 * groupItems list, one group per scan, in chain order.
 */
package app.allatix.listeners;

import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.ChildItem;
import com.zennolin.cleaner.model.GroupItem;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ApkFilesScanListener implements AllaTixActivity.OnScanApkFilesListener {
   public final AllaTixActivity activity;

   @Override
   public final void onApkFilesScanned(List fileList) {
      AllaTixActivity allaTixActivity = this.activity;
      // A null or empty list adds no group, but the next scan still starts below.
      if (fileList != null && fileList.size() > 0) {
         GroupItem group = new GroupItem();
         group.title = allaTixActivity.getString(R.string.obsolete_apk);
         group.checked = true;
         ArrayList<ChildItem> list = new ArrayList<>();
         long totalSize = 0;
         for (File file : (List<File>) fileList) {
            // The suffix check is case-sensitive. If no name matches, the group is still added,
            // with no children and size 0. E.g. a.apk (10 bytes), b.txt and c.apk (5 bytes) give
            // two children and size 15.
            if (file.getName().endsWith(".apk")) {
               list.add(new ChildItem(file.getName(), file.getName(),
                  ContextCompat.getDrawable(allaTixActivity, R.drawable.ic_android_white_24dp), file.length(), 0,
                  file.getPath(), true));
               totalSize += file.length();
            }
         }
         group.size = totalSize;
         group.children = list;
         allaTixActivity.groupItems.add(group);
      }

      allaTixActivity.mRotateloadingApks.hide();
      final AllaTixActivity activity = allaTixActivity;

      (allaTixActivity.new TaskScan(new CacheScanListener(activity)))
         .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   public ApkFilesScanListener(AllaTixActivity activity) {
      this.activity = activity;
   }
}
