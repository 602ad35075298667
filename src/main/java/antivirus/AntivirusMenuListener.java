/*
 * Handles a click on any popup menu item of the antivirus screen by opening AppSelectActivity in
 * its WHILE_LIST_VIRUS mode, whichever item was chosen.
 */
package antivirus;

public final class AntivirusMenuListener implements android.widget.PopupMenu.OnMenuItemClickListener {
    public final com.zennolin.cleaner.screen.antivirus.AntivirusActivity antivirusActivity;

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {

        com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity.start(this.antivirusActivity, com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS);
        // Returning true marks the menu click as consumed.
        return true;
    }

    public AntivirusMenuListener(com.zennolin.cleaner.screen.antivirus.AntivirusActivity antivirusActivity) {
        this.antivirusActivity = antivirusActivity;
    }
}
