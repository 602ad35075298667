/*
 * Handles the cache scan result. It shows the reported total in the header and adds a preselected
 * system cache group built from the scanner's own items. Then it hides the cache spinner and
 * starts the download-folder scan with a DownloadFilesScanListener.
 */
package app.allatix.listeners;

import android.os.AsyncTask;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.GroupItem;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.List;

public final class CacheScanListener implements AllaTixActivity.OnActionListener {
   public final AllaTixActivity activity;

   @Override
   public final void onCacheScanned(long size, List itemList) {
      AllaTixActivity allaTixActivity = this.activity;

      // The size text is set even when no group is added, so the header always reflects this scan.
      Toolbox.setSizeText(size, allaTixActivity.mTvTotalCache, allaTixActivity.mTvType);
      // itemList must be non-null; the group size comes from the reported size and is not summed
      // from the items.
      if (itemList.size() != 0) {
         GroupItem group = new GroupItem();
         group.title = allaTixActivity.getString(R.string.system_cache);
         group.size = size;
         group.checked = true;
         group.children = itemList;
         allaTixActivity.groupItems.add(group);
      }

      allaTixActivity.mRotateloadingCache.hide();

      final AllaTixActivity activity = allaTixActivity;
      allaTixActivity.new ScanDownLoadFiles(new DownloadFilesScanListener(activity))
         .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   public CacheScanListener(AllaTixActivity activity) {
      this.activity = activity;
   }
}
