package com.talranex.glazy.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.talranex.glazy.transformers.GlazyPagerTransformer;

/**
 * The card pager. A GlazyPagerTransformer set on it is attached to it, since the transformer
 * reads the pager's padding.
 */
public class GlazyViewPager extends ViewPager {
    public GlazyViewPager(Context context) {
        super(context);
    }

    public GlazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        if (transformer instanceof GlazyPagerTransformer) {
            ((GlazyPagerTransformer) transformer).attachedPager(this);
        }
        super.setPageTransformer(reverseDrawingOrder, transformer);
    }
}
