/*
 * Fades pager pages by their distance from the current position. transformPage shifts the offset
 * to allow for the pager's left padding, then passes one minus that distance to the image view's
 * update and uses it as the description's alpha. attachedPager must be called first, because
 * transformPage reads mPager.
 */
package com.talranex.glazy.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talranex.glazy.R;
import com.talranex.glazy.pager.GlazyViewPager;
import com.talranex.glazy.views.GlazyImageView;

public class GlazyPagerTransformer implements ViewPager.PageTransformer {
    private GlazyViewPager mPager;
    public void transformPage(View view, float v) {
        // With 100 px of padding and a 1000 px page width, v drops by 0.1, so an offset of 0.1
        // becomes 0 and the page is fully opaque.
        v = v + (float) -mPager.getPaddingLeft() / view.getWidth();
        // Only pages within 1.1 page widths of the centre are changed, and pages farther away keep
        // their last values.
        if (Math.abs(v) <= 1.1f) {


            float view_alpha = 1 - Math.abs(v);
            ((GlazyImageView) view.findViewById(R.id.glazy_image_view)).update(view_alpha);
            view.findViewById(R.id.description_text).setAlpha(view_alpha);
        }
    }

    public void attachedPager(GlazyViewPager pager) {
        mPager = pager;
    }
}
