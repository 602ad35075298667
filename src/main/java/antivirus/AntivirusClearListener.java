/*
 * Reacts to the clear button of the dangerous-app list by emptying the activity's listAppDangerous
 * and then calling refreshResult, so the screen is redrawn from the emptied list.
 */
package antivirus;

public final class AntivirusClearListener implements com.zennolin.cleaner.screen.antivirus.fragment.ListAppDangerousFragment.ClickButtonListener {
    public final com.zennolin.cleaner.screen.antivirus.AntivirusActivity antivirusActivity;

    @Override
    public final void onClearClicked() {

        this.antivirusActivity.listAppDangerous.clear();
        this.antivirusActivity.refreshResult();
    }

    public AntivirusClearListener(com.zennolin.cleaner.screen.antivirus.AntivirusActivity antivirusActivity) {
        this.antivirusActivity = antivirusActivity;
    }
}
