package com.zennolin.cleaner.dialog;

import androidx.fragment.app.DialogFragment;

// SHELL: replaced by the feature's issue
public class DialogAskPermission extends DialogFragment {
    public interface SuccessListener {
        void onSuccess();
    }

    public static DialogAskPermission newInstance(String action, SuccessListener listener) {
        return new DialogAskPermission();
    }
}
