/*
 * Keeps the network-app select-all switch in step with a row tap: if the tapped app is not checked
 * the switch goes off, and if it is checked the switch goes on only when every network app is
 * checked.
 */
package telsara;

public final class NetworkItemClickListener implements com.zennolin.cleaner.adapter.AppSelectAdapter.ItemClickListener {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity activity;

    @Override
    public final void onItemClick(int position) {
        boolean isAllNonSelect = true;
        if (this.activity.networkApps.get(position).checked) {
            final java.util.Iterator<com.zennolin.cleaner.model.TaskInfo> iterator = this.activity.networkApps.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    // The scan stops at the first unchecked app; for example, with checked,
                    // unchecked, checked the switch is left as it was rather than turned off.
                    if (!iterator.next().checked) {
                        isAllNonSelect = false;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (isAllNonSelect) {
                this.activity.swNetworkAll.setChecked(true);
            }
        } else {
            this.activity.swNetworkAll.setChecked(false);
        }
    }

    public NetworkItemClickListener(com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity activity) {
        this.activity = activity;
    }
}
