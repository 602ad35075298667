package com.lanvedor.cleaner.activity.helper;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.File;

public class FileDeleter {
    /**
     * Removes the file's row from the media store; true when a row was removed, false when there
     * was none or no media store answered.
     */
    public static boolean deleteFile(ContentResolver resolver, File file) {
        try {
            return resolver.delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}) > 0;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
