/*
 * Walks the given folders in order and asks MainActivity.findDuplicates for each folder's sets of
 * equal files. It keeps only the image entries of each set and hands every set that still has two
 * or more images to the callback as a SectionItem. Start is reported once, then a running count
 * and a percent after each folder, and the totals at the end. The isBestPicture and isSelected
 * flags of each ImageHolder are left false here for the screens to set.
 */
package com.zennolin.cleaner.imagefinder;

import android.content.Context;
import android.os.AsyncTask;

import com.lanbetor.duplicatefileremover.MainActivity;
import com.lanbetor.duplicatefileremover.Model.DataModel;
import com.lanbetor.duplicatefileremover.Model.Duplicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the images with the same content under each folder it is given (the duplicate file
 * remover's search: equal size, then equal MD5) and reports each set as a section. The callbacks
 * run on the task's thread. The totals count the copies beyond the first of each set.
 */
public class DuplicateImageFindTask extends AsyncTask<String, Void, Void> {

    public interface DuplicateFindCallback {
        void onDuplicateSectionFind(SectionItem sectionItem);

        void onDuplicateFindExecute(String directory, long countDuplicateImage);

        void onDuplicateFindStart(String directoryStart, int directoryCountTotal);

        void onDuplicateFindProgressUpdate(double progress);

        void onDuplicateFindFinished(int countDuplicateImageTotal, long sizeDuplicateImageTotal);
    }

    private final DuplicateFindCallback callback;

    public DuplicateImageFindTask(DuplicateFindCallback callback, Context context) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... directories) {
        int count = 0;
        long size = 0;
        // The directories array must hold at least one path, since directories[0] is read before
        // the loop starts.
        callback.onDuplicateFindStart(directories[0], directories.length);
        for (int i = 0; i < directories.length; i++) {
            for (DataModel set : MainActivity.findDuplicates(new File(directories[i]))) {
                List<ImageHolder> images = new ArrayList<>();
                for (Duplicate duplicate : set.duplicates) {
                    // fileType 0 is an image
                    if (duplicate.fileType == 0) {
                        images.add(new ImageHolder(duplicate.file.getPath(), duplicate.file.length()));
                    }
                }
                // A set that is left with a single image, because its other files are not images,
                // is skipped.
                if (images.size() > 1) {
                    // The first image of a set is the copy that stays. For example, three images
                    // of 2,000,000 bytes add 2 to count and 4,000,000 to size; the first image's
                    // length stands for all of them because they share content.
                    count += images.size() - 1;
                    size += (images.size() - 1) * images.get(0).getImageSize();
                    // The section header is the file name of the set's first image.
                    callback.onDuplicateSectionFind(new SectionItem(new File(images.get(0).getImagePath()).getName(), images));
                }
            }
            // count is never reset, so the value passed for a folder includes the duplicates of
            // every folder before it.
            callback.onDuplicateFindExecute(directories[i], count);
            // Progress is a percent of folders done: with 4 folders, after the second it is 2 *
            // 100.0 / 4 = 50.0.
            callback.onDuplicateFindProgressUpdate((i + 1) * 100.0 / directories.length);
        }
        callback.onDuplicateFindFinished(count, size);
        return null;
    }

    /** One set of equal images. Selected are those not marked as the best picture to keep. */
    public static class SectionItem {
        private final String header;
        private final List<ImageHolder> images;

        public SectionItem(String header, List<ImageHolder> images) {
            this.header = header;
            this.images = images;
        }

        public String getHeader() {
            return header;
        }

        public List<ImageHolder> getImages() {
            return images;
        }

        /**
         * When no image is marked best, every image of the set counts, and the size below then
         * includes every copy.
         */
        public int getSelectedImagesCount() {
            int count = 0;
            for (ImageHolder image : images) {
                if (!image.isBestPicture) {
                    count++;
                }
            }
            return count;
        }

        public long getSelectedImagesSize() {
            long size = 0;
            for (ImageHolder image : images) {
                if (!image.isBestPicture) {
                    size += image.getImageSize();
                }
            }
            return size;
        }
    }

    /** One image of a set, ordered by path. */
    public static class ImageHolder implements Comparable<ImageHolder> {
        public boolean isBestPicture;
        public boolean isSelected;
        private final String imagePath;
        private final long imageSize;

        public ImageHolder(String imagePath, long imageSize) {
            this.imagePath = imagePath;
            this.imageSize = imageSize;
        }

        public String getImagePath() {
            return imagePath;
        }

        public long getImageSize() {
            return imageSize;
        }

        @Override
        public int compareTo(ImageHolder other) {
            // String.compareTo compares UTF-16 code units, so upper-case paths sort before
            // lower-case ones.
            return imagePath.compareTo(other.imagePath);
        }
    }
}
