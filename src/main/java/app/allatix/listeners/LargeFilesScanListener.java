/*
 * Final step of the junk scan chain: adds an unchecked large files group and tells the activity
 * the scan is complete. It then either shows the result list or closes with a no-junk message. The
 * choice depends on groupItems, which the earlier listeners filled, so an empty list here means
 * every scan found nothing. The header, the loading views and the scanDone flag are updated in
 * both cases.
 */
package app.allatix.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.model.ChildItem;
import com.zennolin.cleaner.model.GroupItem;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;
import com.zennolin.cleaner.utils.Config;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LargeFilesScanListener implements AllaTixActivity.OnScanLargeFilesListener {
   public final AllaTixActivity activity;

   @Override
   public final void onLargeFilesScanned(List fileList) {
      AllaTixActivity allaTixActivity = this.activity;

      // fileList must be non-null here.
      if (fileList.size() != 0) {
         GroupItem group = new GroupItem();
         group.title = allaTixActivity.getString(R.string.large_files);
         group.checked = false;
         ArrayList<ChildItem> list = new ArrayList<>();
         long totalLargeFileSize = 0;
         for (File file : (List<File>) fileList) {
            ChildItem childItem = new ChildItem(file.getName(), file.getName(),
               ContextCompat.getDrawable(allaTixActivity, R.drawable.ic_android_white_24dp), file.length(), 3,
               file.getPath(), false);
            list.add(childItem);

            totalLargeFileSize += file.length();
         }
         group.children = list;
         group.size = totalLargeFileSize;
         allaTixActivity.groupItems.add(group);
      }

      allaTixActivity.mRotateloadingLargeFiles.hide();
      allaTixActivity.onScanComplete();

      // With groups present, each group's current expansion state picks which of the two recycler
      // calls it gets; then the list fades in and the clean button appears.
      if (allaTixActivity.groupItems.size() != 0) {
         for (int i = 0; i < allaTixActivity.groupItems.size(); i++) {
            if (allaTixActivity.mRecyclerView.isGroupExpanded(i)) {
               allaTixActivity.mRecyclerView.b(i);
            } else {
               allaTixActivity.mRecyclerView.c(i);
            }
         }

         YoYo.with(Techniques.FadeInUp).duration(1000L)
            .playOn(allaTixActivity.mRecyclerView);
         allaTixActivity.mTvNoJunk.setVisibility(View.GONE);
         allaTixActivity.mBtnCleanUp.setVisibility(View.VISIBLE);
         // Tells the adapter that groupItems changed so the new groups get drawn.
         allaTixActivity.adapter.notifyDataSetChanged();
      } else {
         // No junk: the result screen opens right away and the activity finishes, yet the view
         // updates below still run on it.
         allaTixActivity.mRecyclerView.setVisibility(View.GONE);
         allaTixActivity.mBtnCleanUp.setVisibility(View.GONE);
         allaTixActivity.mTvNoJunk.setVisibility(View.VISIBLE);
         Toast.makeText(allaTixActivity, allaTixActivity.getString(R.string.no_junk), Toast.LENGTH_LONG).show();
         allaTixActivity.showResultScreen(Config.FUNCTION.JUNK_FILES);
         allaTixActivity.finish();
      }

      allaTixActivity.tvCalculating.setVisibility(View.GONE);
      allaTixActivity.mViewLoading.setVisibility(View.GONE);
      allaTixActivity.avProgress.cancelAnimation();
      allaTixActivity.avProgress.setVisibility(View.GONE);

      YoYo.with(Techniques.FadeIn).duration(1000L)
         .playOn(allaTixActivity.mTvTotalCache);
      YoYo.with(Techniques.FadeIn).duration(1000L)
         .playOn(allaTixActivity.mTvType);
      YoYo.with(Techniques.FadeOut).duration(1000L)
         .playOn(allaTixActivity.tvPkgName);

      // Set last, after every view has been updated.
      allaTixActivity.scanDone = true;
   }

   public LargeFilesScanListener(AllaTixActivity activity) {
      this.activity = activity;
   }
}
