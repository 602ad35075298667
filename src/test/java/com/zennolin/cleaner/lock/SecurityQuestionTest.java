/*
 * Checks the security-question screen: saving with a blank answer shows the answer_blank toast,
 * stores nothing and keeps the screen open. A typed answer is saved as the md5 of the question
 * text followed by the answer, after which the screen finishes.
 */
package com.zennolin.cleaner.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.activities.setting.SecuritySettingActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.Toolbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {

    @Test
    public void blankAnswerIsRefusedAndATypedOneIsKeptHashedWithItsQuestion() {
        SecuritySettingActivity screen = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        // The answer field is still empty here, so this first save is refused.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(screen.getString(R.string.answer_blank), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceUtils.sharedPreferences.contains("answer secutiry question"));
        assertFalse(screen.isFinishing());

        // The screen opens on password_question_01, which is also the text hashed together with
        // the answer.
        assertEquals(screen.getString(R.string.password_question_01), ((TextView) screen.findViewById(R.id.question_text)).getText().toString());
        screen.answerEdit.setText("Rex");
        screen.findViewById(R.id.btn_save).performClick();
        // Worked case: the stored value under "answer secutiry question" is md5(question text +
        // "Rex"), with nothing between the two parts.
        assertEquals(Toolbox.md5(screen.getString(R.string.password_question_01) + "Rex"),
                PreferenceUtils.sharedPreferences.getString("answer secutiry question", ""));
        assertTrue(screen.isFinishing());
    }
}
