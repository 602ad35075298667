/*
 * Handles the save button of the security-question screen. It combines the chosen question's
 * English text with the typed answer and hashes the result with Toolbox.md5. Depending on
 * typeOpen, it stores the hash, or compares it with the stored one to allow a new gesture lock.
 */
package app.security.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.activities.lock.GestureCreateLockActivity;
import com.zennolin.cleaner.lock.activities.setting.SecuritySettingActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.utils.Toolbox;

import java.util.Locale;

public final class SecurityAnswerSaveClickListener implements View.OnClickListener {
    public final SecuritySettingActivity activity;

    public SecurityAnswerSaveClickListener(SecuritySettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        SecuritySettingActivity a = activity;
        // A blank answer only shows a toast; nothing is hashed or stored.
        if (a.answerEdit.getText().toString().isEmpty()) {
            Toast.makeText(a, a.getString(R.string.answer_blank), Toast.LENGTH_LONG).show();
            return;
        }
        
        int questionRes;
        // The id comes from SecurityQuestionMenuListener; an id not listed leaves 0, and
        // getString(0) then throws Resources.NotFoundException.
        switch (a.selectedQuestionId) {
            default:
                questionRes = 0;
                break;
            case R.id.password_question_01:
                questionRes = R.string.password_question_01;
                break;
            case R.id.password_question_02:
                questionRes = R.string.password_question_02;
                break;
            case R.id.password_question_03:
                questionRes = R.string.password_question_03;
                break;
            case R.id.password_question_04:
                questionRes = R.string.password_question_04;
                break;
            case R.id.password_question_05:
                questionRes = R.string.password_question_05;
                break;
            case R.id.password_question_06:
                questionRes = R.string.password_question_06;
                break;
            case R.id.password_question_07:
                questionRes = R.string.password_question_07;
                break;
            case R.id.password_question_08:
                questionRes = R.string.password_question_08;
                break;
            case R.id.password_question_09:
                questionRes = R.string.password_question_09;
                break;
        }
        // set locale to English before saving english question
        String locale_en = String.valueOf(Locale.ENGLISH);
        // The copy keeps the activity's own configuration unchanged; only the derived context
        // resolves strings in English, so the hash does not depend on the device language.
        Configuration config = new Configuration(a.getResources().getConfiguration());
        config.setLocale(new Locale(locale_en));
        Context localizedContext = a.createConfigurationContext(config);
        String question = localizedContext.getResources().getString(questionRes);
        // No separator is added: a question text Pet? with the answer rex becomes Pet?rex before
        // hashing.
        question = question + a.answerEdit.getText().toString();

        // SET_PASS and FIRST_SETUP store the same hash under the same preference key; they differ
        // only in the final step, finish versus completeFirstSetup.
        if (a.typeOpen == SecuritySettingActivity.TYPE_OPEN.SET_PASS) {
            question = Toolbox.md5(question);
            PreferenceUtils.sharedPreferences.edit().putString("answer secutiry question", question).apply();
            Toast.makeText(a, a.getString(R.string.password_answer_set_toast), Toast.LENGTH_LONG).show();
            a.finish();
        } else if (a.typeOpen == SecuritySettingActivity.TYPE_OPEN.FORGOT_PASS) {
            // The answer is accepted only when the stored hash equals the hash of the new
            // question-plus-answer text, so both the question and the answer must match.
            String hashA = PreferenceUtils.sharedPreferences.getString("answer secutiry question", "");
            String hashB = Toolbox.md5(question);
            if (hashA.equals(hashB)) {
                Intent intent = new Intent(a, GestureCreateLockActivity.class);
                // Request code 3 is used for the gesture screen; a fade transition replaces the
                // default one, and this screen then closes.
                a.startActivityForResult(intent, 3);
                a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                a.finish();
            } else {
                Toast.makeText(a, a.getString(R.string.answer_question_error), Toast.LENGTH_LONG).show();
                // On a mismatch the field is cleared so that the next attempt starts empty.
                a.answerEdit.setText("");
            }
        } else if (a.typeOpen == SecuritySettingActivity.TYPE_OPEN.FIRST_SETUP) {
            question = Toolbox.md5(question);
            PreferenceUtils.sharedPreferences.edit().putString("answer secutiry question", question).apply();
            Toast.makeText(a, a.getString(R.string.password_answer_set_toast), Toast.LENGTH_LONG).show();
            a.completeFirstSetup();
        }
    }
}
