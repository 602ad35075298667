/*
 * setProgress and touches both go through update, which clamps the value, notifies the listener
 * and redraws; fromUser tells the two sources apart. onDraw fits a square ring centred in the view
 * and draws the full track first, then the progress sweep over it. onTouchEvent turns the touch
 * angle around the centre into progress. The tracking flag lets a drag that began on the ring keep
 * working when it crosses the middle.
 */
package com.zennolin.cleaner.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round gauge: a grey track and a coloured arc for the progress (0 to 100), drawn from the
 * top clockwise. Dragging on the ring sets the progress; with touch-inside off, a touch in the
 * middle of the ring is left to the view's click listener.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private static final int MAX = 100;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private boolean touchInside = true;
    private boolean tracking;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke of 10 dp, converted to pixels for this screen.
        float width = 10 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    public void setRoundedEdges(boolean rounded) {
        arc.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        // The track copies the arc's cap so both ends look the same.
        track.setStrokeCap(arc.getStrokeCap());
        invalidate();
    }

    public void setTouchInSide(boolean touchInside) {
        this.touchInside = touchInside;
    }

    private void update(int value, boolean fromUser) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0. The listener fires even when the
        // value does not change.
        progress = Math.max(0, Math.min(MAX, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        // Insetting by a full stroke width leaves half a stroke of margin outside the drawn ring.
        // For example, a 200x300 view with a 30 px stroke gets size 140 and bounds 30..170 across
        // and 80..220 down.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(bounds, -90, 360, false, track);
        // Sweeps clockwise from the top; progress 25 covers 90 degrees, ending at the right.
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, arc);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Half the short side minus two stroke widths, which is half a stroke inside the ring's
        // inner edge. Touches within this radius go to the default handling only when touch-inside
        // is off and no drag is under way.
        float ring = Math.min(getWidth(), getHeight()) / 2f - 2 * track.getStrokeWidth();
        if (!tracking && !touchInside && dx * dx + dy * dy < ring * ring) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Setting this before the angle is computed keeps later moves in the middle
                // working.
                tracking = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touch point sets the progress
            case MotionEvent.ACTION_MOVE:
                // atan2(dx, -dy) measures clockwise from the top. A touch right of centre gives 90
                // degrees, which is 25; below gives 50; left gives -90, which becomes 270 and so
                // 75. Just left of the top, 358.2 degrees rounds to 100.
                double angle = Math.toDegrees(Math.atan2(dx, -dy));
                update((int) Math.round((angle < 0 ? angle + 360 : angle) * MAX / 360), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        // Other actions are consumed as well, so the view keeps receiving the gesture.
        return true;
    }
}
