/*
 * Keeps the third-party select-all switch in step with a row tap: if the tapped app is not checked
 * the switch goes off, and if it is checked the switch goes on only when all third-party apps are
 * checked.
 */
package telsara;

public final class ThirdAppItemClickListener implements com.zennolin.cleaner.adapter.AppSelectAdapter.ItemClickListener {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity activity;

    @Override
    public final void onItemClick(int position) {
        boolean isAllNonSelect = true;
        if (this.activity.thirdApps.get(position).checked) {
            final java.util.Iterator<com.zennolin.cleaner.model.TaskInfo> iterator = this.activity.thirdApps.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (!iterator.next().checked) {
                        isAllNonSelect = false;
                        break;
                    }
                } else {
                    break;
                }
            }
            // If any third-party app is still unchecked, the switch is left as it was rather than
            // turned off.
            if (isAllNonSelect) {
                this.activity.swThirdAppAll.setChecked(true);
            }
        } else {
            this.activity.swThirdAppAll.setChecked(false);
        }
    }

    public ThirdAppItemClickListener(com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity activity) {
        this.activity = activity;
    }
}
