/*
 * Opens the popup menu of security questions, anchored to the question view, with
 * SecurityQuestionMenuListener handling the selection.
 */
package app.security.settings;

import android.view.View;
import android.widget.PopupMenu;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.activities.setting.SecuritySettingActivity;
import com.zennolin.cleaner.utils.Toolbox;

public final class SecurityQuestionPopupClickListener implements View.OnClickListener {
    public final SecuritySettingActivity activity;

    public SecurityQuestionPopupClickListener(SecuritySettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        SecuritySettingActivity a = activity;
        // The keyboard is hidden first so that it does not cover the popup.
        Toolbox.hideKeyboard(a);
        PopupMenu popupMenu = new PopupMenu(a, a.questionView);
        // The menu item ids inflated here must match the R.id cases in
        // SecurityAnswerSaveClickListener, or saving maps the selection to 0.
        popupMenu.getMenuInflater().inflate(R.menu.password_question_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SecurityQuestionMenuListener(a));
        popupMenu.show();
    }
}
