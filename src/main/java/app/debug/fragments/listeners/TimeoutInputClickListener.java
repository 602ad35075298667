/*
 * Reads the text field on click. When the text is a whole number, it stores the value as a Long in
 * fragment.k.a().i, persists it under "debugAdTimeout" through x7c.b with the config's c_3, logs
 * it and shows a toast. Any other text, including empty text, leaves the stored value unchanged
 * and shows nothing.
 */
package app.debug.fragments.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ads.AdLog;

import com.calldorado.configs.eIS;
import com.calldorado.configs.x7c;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

import java.util.Objects;

public final class TimeoutInputClickListener implements View.OnClickListener {
    private final AdFragment fragment;
    private final EditText input;

    public TimeoutInputClickListener(AdFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        AdFragment fragment = this.fragment;
        EditText editText = this.input;
        Objects.requireNonNull(fragment);
        String obj = editText.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            // Accept an optional leading minus followed by decimal digits
            boolean isInteger = false;
            if (!obj.isEmpty()) {
                isInteger = true;
                for (int index = 0; index < obj.length(); index++) {
                    // A minus sign is accepted only at index 0 and only when at least one digit
                    // follows it. For example, "-15" passes, while "-", "+5" and "1-2" fail,
                    // because Character.digit returns -1 for '+' and for a '-' that is not at
                    // index 0.
                    if (index == 0 && obj.charAt(index) == '-') {
                        if (obj.length() == 1) {
                            isInteger = false;
                            break;
                        }
                    } else if (Character.digit(obj.charAt(index), 10) < 0) {
                        isInteger = false;
                        break;
                    }
                }
            }
            if (isInteger) {
                eIS adConfig = fragment.k.a();
                // The same boxed Long goes into the field and into x7c.b, so the in-memory value
                // and the persisted value match.
                adConfig.i = Long.valueOf(obj);
                x7c.b("debugAdTimeout", adConfig.i, true, adConfig.c_3);
                AdLog.debug(AdFragment.a, "time = " + obj);
                Toast.makeText(fragment.i(), "Can't be after lollipop", 0).show();
            }
        }
    }
}
