/*
 * Draws a loading spinner: two arcs 180 degrees apart rotate while their sweep widens and narrows,
 * each with a faint copy on a shifted rect. show() scales the view in and sets isShowing, which
 * makes onDraw paint the arcs and request another frame every time. hide() scales it out, and
 * HideScaleOutListener then clears isShowing and scales it back in, so onDraw paints a centered
 * check bitmap instead. The rects come from onSizeChanged, while the bitmap is centered on the
 * size FirstLayoutSizeListener captures at the first layout.
 */
package com.zennolin.cleaner.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.zennolin.cleaner.R;

public class RotateLoading extends View {

  public int startAngle = 10;
  /**
   * Starts 180 degrees from startAngle; both advance by speed each frame, so the two arcs stay
   * opposite.
   */
  public int oppositeStartAngle = 180 + startAngle;
  public int arcOffset;
  public int speed;
  public static final int ZERO = 0;

  public int loadingColor;
  public Paint arcPaint;

  // outer rect and inner rect
  public RectF outerRect;
  public RectF innerRect;

  // stroke width of the arcs, in px
  public int strokeWidth;

  public float sweepAngle;
  /**
   * Amount sweepAngle grows per frame; shrinking uses twice this.
   */
  public float stepSize;

  public int measuredWidth;
  public int measuredHeight;

  // paint for the check mark bitmap
  public Paint fillPaint;
  public Bitmap checkBitmap;

  // whether sweepAngle is growing or shrinking
  public boolean growing = true;

  // to determine whether show success or loadingView
  public boolean isShowing = false;

  public RotateLoading(Context context, AttributeSet attrs) {
    super(context, attrs);
    getViewTreeObserver().addOnGlobalLayoutListener(new FirstLayoutSizeListener(this));

    loadingColor = Color.parseColor("#008DF7");
    strokeWidth = dpToPx(context, 1);
    arcOffset = dpToPx(getContext(), 2);
    speed = 10;

    if (attrs != null) {
      // Styled values are read by index: 0 color, 1 speed, 2 stroke width, 3 arc offset.
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateLoading);
      loadingColor = a.getColor(0, loadingColor);
      strokeWidth =
          a.getDimensionPixelSize(
              2, dpToPx(context, 1));
      // Read as a raw integer and used as pixels, whereas the default above is 2dp converted.
      arcOffset = a.getInt(3, 2);
      speed = a.getInt(1, 10);
      a.recycle();
    }
    // Integer division: the default speed 10 gives 10 / 4 = 2, so stepSize is 2.0, not 2.5.
    stepSize = speed / 4;

