/*
 * Stand-in for the caller-ID SDK's after-call custom view (Calldorado), which no registry here
 * serves. The app registers one with Calldorado.setAftercallCustomView; the SDK's after-call
 * screen (CallerIdActivity) asks it for its view and passes on its lifecycle. Called members only.
 */
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class CalldoradoCustomView {
    public static final String TAG = "CalldoradoCustomView";
    private final Context context;
    private Context calldoradoContext;
    private RelativeLayout relativeViewGroup;

    public CalldoradoCustomView(Context context) {
        this.context = context;
    }

    /** The SDK screen that shows this view; null until one does. */
    public Context getCalldoradoContext() {
        return calldoradoContext;
    }

    public void setCalldoradoContext(Context calldoradoContext) {
        this.calldoradoContext = calldoradoContext;
        this.relativeViewGroup = null;
    }

    /** The container the view is inflated into, in the SDK screen when there is one. */
    public RelativeLayout getRelativeViewGroup() {
        if (relativeViewGroup == null) {
            relativeViewGroup = new RelativeLayout(calldoradoContext != null ? calldoradoContext : context);
        }
        return relativeViewGroup;
    }

    public abstract View getRootView();

    public void executeOnResume() {
    }

    public void executeOnPause() {
    }

    public void executeOnStop() {
    }

    public void executeOnDestroy() {
    }
}
