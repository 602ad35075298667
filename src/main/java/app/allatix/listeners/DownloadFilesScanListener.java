/*
 * Wraps the files found by the download scan into a group that starts unchecked, so nothing there
 * is cleaned unless the user selects it. It then hides the downloads spinner and starts the
 * large-file scan with a LargeFilesScanListener.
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

public final class DownloadFilesScanListener implements AllaTixActivity.OnScanDownloadFilesListener {
   public final AllaTixActivity activity;

   @Override
   public final void onDownloadFilesScanned(File[] files) {
      AllaTixActivity allaTixActivity = this.activity;

      // A null or empty array skips the group; the large-file scan still starts.
      if (files != null && files.length > 0) {
         GroupItem group = new GroupItem();
         group.title = allaTixActivity.getString(R.string.downloader_files);
         group.checked = false;
         ArrayList<ChildItem> list = new ArrayList<>();

         long totalSize = 0;
         // Every entry is added with no name filter, and the group size is the sum of their
         // lengths, e.g. 3 and 7 bytes give 10.
         for (File file : files) {
            totalSize += file.length();
            list.add(new ChildItem(file.getName(), file.getName(),
               ContextCompat.getDrawable(allaTixActivity, R.drawable.ic_android_white_24dp), file.length(), 2,
               file.getPath(), false));
         }
         group.size = totalSize;
         group.children = list;
         allaTixActivity.groupItems.add(group);
      }

      allaTixActivity.mRotateloadingDownloadFiles.hide();
      final AllaTixActivity activity = allaTixActivity;

      activity.new ScanLargeFiles(new LargeFilesScanListener(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   public DownloadFilesScanListener(AllaTixActivity activity) {
      this.activity = activity;
   }
}
