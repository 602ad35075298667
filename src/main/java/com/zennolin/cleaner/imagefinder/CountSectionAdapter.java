/*
 * Feeds the duplicate-image list, where each section is one group of matching images shown as a
 * header row followed by image cells. Sections are appended with addSection. Selection works in
 * two modes: in auto-select mode every image except the group's largest counts as selected, and in
 * manual mode only ticked images do. Running totals of selected count and size live in fields that
 * the checkbox, close and delete handlers adjust. After each change the hosting
 * DuplicateImageActivity is told to refresh through updateValues and reads the totals via the
 * getters.
 */
package com.zennolin.cleaner.imagefinder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.utils.Toolbox;
import com.zennolin.cleaner.imagefinder.gallery.Gallery;
import com.zennolin.cleaner.imagefinder.gallery.GalleryActivity;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import weltabex.appsbackup.SingleMediaScanner;

public class CountSectionAdapter extends SectionedRecyclerViewAdapter<CountHeaderViewHolder, CountItemViewHolder, CountFooterViewHolder> {

    /**
     * Must be a DuplicateImageActivity, since the handlers cast it to call updateValues and
     * showAlertDialog.
     */
    protected Context context = null;
    /**
     * Starts true, but findBestPictures runs only from setAutoSelect(true), so the best flags and
     * totals are not computed until that call.
     */
    public boolean isAutoSelect = true;
    /**
     * Sections in display order; the section index the base adapter passes to the bind methods
     * indexes this list.
     */
    List<DuplicateImageFindTask.SectionItem> mList = new ArrayList<>();

    public CountSectionAdapter(Context context) {
        this.context = context;
        // Same square size as CountItemViewHolder, handed to every ImageAsyncTask started while
        // binding.
        size = PlatformUtils.getScreenWidth(context) / 3 - 10;
    }

