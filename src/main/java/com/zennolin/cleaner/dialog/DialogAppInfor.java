/*
 * Builds the dialog from taskInfo, which the caller must set before showing it. The message starts
 * with the virus name only when processName is non-empty, then a count line and one line per
 * dangerous permission. Uninstall passes the app to the listener, while Cancel only closes.
 */
package com.zennolin.cleaner.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.antivirus.Thug_Dialog;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.utils.Config;

/**
 * An app's antivirus findings (the virus name, the dangerous permissions it holds) with an
 * uninstall button that hands the app to clickButtonListener.
 */
public class DialogAppInfor extends DialogFragment {

    public interface ClickButtonListner {
        void onUninstallConfirmed(TaskInfo taskInfo);
    }

    /**
     * Both fields are set directly by the caller and are not in the arguments bundle, so a
     * fragment re-created by the system starts with both null.
     */
    public TaskInfo taskInfo;
    public ClickButtonListner clickButtonListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        StringBuilder message = new StringBuilder();
        // Here processName carries the virus name, and it is empty when the app matched no entry.
        if (!TextUtils.isEmpty(taskInfo.processName)) {
            message.append(getString(R.string.antivirus_virus_name, taskInfo.processName)).append('\n');
        }
        // With two dangerous permissions, the message ends with the count line saying two,
        // followed by two lines with the enum constant names.
        message.append(getString(R.string.antivirus_permissions, taskInfo.dangerousPermissions.size()));
        for (Config.PERMISSION_DANGEROUS permission : taskInfo.dangerousPermissions) {
            message.append('\n').append(permission.name());
        }
        return new Thug_Dialog(requireContext())
                .setTitle(taskInfo.getLabel())
                .setIcon(taskInfo.appInfo.loadIcon(taskInfo.packageManager))
                .setMessage(message)
                .setPositiveButton(R.string.antivirus_uninstall, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands back the same TaskInfo that the dialog showed, so the caller acts
                        // on that app.
                        clickButtonListener.onUninstallConfirmed(taskInfo);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