    // 1.Arc paint
    arcPaint = new Paint();
    arcPaint.setColor(loadingColor);
    arcPaint.setAntiAlias(true);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeWidth(strokeWidth);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);

    // 2.Fill paint
    fillPaint = new Paint();
    fillPaint.setColor(loadingColor);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setStrokeWidth(45f);
    fillPaint.setTextAlign(Paint.Align.CENTER);

    checkBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_check);
  }

  /**
   * The cast truncates; 1dp at density 2.625 gives 2.625 and returns 2.
   */
  public int dpToPx(Context context, float dp) {
    return (int)
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Scales the view in and starts drawing the rotating arcs.
   */
  public void show() {
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
    scaleXAnim.setDuration(300);
    scaleXAnim.setInterpolator(new LinearInterpolator());
    scaleYAnim.setDuration(300);
    scaleYAnim.setInterpolator(new LinearInterpolator());
    final AnimatorSet scaleSet = new AnimatorSet();
    scaleSet.playTogether(scaleXAnim, scaleYAnim);
    scaleSet.start();
    // Set before the scale finishes, so the arcs spin while the view grows; invalidate() starts
    // the draw loop.
    isShowing = true;
    invalidate();
  }

  /**
   * Scales the view out, then switches to the check mark and scales it back in.
   */
  public void hide() {
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f);
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);
    scaleXAnim.setDuration(300);
    scaleXAnim.setInterpolator(new LinearInterpolator());
    scaleYAnim.setDuration(300);
    scaleYAnim.setInterpolator(new LinearInterpolator());
    final AnimatorSet scaleSet = new AnimatorSet();
    scaleSet.playTogether(scaleXAnim, scaleYAnim);
    // isShowing stays true during the shrink, so the arcs keep spinning until the listener swaps
    // in the check mark.
    scaleSet.addListener(new HideScaleOutListener(this));
    scaleSet.start();
  }

  public int getLoadingColor() {
    return loadingColor;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // draw the check mark when not loading
    if (!isShowing) {
      // Centered on the size saved at first layout, not on the current width and height.
      canvas.drawBitmap(
          checkBitmap,
          ((measuredWidth / 2) - (checkBitmap.getWidth() / 2)),
          ((measuredHeight / 2) - (checkBitmap.getHeight() / 2)),
          fillPaint);
      return;
    }

    // The faint translucent-black pass uses innerRect, then loadingColor is set again for
    // outerRect; re-applying it each frame lets setLoadingColor take effect.
    arcPaint.setColor(Color.parseColor("#1a000000"));
    canvas.drawArc(innerRect, startAngle, sweepAngle, false, arcPaint);
    canvas.drawArc(innerRect, oppositeStartAngle, sweepAngle, false, arcPaint);
    arcPaint.setColor(loadingColor);
    canvas.drawArc(outerRect, startAngle, sweepAngle, false, arcPaint);
    canvas.drawArc(outerRect, oppositeStartAngle, sweepAngle, false, arcPaint);
    
    int tempStartAngle = startAngle + speed;
    int tempOppositeAngle = oppositeStartAngle + speed;
    startAngle = tempStartAngle;
    oppositeStartAngle = tempOppositeAngle;
    // Wraps only above 360, so exactly 360 is kept; with speed 10 from 10 the angle runs 20, 30,
    // ..., 360, then 10.
    if (tempStartAngle > 360)
      startAngle = tempStartAngle - 360;
    
    if (tempOppositeAngle > 360)
      oppositeStartAngle = tempOppositeAngle - 360;

    // Every branch below calls invalidate(), so each draw schedules the next. With stepSize 2 the
    // sweep climbs 10, 12, ..., 160, flips, then falls 4 per frame until it is at most 10 and
    // flips back.
    if (growing) {
      if (sweepAngle < 160f) {
        sweepAngle += stepSize;
        invalidate();
      }
    } else {
      if (sweepAngle > 10f) {
        sweepAngle -= (stepSize * 2);
        invalidate();
      }
    }
    if (sweepAngle >= 160f || sweepAngle <= 10f) {
      growing = !growing;
      invalidate();
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Each size change restarts the sweep at its minimum.
    sweepAngle = 10f;
    // An inset of twice the stroke width keeps the round caps inside the bounds; w = 100 with
    // strokeWidth 3 spans 6 to 94.
    outerRect =
        new RectF(strokeWidth * 2, strokeWidth * 2, w - strokeWidth * 2, h - strokeWidth * 2);
    // Same size as outerRect, moved right and down by arcOffset.
    innerRect = new RectF(strokeWidth * 2 + arcOffset, strokeWidth * 2 + arcOffset,
        w - strokeWidth * 2 + arcOffset, h - strokeWidth * 2 + arcOffset);
  }

  /**
   * Only the field changes; the arcs use it on the next draw, and fillPaint keeps its constructor
   * color.
   */
  public void setLoadingColor(int loadingColor) {
    this.loadingColor = loadingColor;
  }

  public static class FirstLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RotateLoading loading;

    public FirstLayoutSizeListener(RotateLoading rotateLoading) {
      this.loading = rotateLoading;
    }

    @Override
    public void onGlobalLayout() {
      // only the first layout pass is needed to know the view's size
      loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      // Both stay 0 until this runs, so a check drawn earlier is placed around 0,0.
      loading.measuredWidth = loading.getMeasuredWidth();
      loading.measuredHeight = loading.getMeasuredHeight();
    }
  }

  public static class HideScaleOutListener implements Animator.AnimatorListener {
    public final RotateLoading loading;

    public HideScaleOutListener(RotateLoading rotateLoading) {
      this.loading = rotateLoading;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
      // Runs once the shrink ends, so the check bitmap is drawn from here on.
      loading.isShowing = false;
      loading.invalidate();
      // scale back in to show the check mark
      ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(loading, "scaleX", 0f, 1f);
      ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(loading, "scaleY", 0f, 1f);
      scaleXAnim.setDuration(300);
      scaleXAnim.setInterpolator(new LinearInterpolator());
      scaleYAnim.setDuration(300);
      scaleYAnim.setInterpolator(new LinearInterpolator());
      AnimatorSet scaleSet = new AnimatorSet();
      scaleSet.playTogether(scaleXAnim, scaleYAnim);
      scaleSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
  }

}
