package com.zennolin.cleaner.lock.activities.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.lock.base.BaseLockActivity;

import app.security.settings.SecurityAnswerSaveClickListener;
import app.security.settings.SecurityBackClickListener;
import app.security.settings.SecurityQuestionPopupClickListener;

/**
 * The security question: pick a question from the menu, type the answer. Extra "type_open"
 * (a TYPE_OPEN name) says why it opened: SET_PASS and FIRST_SETUP keep the answer (hashed with
 * its question), FORGOT_PASS checks it and then lets a new pattern be drawn.
 */
public class SecuritySettingActivity extends BaseLockActivity {

    public enum TYPE_OPEN {SET_PASS, FORGOT_PASS, FIRST_SETUP}

    public static final String EXTRA_TYPE_OPEN = "type_open";

    public EditText answerEdit;
    public TextView questionText;
    public View questionView;
    public int selectedQuestionId = R.id.password_question_01;
    public TYPE_OPEN typeOpen = TYPE_OPEN.SET_PASS;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_setting;
    }

    @Override
    public void initData(Bundle mBundle) {
        String type = getIntent().getStringExtra(EXTRA_TYPE_OPEN);
        if (type != null) {
            typeOpen = TYPE_OPEN.valueOf(type);
        }
    }

    @Override
    public void initViews() {
        answerEdit = findViewById(R.id.answer_edit);
        questionText = findViewById(R.id.question_text);
        questionView = findViewById(R.id.question_view);
        questionText.setText(R.string.password_question_01);
    }

    @Override
    public void initListeners() {
        if (backButton2 != null) {
            backButton2.setOnClickListener(new SecurityBackClickListener(this));
        }
        questionView.setOnClickListener(new SecurityQuestionPopupClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SecurityAnswerSaveClickListener(this));
    }

    /** The answer of the first setup is kept: the setup is done. */
    public void completeFirstSetup() {
        setResult(RESULT_OK);
        finish();
    }
}
