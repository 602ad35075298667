/*
 * Stand-in for XuanImageView (com.allenxuan.xuanyihuang.xuanimageview), a zoomable image view not
 * served by Maven Central: an ImageView that a double tap zooms to twice its size and back, the
 * zoom starting after the set delay.
 */
package com.allenxuan.xuanyihuang.xuanimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import android.widget.ImageView;

public class XuanImageView extends ImageView {
    private int doubleTapDelay;
    private final GestureDetector detector;

    public XuanImageView(Context context) {
        this(context, null);
    }

    public XuanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : 2f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                animate().scaleX(scale).scaleY(scale).setStartDelay(doubleTapDelay).start();
                return true;
            }
        });
    }

    public void setDoubleTapScaleRunnableDelay(int delay) {
        doubleTapDelay = delay;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
