package com.zennolin.cleaner.dialog;

import android.Manifest;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennolin.cleaner.R;

/**
 * Tells why a feature needs a permission before the app sends the user to grant it. "Allow"
 * closes the dialog and runs the listener, which opens the system page; "Later" only closes it.
 */
public class DialogAskPermission extends DialogFragment {

    public interface SuccessListener {
        void onSuccess();
    }

    public static final String ARG_ACTION = "permission action";

    public SuccessListener listener;

    /**
     * action is the settings action (or the runtime permission) the listener will ask for; it
     * picks the message.
     */
    public static DialogAskPermission newInstance(String action, SuccessListener listener) {
        DialogAskPermission dialog = new DialogAskPermission();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION, action);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public static int messageOf(String action) {
        if (Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(action)) {
            return R.string.ask_permission_usage;
        } else if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(action)) {
            return R.string.ask_permission_notification;
        } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            return R.string.ask_permission_overlay;
        } else if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(action)) {
            return R.string.ask_permission_write_settings;
        }
        // Manifest.permission.READ_EXTERNAL_STORAGE and the all-files actions
        return R.string.ask_permission_storage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ask_permission, container, false);
        String action = requireArguments().getString(ARG_ACTION, Manifest.permission.READ_EXTERNAL_STORAGE);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText(getString(messageOf(action), getString(R.string.app_name)));
        view.findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // After a re-creation the listener is gone; the dialog then only closes.
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        view.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