    public void setAutoSelect(boolean isAutoSelect){
        this.isAutoSelect = isAutoSelect;
        // Totals are cleared first because findBestPictures adds onto them. In manual mode they
        // stay zero, since every selection flag is cleared.
        totalImagesCount = 0;
        totalSelectedCount = 0;
        totalSelectedSize = 0;
        if(isAutoSelect){
            findBestPictures();
        }else {
            for (DuplicateImageFindTask.SectionItem sectionItem : mList) {
                for (DuplicateImageFindTask.ImageHolder imageHolder : sectionItem.getImages()) {
                    imageHolder.isSelected = false;
                }
            }
        }
        ((DuplicateImageActivity)context).updateValues();
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view or touch the totals, so the caller must refresh the list after
     * adding sections.
     */
    public void addSection(DuplicateImageFindTask.SectionItem sectionItem) {
        mList.add(sectionItem);
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mList.get(section).getImages().size();
    }

    @Override
    protected int getSectionCount() {
        return mList.size();
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.duplicate_item_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Footers reuse the header layout, which has the text view this holder looks up.
        // hasFooterInSection returns false for every section.
        View view = getLayoutInflater().inflate(R.layout.duplicate_item_header, parent, false);
        return new CountFooterViewHolder(view);
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.duplicate_item_image_left, parent, false);
        return new CountItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, final int section, final int realPosition) {
        // Both listeners capture section and sectionItem at bind time. After each removal,
        // notifyDataSetChanged rebinds all headers so the captured indices match the list again.
        final DuplicateImageFindTask.SectionItem sectionItem = mList.get(section);
        holder.render(sectionItem.getHeader());
        holder.close_current_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("CountSectionAdapter.onClick "+realPosition + " " + (realPosition + sectionItem.getImages().size()));
                // The section's selected totals are read before removal so they can be subtracted
                // from the running totals. Closing only hides the group; its files stay on disk.
                int selectedImagesCount = sectionItem.getSelectedImagesCount();
                long selectedImagesSize = sectionItem.getSelectedImagesSize();

                System.out.println("CountSectionAdapter.onClick "+selectedImagesCount + " " + selectedImagesSize + " ");

                mList.remove(section);
                notifyDataSetChanged();

                totalSelectedCount = totalSelectedCount - selectedImagesCount;
                totalSelectedSize = totalSelectedSize - selectedImagesSize;

                System.out.println("CountSectionAdapter.onClick "+totalSelectedCount + " " + totalSelectedSize + " ");

                ((DuplicateImageActivity)context).updateValues();
            }
        });

            holder.delete_current_section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts in the current mode: images not flagged best in auto mode, ticked
                    // ones in manual mode.
                    int selectedCount = getSelectedCount(sectionItem);

                    if (selectedCount > 0) {
                        ((DuplicateImageActivity)context).showAlertDialog(selectedCount, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                deleteSection(sectionItem);
                                notifyDataSetChanged();
                                ((DuplicateImageActivity)context).updateValues();

                                Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        Toast.makeText(context, context.getString(R.string.select_images), Toast.LENGTH_SHORT).show();
                    }

                }
            });
    }

    void deleteAll(){
        try {
            // Walks from the end so that removing a section inside deleteSection does not shift
            // the indices still to visit. Sections with no selected image are kept.
            for (int i = mList.size()-1 ; i >= 0 ; i--){
                DuplicateImageFindTask.SectionItem sectionItem = mList.get(i);
                int selectedCount = getSelectedCount(sectionItem);
                if (selectedCount > 0){
                    deleteSection(sectionItem);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private int getSelectedCount(DuplicateImageFindTask.SectionItem sectionItem){
        int selectedCount = 0;
        for (DuplicateImageFindTask.ImageHolder imageHolder : sectionItem.getImages()) {
            // Auto mode ignores isSelected and treats every image not flagged best as selected.
            if (isAutoSelect) {
                if (!imageHolder.isBestPicture) {
                    selectedCount++;
                }
            }else {
                if (imageHolder.isSelected) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    private void deleteSection(DuplicateImageFindTask.SectionItem sectionItem){
        try {
            // If the section is not in the list, indexOf gives -1 and get throws before any file
            // is touched. The catch then leaves the list and totals unchanged.
            int index = mList.indexOf(sectionItem);

            List<DuplicateImageFindTask.ImageHolder> images = mList.get(index).getImages();
            for (DuplicateImageFindTask.ImageHolder imageHolder : images) {

                if (isAutoSelect){
                    if (!imageHolder.isBestPicture){
                        File file =  new File(imageHolder.getImagePath());
                        // A SingleMediaScanner is created only when the delete succeeded. A file
                        // that cannot be deleted is skipped without notice, but the section is
                        // still removed.
                        if(file.delete()){
                            new SingleMediaScanner(context, file);
                        }
                    }
                }else {
                    if (imageHolder.isSelected){
                        File file =  new File(imageHolder.getImagePath());
                        if(file.delete()){
                            new SingleMediaScanner(context, file);
                        }
                    }
                }
            }

            // These are read before the section leaves the list so the running totals drop by
            // exactly this group's share.
            int sectionSelectedCount = sectionItem.getSelectedImagesCount();
            long sectionSelectedSize = sectionItem.getSelectedImagesSize();

            mList.remove(index);
            totalSelectedCount = totalSelectedCount - sectionSelectedCount;
            totalSelectedSize = totalSelectedSize -  sectionSelectedSize;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int section) {
        // Section 0 is labelled "Footer 1".
        String sectionName = "Footer " + (section + 1);
        holder.render(sectionName);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    /**
     * totalImagesCount is filled only by findBestPictures. The other two totals are also moved by
     * the checkbox, close and delete handlers, and the getters expose them.
     */
    private int totalImagesCount = 0, totalSelectedCount = 0;
    private long totalSelectedSize = 0;

    private int size;

    @Override
    protected void onBindItemViewHolder(CountItemViewHolder holder, final int section, final int position, final int realPosition) {
        final DuplicateImageFindTask.ImageHolder imageFile = mList.get(section).getImages().get(position);

        // Each bind starts a new ImageAsyncTask on the shared thread pool, so several cells load
        // their thumbnails in parallel.
        new ImageAsyncTask(context, holder.imageView, size).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageFile.getImagePath());
        // The checkbox state is set before its listener is attached. setChecked does not fire an
        // OnClickListener, so binding never changes the totals.
        if (isAutoSelect) {
            holder.checkBox.setChecked(!imageFile.isBestPicture);
        }else {
            holder.checkBox.setChecked(imageFile.isSelected);
        }
        holder.txt_size.setText(Toolbox.formatFileSize(imageFile.getImageSize()));

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery singleton receives the tapped index and this section's image list
                // before GalleryActivity starts.
                Gallery.get().index = position;
                Gallery.get().setData(mList.get(section).getImages());
                context.startActivity(new Intent(context, GalleryActivity.class));
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuplicateImageFindTask.ImageHolder imageFile = mList.get(section).getImages().get(position);
                System.out.println("CountSectionAdapter.onClick "+imageFile.isBestPicture);
                boolean isChecked = ((CheckBox) v).isChecked();
                // In auto mode, ticking clears an image's best flag and unticking sets it. As a
                // result, a section can end up with several best images or none.
                if (isAutoSelect) {
                    imageFile.isBestPicture = !isChecked;
                }else {
                    imageFile.isSelected = isChecked;
                }
                System.out.println("CountSectionAdapter.onClick "+imageFile.isBestPicture);
                // Totals move by one image and its size, so ticking a 2 MB image adds 1 to the
                // count and 2 MB to the size.
                if (isChecked) {
                    totalSelectedCount++;
                    totalSelectedSize = totalSelectedSize + imageFile.getImageSize();
                } else {
                    totalSelectedCount--;
                    totalSelectedSize = totalSelectedSize - imageFile.getImageSize();
                }
                ((DuplicateImageActivity)context).updateValues();
            }
        });
    }

    // Marks the largest image of each section as the best one; all others count as selected.
    private void findBestPictures(){
        for (int i = 0; i < mList.size(); i++) {
            DuplicateImageFindTask.ImageHolder bestImageHolder = null;
            for (DuplicateImageFindTask.ImageHolder imageHolder : mList.get(i).getImages()) {
                // The first image starts as best, and a later image takes over when its size is
                // equal or larger. On ties the last one wins: sizes 3, 5, 5 mark the third image.
                if (bestImageHolder == null){
                    bestImageHolder = imageHolder;
                    bestImageHolder.isBestPicture = true;
                }else if (imageHolder.getImageSize() >= bestImageHolder.getImageSize() ){
                    bestImageHolder.isBestPicture = false;
                    bestImageHolder = imageHolder;
                    bestImageHolder.isBestPicture = true;
                }else {
                    imageHolder.isBestPicture = false;
                }

            }
            // The sizes are summed in a second pass because the first pass can still demote an
            // earlier best image.
            for (DuplicateImageFindTask.ImageHolder imageHolder : mList.get(i).getImages()) {
                if (!imageHolder.isBestPicture){
                    totalSelectedSize += imageHolder.getImageSize();
                }
            }
            totalImagesCount += mList.get(i).getImages().size();
        }
        // This assumes one best image per non-empty section. For example, sections of 3 and 2
        // images give 5 - 2 = 3 selected.
        totalSelectedCount = totalImagesCount - mList.size();

        System.out.println("CountSectionAdapter.findBestPictures "+totalImagesCount + " "+ totalSelectedCount +" "+totalSelectedSize);
    }

    public long getSelectedItemsSize() {
        return totalSelectedSize;
    }

    public int getSelectedCount() {
        return totalSelectedCount;
    }

}
