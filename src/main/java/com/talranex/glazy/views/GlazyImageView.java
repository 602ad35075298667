/*
 * Draws a card picture clipped to a shape whose lower edge is a row of waves, then lays a tint
 * rectangle over it inside the same clip. It then writes the subtitle near the bottom and the
 * title above it. Each setter stores its value and calls invalidate so that onDraw repaints with
 * it. update clamps the page position into 0 to 1, and that value drives the text alpha and the
 * tint alpha.
 */
package com.talranex.glazy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A card's picture with its title and subtitle drawn over it, a tint over the picture, and the
 * lower edge cut in waves. update(progress) fades the texts (and, with auto tint, the tint) as the
 * page moves to or from the centre.
 */
public class GlazyImageView extends View {
    public enum ImageCutType {
        WAVE
    }

    private Drawable image;
    private String titleText = "";
    private String subTitleText = "";
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tintPaint = new Paint();
    private int textMargin;
    private int lineSpacing;
    private boolean autoTint;
    private int tintColor = Color.BLACK;
    private int tintAlpha;
    private ImageCutType cutType = ImageCutType.WAVE;
    private int cutCount = 1;
    private int cutHeight;
    private float progress = 1f;
    private final Path cutPath = new Path();

    public GlazyImageView(Context context) {
        super(context);
    }

    public GlazyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRes(int res) {
        image = res == 0 ? null : ContextCompat.getDrawable(getContext(), res);
        invalidate();
    }

    public void setTitleText(String text) {
        titleText = text == null ? "" : text;
        invalidate();
    }

    public void setTitleTextColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    public void setTitleTextSize(int px) {
        titlePaint.setTextSize(px);
        invalidate();
    }

    public void setSubTitleText(String text) {
        subTitleText = text == null ? "" : text;
        invalidate();
    }

    public void setSubTitleTextColor(int color) {
        subTitlePaint.setColor(color);
        invalidate();
    }

    public void setSubTitleTextSize(int px) {
        subTitlePaint.setTextSize(px);
        invalidate();
    }

    public void setTextMargin(int px) {
        textMargin = px;
        invalidate();
    }

    public void setLineSpacing(int px) {
        lineSpacing = px;
        invalidate();
    }

    public void setAutoTint(boolean autoTint) {
        this.autoTint = autoTint;
        invalidate();
    }

    public void setTintColor(int color) {
        tintColor = color;
        invalidate();
    }

    public void setTintAlpha(int alpha) {
        tintAlpha = alpha;
        invalidate();
    }

    public void setCutType(ImageCutType type) {
        cutType = type;
        invalidate();
    }

    public void setCutCount(int count) {
        // Keeps at least one wave, so onDraw's division of the width by the count never divides by
        // zero.
        cutCount = Math.max(1, count);
        invalidate();
    }

    public void setCutHeight(int px) {
        cutHeight = px;
        invalidate();
    }

    /** progress 1 = page centred (texts fully shown), 0 = a page width away. */
    public void update(float progress) {
        // Clamped, so the alphas that onDraw derives from it stay within 0 to 255.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        cutPath.reset();
        cutPath.moveTo(0, 0);
        cutPath.lineTo(w, 0);
        // The wave midline, half the cut height above the bottom.
        float base = h - cutHeight / 2f;
        cutPath.lineTo(w, base);
        if (cutType == ImageCutType.WAVE) {
            // The waves run from the right edge back to x = 0. Each one bends down toward base +
            // cutHeight/2, then up toward base - cutHeight/2, and closing the path draws the left
            // edge. Example: w = 1000, h = 500, cutHeight 40 and two waves give base 480 and
            // waveWidth 500; the first wave goes 1000 → 750 → 500 and the second 500 → 250 → 0.
            float waveWidth = (float) w / cutCount;
            for (int i = cutCount - 1; i >= 0; i--) {
                float x0 = waveWidth * (i + 1);
                float mid = x0 - waveWidth / 2f;
                cutPath.quadTo(x0 - waveWidth / 4f, base + cutHeight / 2f, mid, base);
                cutPath.quadTo(mid - waveWidth / 4f, base - cutHeight / 2f, x0 - waveWidth, base);
            }
        }
        cutPath.close();

        canvas.save();
        canvas.clipPath(cutPath);
        if (image != null) {
            image.setBounds(0, 0, w, h);
            image.draw(canvas);
        }
        // With auto tint, the alpha climbs halfway from tintAlpha to 255 as the page leaves the
        // centre. For example, tintAlpha 90 gives 90 at progress 1 and round(90 + 165 × 0.5) = 173
        // at progress 0.
        int alpha = autoTint ? Math.round(tintAlpha + (255 - tintAlpha) * (1f - progress) / 2f) : tintAlpha;
        tintPaint.setColor(tintColor);
        // Set after setColor, because setColor also replaces the alpha with the colour's own.
        tintPaint.setAlpha(alpha);
        canvas.drawRect(0, 0, w, h, tintPaint);
        // Restored before the texts are drawn, so the wave shape does not clip them.
        canvas.restore();

        int textAlpha = Math.round(255 * progress);
        titlePaint.setAlpha(textAlpha);
        subTitlePaint.setAlpha(textAlpha);
        float subTitleY = h - cutHeight - textMargin;
        // Both values are baselines. The subtitle sits cutHeight plus the margin above the bottom,
        // and the title sits one subtitle text size plus the line spacing above that.
        float titleY = subTitleY - subTitlePaint.getTextSize() - lineSpacing;
        canvas.drawText(titleText, textMargin, titleY, titlePaint);
        canvas.drawText(subTitleText, textMargin, subTitleY, subTitlePaint);
    }
}
