/*
 * Draws a progress ring: a full grey track circle with a blue, round-capped arc over it.
 * setCurrentProgress clamps the value and invalidates the view, and onDraw then sweeps the arc in
 * proportion to the stored progress.
 */
package com.zennolin.cleaner.widget.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring gauge: a grey track with an arc from the top, clockwise, for the current progress out of
 * 100.
 */
public class CircularProgressIndicator extends View {

    private static final double MAX_PROGRESS = 100d;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double currentProgress;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten density-independent pixels converted to pixels; both paints use this one width, so
        // the arc covers the track exactly.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF1E88E5);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setCurrentProgress(double progress) {
        currentProgress = Math.max(0d, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke inside the view. For a 200x300 view at
        // density 2, the stroke is 20 and the bounds run 10..190, anchored top-left.
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top; progress 25 sweeps 360*25/100 = 90 degrees clockwise.
        canvas.drawArc(bounds, -90, (float) (360 * currentProgress / MAX_PROGRESS), false, progressPaint);
    }
}
