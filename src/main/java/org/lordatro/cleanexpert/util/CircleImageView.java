package org.lordatro.cleanexpert.util;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image view that shows its picture cut to a circle (the profile picture of the "More" tab).
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
