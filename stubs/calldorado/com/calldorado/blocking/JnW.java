/*
 * Stand-in for the Calldorado SDK's "enter a number" dialog JnW (not served): prefix and number
 * fields and a button that blocks the number.
 */
package com.calldorado.blocking;

import android.app.Dialog;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calldorado.blocking.data_models.BlockObject;

public class JnW extends Dialog {

    public JnW(BlockActivity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText prefix = new EditText(activity);
        prefix.setHint("Prefix");
        prefix.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(prefix);
        EditText number = new EditText(activity);
        number.setHint("Number");
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(number);
        Button block = new Button(activity);
        block.setText("Block");
        block.setOnClickListener(view -> {
            String digits = number.getText().toString().trim();
            if (!digits.isEmpty()) {
                BlockDbHandler.d(activity).f(new BlockObject(prefix.getText().toString().trim(), digits, 3, null));
            }
            dismiss();
        });
        root.addView(block);
        setContentView(root);
    }
}
