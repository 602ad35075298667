package com.zennolin.cleaner.widget;

import android.view.ViewTreeObserver;

public class RotateLoading$1 implements ViewTreeObserver.OnGlobalLayoutListener {
public final RotateLoading loading;

public RotateLoading$1(RotateLoading rotateLoading) {
  this.loading = rotateLoading;
}

@Override
public void onGlobalLayout() {
  // only the first layout pass is needed to know the view's size
  loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  // Read once; later resizes update the rects in onSizeChanged but not these fields.
  loading.measuredWidth = loading.getMeasuredWidth();
  loading.measuredHeight = loading.getMeasuredHeight();
}
}
