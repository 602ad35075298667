/*
 * Subclasses supply the layout, the views' setup, the dim and two optional animators. onCreate
 * applies them in a fixed order. dismiss plays the dismiss animator first and closes the window
 * only when it ends; with no animator, or no content view, it closes at once.
 */
package com.zennolin.cleaner.lock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * A dialog built from getLayoutId(), set up by setupViews(), with the dim its subclass asks for;
 * the show and dismiss animators, when given, play on the dialog's content.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting them afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(getDimAmount());
        }
        // setupViews runs last so that subclasses can find their views in the layout just set.
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimatorSet show = getShowAnimator();
        if (show != null) {
            show.setTarget(findViewById(android.R.id.content));
            show.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet hide = getDismissAnimator();
        View content = findViewById(android.R.id.content);
        if (hide == null || content == null) {
            super.dismiss();
            return;
        }
        hide.setTarget(content);
        // The real dismiss waits for the animation to end; closing the window earlier would hide
        // the animation.
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // BaseDialog.super calls Dialog.dismiss directly, bypassing this override, which
                // would otherwise start the animator again.
                BaseDialog.super.dismiss();
            }
        });
        hide.start();
    }

    public abstract void setupViews();

    public abstract int getLayoutId();

    @Nullable
    public abstract AnimatorSet getShowAnimator();

    @Nullable
    public abstract AnimatorSet getDismissAnimator();

    public abstract float getDimAmount();
}
