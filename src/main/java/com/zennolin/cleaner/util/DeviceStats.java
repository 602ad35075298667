/*
 * Static helpers: one reads image file paths from the media store, and the other two pass the
 * storage and RAM percentages straight through from Utility.
 */
package com.zennolin.cleaner.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The gallery's pictures and the storage and RAM use of the device. */
public class DeviceStats {

    /** The pictures the media store knows, newest first. */
    public static List<MediaPhotoData> getGalleryImages(Context context) {
        List<MediaPhotoData> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor. If the query returns null, the loop test stops at
        // once and the list comes back empty.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                images.add(new MediaPhotoData(cursor.getString(0)));
            }
        }
        return images;
    }

    public static int getStorageUsagePercent() {
        return Utility.getMemoryPerent();
    }

    public static int getRamUsagePercent(Context context) {
        return Utility.getRamPercent(context);
    }
}
