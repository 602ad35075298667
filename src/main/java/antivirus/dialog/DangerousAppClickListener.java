/*
 * Turns a tap on a dangerous-app row into an app-info dialog: it records the tapped position on
 * the fragment, takes that TaskInfo from listApp, and shows DialogAppInfor with an
 * UninstallConfirmListener bound to the same fragment.
 */
package antivirus.dialog;

public final class DangerousAppClickListener implements com.zennolin.cleaner.adapter.AppSelectAdapter.ItemClickListener {
    public final com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment fragment;

    @Override
    public final void onItemClick(int position) {
        com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment fragment = this.fragment;
        // positionSelected is stored before the lookup, so the fragment keeps the row the dialog
        // refers to; a position outside listApp throws.
        fragment.positionSelected = position;
        com.zennolin.cleaner.model.TaskInfo bean = fragment.listApp.get(fragment.positionSelected);
        antivirus.dialog.UninstallConfirmListener uninstallConfirmListener = new antivirus.dialog.UninstallConfirmListener(fragment);
        com.zennolin.cleaner.dialog.DialogAppInfor dialogAppInfor = new com.zennolin.cleaner.dialog.DialogAppInfor();
        dialogAppInfor.taskInfo = bean;
        dialogAppInfor.clickButtonListener = uninstallConfirmListener;
        dialogAppInfor.show(fragment.getFragmentManager(), "");
    }

    public DangerousAppClickListener(com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment fragment) {
        this.fragment = fragment;
    }
}
