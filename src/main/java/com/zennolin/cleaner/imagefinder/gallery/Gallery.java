/*
 * Process-wide holder that lets one screen hand a list of ImageHolder items and a current index to
 * another. get() creates the single instance on its first call and returns it afterwards.
 */
package com.zennolin.cleaner.imagefinder.gallery;

import com.zennolin.cleaner.imagefinder.DuplicateImageFindTask;

import java.util.List;

public class Gallery {
    public int index;
    private List<DuplicateImageFindTask.ImageHolder> mData;
    private static Gallery gallery = null;

    private Gallery() {
    }

    public static Gallery get(){
        if (gallery == null){
            gallery = new Gallery();
        }
        return gallery;
    }

    public void setData(List<DuplicateImageFindTask.ImageHolder> list) {
        // Stores the given reference itself, so later changes to that list show through getData().
        this.mData = list;
    }

    public List<DuplicateImageFindTask.ImageHolder> getData() {
        return mData;
    }
}
