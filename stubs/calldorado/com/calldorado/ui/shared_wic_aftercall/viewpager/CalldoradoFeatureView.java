/*
 * Stand-in for the Calldorado SDK's WIC / after-call pager page (not served): a page's flags; the pages' own views are not rebuilt.
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager;

import android.content.Context;

public abstract class CalldoradoFeatureView {
    public final Context context;
    public boolean isNativeView;
    protected boolean isAftercall;
    protected String tabTag;
    protected FocusListener focusListener;

    public CalldoradoFeatureView(Context context) {
        this.context = context;
    }

    public void setAftercall(boolean aftercall) {
        this.isAftercall = aftercall;
    }

    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public boolean shouldShow() {
        return true;
    }

    public interface FocusListener {
        void onFocusChanged(boolean focused);
    }
}
