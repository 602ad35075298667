package engine.app.fcm.imageparser;

import android.graphics.Bitmap;

import java.util.Map;

/** Hears LoadImage's result: each URL that downloaded, with its picture. */
public interface ImageDownloader {
    void onDownloadComplete(Map<String, Bitmap> bitmaps);
}
