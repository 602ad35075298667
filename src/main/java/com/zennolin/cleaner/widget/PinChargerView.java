/*
 * Draws the battery in onDraw with three paints and one reused rectangle, sized entirely from the
 * view's current width and height. setLevel stores the percentage and requests a redraw.
 */
package com.zennolin.cleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennolin.cleaner.R;

/**
 * A battery drawn as a frame with a cap, filled up to the charge level, with the percentage in
 * the middle.
 */
public class PinChargerView extends View {
    public int level;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public PinChargerView(Context context) {
        this(context, null);
    }

    public PinChargerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setColor(ContextCompat.getColor(context, R.color.charger_frame_color));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * density);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.charger_fill_color));
        textPaint.setColor(ContextCompat.getColor(context, R.color.toolbar_text_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    /** The charge in percent, 0 to 100. */
    public void setLevel(int level) {
        // Out-of-range input is clamped: 130 becomes 100 and -5 becomes 0.
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = framePaint.getStrokeWidth();
        float w = getWidth();
        float h = getHeight();
        float cap = h / 12;
        // The cap is one twelfth of the height tall, spans the middle 24% of the width, and is
        // drawn solid.
        rect.set(w * 0.38f, stroke, w * 0.62f, cap + stroke);
        canvas.drawRect(rect, fillPaint);
        // rect now holds the body, and the fill and text lines below read it, so this set must
        // come first.
        rect.set(w * 0.2f, cap + stroke, w * 0.8f, h - stroke);
        canvas.drawRect(rect, framePaint);
        // The fill top rises from the inner bottom by the inner height times the level. With h =
        // 240 and a 4 px stroke, the body runs from 24 to 236 with an inner height of 204, so
        // level 50 gives top 130 and fills from 130 to 232.
        float top = rect.bottom - (rect.height() - 2 * stroke) * level / 100f - stroke;
        canvas.drawRect(rect.left + stroke, top, rect.right - stroke, rect.bottom - stroke, fillPaint);
        // Shifting the baseline down by a third of the text size roughly centres the digits in the
        // body.
        canvas.drawText(level + "%", w / 2, (rect.top + rect.bottom) / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}
