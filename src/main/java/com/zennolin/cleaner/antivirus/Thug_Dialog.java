/*
 * Builds an AlertDialog whose title and message sit in custom inflated layouts, so the overridden
 * setTitle, setMessage and setIcon write into those views rather than the builder's default ones,
 * and each setter returns this for chaining.
 */
package com.zennolin.cleaner.antivirus;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolin.cleaner.R;

/**
 * The views are inflated in the constructor, so the setters work right after construction and in
 * any order.
 */
public class Thug_Dialog extends AlertDialog.Builder {
    private TextView title = null;
    private TextView message = null;
    private ImageView icon = null;

    public Thug_Dialog(Context context) {
        super(context);
        View titleView = View.inflate(context, R.layout.thug_dialog_title, null);
        this.title = (TextView) titleView.findViewById(R.id.alertTitle);
        this.icon = (ImageView) titleView.findViewById(R.id.icon);
        // The custom title replaces the builder's own title area, and none of the setters below
        // call super, so text and icons only reach these inflated views.
        super.setCustomTitle(titleView);
        View messageView = View.inflate(context, R.layout.thug_dialog_message, null);
        this.message = (TextView) messageView.findViewById(R.id.message);
        super.setView(messageView);
    }

    @Override
    public Thug_Dialog setTitle(int titleId) {
        this.title.setText(titleId);
        return this;
    }

    @Override
    public Thug_Dialog setTitle(CharSequence title) {
        this.title.setText(title);
        return this;
    }

    @Override
    public Thug_Dialog setMessage(int messageId) {
        this.message.setText(messageId);
        return this;
    }

    @Override
    public Thug_Dialog setMessage(CharSequence message) {
        this.message.setText(message);
        return this;
    }

    @Override
    public Thug_Dialog setIcon(int drawableResId) {
        this.icon.setImageResource(drawableResId);
        return this;
    }

    @Override
    public Thug_Dialog setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
        return this;
    }
}
