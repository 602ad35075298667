// Stand-in for jpardogo's GoogleProgressBar (com.jpardogo.googleprogressbar:library), which no
// registry serves: a plain indeterminate spinner, enough for the layouts that show it.
package com.jpardogo.android.googleprogressbar.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GoogleProgressBar extends ProgressBar {

    public GoogleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
