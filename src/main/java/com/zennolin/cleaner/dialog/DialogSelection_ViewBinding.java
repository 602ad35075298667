/*
 * Binds a DialogSelection to its inflated layout. The constructor finds the title, content and two
 * action text views by id and stores them in the dialog's fields. It also gives each action view a
 * debouncing click listener. Both listeners forward to the same click(View), so the dialog must
 * tell the two actions apart by the view it receives. unbind is empty, so the fields, the stored
 * views and the listeners stay in place after it is called.
 */
package com.zennolin.cleaner.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class DialogSelection_ViewBinding implements Unbinder {
    public View action1View;
    public View action2View;

    /**
     * Forwards clicks on the first action view; the debouncing base class drops a click that
     * arrives while an earlier one is still being handled, then calls doClick.
     */
    public class FirstActionClickListener extends DebouncingOnClickListener {
        public final DialogSelection target;

        public FirstActionClickListener(DialogSelection dialogSelection) {
            this.target = dialogSelection;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.click(view);
        }
    }

    /**
     * Same forwarding as the first listener, attached to the second action view; it calls the same
     * click method.
     */
    public class SecondActionClickListener extends DebouncingOnClickListener {
        public final DialogSelection target;

        public SecondActionClickListener(DialogSelection dialogSelection) {
            this.target = dialogSelection;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.click(view);
        }
    }

    @UiThread
    public DialogSelection_ViewBinding(DialogSelection dialogSelection, View view) {
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not a TextView; the quoted field name appears in that error.
        dialogSelection.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        dialogSelection.tvContent = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
        View view1 = Utils.findRequiredView(view, R.id.tv_action_1, "field 'tvAction1' and method 'click'");
        dialogSelection.tvAction1 = Utils.castView(view1, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
        // Keeps the view the listener was set on, alongside the typed field written into the
        // dialog.
        this.action1View = view1;
        view1.setOnClickListener(new FirstActionClickListener(dialogSelection));
        View view2 = Utils.findRequiredView(view, R.id.tv_action_2, "field 'tvAction2' and method 'click'");
        dialogSelection.tvAction2 = Utils.castView(view2, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        this.action2View = view2;
        view2.setOnClickListener(new SecondActionClickListener(dialogSelection));
    }

    @Override
    public void unbind() {
    }
}
