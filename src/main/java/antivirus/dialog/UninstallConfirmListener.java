/*
 * Launches the system uninstall screen for the package of the confirmed TaskInfo, and the result
 * comes back to the fragment under request code 116.
 */
package antivirus.dialog;

public final class UninstallConfirmListener implements com.zennolin.cleaner.dialog.DialogAppInfor.ClickButtonListner {
    public final com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment fragment;

    @Override
    public final void onUninstallConfirmed(com.zennolin.cleaner.model.TaskInfo taskInfo) {

        com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment fragment = this.fragment;
        java.util.Objects.requireNonNull(fragment);
        android.content.Intent uninstallIntent = new android.content.Intent("android.intent.action.UNINSTALL_PACKAGE");
        // The data URI has the form package:<name>, for example package:com.example.app.
        uninstallIntent.setData(android.net.Uri.parse(app.text.TextBuilders.newBuilderWith("package:").append(taskInfo.appInfo.packageName).toString()));
        // RETURN_RESULT asks the uninstaller to report its outcome, which reaches the fragment's
        // onActivityResult.
        uninstallIntent.putExtra("android.intent.extra.RETURN_RESULT", true);
        fragment.startActivityForResult(uninstallIntent, 116);
    }

    public UninstallConfirmListener(com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment fragment) {
        this.fragment = fragment;
    }
}
