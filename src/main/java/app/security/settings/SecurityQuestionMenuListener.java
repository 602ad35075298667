/*
 * Stores the security question picked from the popup menu: its menu id feeds the switch in
 * SecurityAnswerSaveClickListener, and its title updates the visible label.
 */
package app.security.settings;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zennolin.cleaner.lock.activities.setting.SecuritySettingActivity;

public final class SecurityQuestionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SecuritySettingActivity activity;

    public SecurityQuestionMenuListener(SecuritySettingActivity activity) { this.activity = activity; }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SecuritySettingActivity a = activity;
        a.selectedQuestionId = item.getItemId();
        a.questionText.setText(item.getTitle().toString());
        // Returning true marks the click as handled.
        return true;
    }
}
