/*
 * Stand-in for the Calldorado SDK's WIC action button (not served): a button that opens one pager page.
 */
package com.calldorado.ui.wic;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

public class WicActionButton extends AppCompatImageView {
    private final CalldoradoFeatureView featureView;

    public WicActionButton(Context context, CalldoradoFeatureView featureView, OnActionClicked listener) {
        super(context);
        this.featureView = featureView;
        setOnClickListener(v -> listener.a(this));
    }

    public CalldoradoFeatureView getFeatureView() {
        return featureView;
    }

    public interface OnActionClicked {
        void a(WicActionButton button);
    }
}
