/*
 * A PopupWindow built from an Activity that also implements View.OnClickListener; its click
 * handler has an empty body.
 */
package com.zennolin.cleaner.lock.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class UnLockMenuPopWindow extends PopupWindow implements View.OnClickListener {

    public UnLockMenuPopWindow(Activity context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
