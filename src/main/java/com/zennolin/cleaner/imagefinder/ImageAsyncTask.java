/*
 * Reads the file twice: once for its bounds only, then to decode it at a power-of-two sample size,
 * so a large photo is never decoded at full size. The result reaches the view on the main thread
 * in onPostExecute.
 */
package com.zennolin.cleaner.imagefinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes an image file scaled down to about the given size and shows it in the view. */
public class ImageAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;
    private final int size;

    public ImageAsyncTask(Context context, ImageView imageView, int size) {
        this.imageView = imageView;
        this.size = size;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(paths[0], options);
        int sample = 1;
        // The sample doubles while halving once more still keeps both sides at least size. For
        // 4000x3000 with size 500 it goes 1, 2, 4, then stops because 3000/8 = 375, so the decode
        // is 1000x750. A size of 0 or less keeps sample 1.
        while (size > 0 && options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(paths[0], options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // An unreadable file yields null, and a null bitmap leaves the view as it was.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
