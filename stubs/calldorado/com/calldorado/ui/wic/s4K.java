/*
 * Stand-in for the Calldorado SDK's WIC view s4K (not served): the caller icon (F), the pager pages (G)
 * and the view (t). e() refreshes the pages, a() the expanded state.
 */
package com.calldorado.ui.wic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calldorado.ui.shared_wic_aftercall.FeatureViews;
import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

public class s4K {
    public final Context a;
    public final WICController q;
    public final ImageView F;
    public final FeatureViews G;
    public final LinearLayout t;
    public boolean S;
    public CalldoradoFeatureView shownPage;

    public s4K(Context context, WICController controller) {
        this.a = context;
        this.q = controller;
        this.G = new FeatureViews(context);
        this.t = new LinearLayout(context);
        this.F = new ImageView(context);
        t.addView(F);
    }

    /** Opens the page of the action button pressed. */
    public void h(CalldoradoFeatureView page) {
        shownPage = page;
        S = true;
    }

    public void e() {
        t.requestLayout();
    }

    public void a() {
        t.setVisibility(S ? View.VISIBLE : View.GONE);
    }
}
