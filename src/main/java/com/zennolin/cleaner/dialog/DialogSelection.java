/*
 * Builds its whole view in the constructor from the given texts, so nothing needs to be called
 * before show(). The listener is fixed at creation and may be null, in which case a choice only
 * closes the dialog.
 */
package com.zennolin.cleaner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennolin.cleaner.R;

/**
 * A dialog with a title, a message and two actions. Either action closes it and tells the
 * listener which one was chosen (1 or 2).
 */
public class DialogSelection extends Dialog {

    public interface SelectionListener {
        void onSelected(int action);
    }

    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvAction1;
    public TextView tvAction2;
    private final SelectionListener listener;

    public DialogSelection(Context context, String title, String content, String action1, String action2,
                           SelectionListener listener) {
        super(context);
        this.listener = listener;
        View view = View.inflate(context, R.layout.dialog_selection, null);
        setContentView(view);
        // This must run before the setText calls below, which use the four text view fields.
        new DialogSelection_ViewBinding(this, view);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvAction1.setText(action1);
        tvAction2.setText(action2);
    }

    public void click(View view) {
        dismiss();
        if (listener != null) {
            // The dialog is dismissed before the listener runs. Any view other than tv_action_1
            // counts as action 2.
            listener.onSelected(view.getId() == R.id.tv_action_1 ? 1 : 2);
        }
    }
}
