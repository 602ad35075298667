/*
 * Stateless click handler for the app selection list, shared through INSTANCE; onItemClick reads
 * AppSelectActivity.DEFAULT_FLAG into a local and ignores the position, so a click leaves every
 * selection unchanged.
 */
package app.appselect;

import com.zennolin.cleaner.adapter.AppSelectAdapter;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;

public final class AppItemClickListener implements AppSelectAdapter.ItemClickListener {
    public static final AppItemClickListener INSTANCE = new AppItemClickListener();

    @Override // com.zennolin.cleaner.adapter.AppSelectAdapter.ItemClickListener
    public final void onItemClick(int position) {
        int flag = AppSelectActivity.DEFAULT_FLAG;
    }
}
