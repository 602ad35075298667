/*
 * Stand-in for the Calldorado SDK's "block a prefix" dialog x7c (not served): a prefix field
 * and a button that blocks every number starting with it.
 */
package com.calldorado.blocking;

import android.app.Dialog;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calldorado.blocking.data_models.BlockObject;

public class x7c extends Dialog {

    public x7c(BlockActivity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText prefix = new EditText(activity);
        prefix.setHint("Prefix");
        prefix.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(prefix);
        Button block = new Button(activity);
        block.setText("Block");
        block.setOnClickListener(view -> {
            String text = prefix.getText().toString().trim();
            if (!text.isEmpty()) {
                BlockDbHandler.d(activity).f(new BlockObject(text, "", 2, null));
            }
            dismiss();
        });
        root.addView(block);
        setContentView(root);
    }
}
