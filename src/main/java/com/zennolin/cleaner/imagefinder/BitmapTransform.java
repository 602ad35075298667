/*
 * Scales a bitmap for Picasso so that one side matches a fixed bound and the aspect ratio is kept.
 * Picasso calls transform on each loaded image and uses key to tell cached results apart.
 */
package com.zennolin.cleaner.imagefinder;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BitmapTransform implements Transformation {
    private final int maxWidth;
    private final int maxHeight;

    public BitmapTransform(final int maxWidth, final int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(final Bitmap source) {

        int targetWidth, targetHeight;
        double aspectRatio;

        // Wider images fix the width at maxWidth; square or taller ones fix the height at
        // maxHeight. For example, 4000x3000 with 800x800 bounds becomes 800x600. The bound is
        // applied even when the source is smaller, so small images are scaled up.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = maxWidth;
            aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            targetHeight = (int) (targetWidth * aspectRatio);
        } else {
            targetHeight = maxHeight;
            aspectRatio = (double) source.getWidth() / (double) source.getHeight();
            targetWidth = (int) (targetHeight * aspectRatio);
        }

        final Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        // Picasso expects the input to be recycled when a different bitmap is returned.
        // createScaledBitmap can return the source itself, which must not be recycled.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return maxWidth + "x" + maxHeight;
    }
}
