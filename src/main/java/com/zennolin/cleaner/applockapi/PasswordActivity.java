package com.zennolin.cleaner.applockapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennolin.cleaner.R;

/**
 * The pattern page: the pattern is the order in which the nine dots are touched, at least four.
 * Extra "key" "3" (settings) sets a new pattern, drawn twice, and makes it the lock type; "4"
 * (the lock service) lets the locked app through on the right pattern, and "2" and "10" open the
 * lock list on it. With no pattern stored yet every key sets one.
 */
public class PasswordActivity extends Activity implements View.OnClickListener {

    private static final int[] DOTS = {R.id.pattern_1, R.id.pattern_2, R.id.pattern_3, R.id.pattern_4,
            R.id.pattern_5, R.id.pattern_6, R.id.pattern_7, R.id.pattern_8, R.id.pattern_9};

    private DataBaseHandler dataBaseHandler;
    private String key;
    private boolean create;
    private String drawn = "";
    private String first;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_lock);
        dataBaseHandler = new DataBaseHandler(this);
        key = getIntent().getStringExtra("key");
        if (key == null) {
            key = "4";
        }
        create = isCreate() || dataBaseHandler.getPattern().equals("NA");
        title = (TextView) findViewById(R.id.pattern_title);
        for (int id : DOTS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.pattern_ok).setOnClickListener(this);
        View forgot = findViewById(R.id.pattern_forgot);
        forgot.setVisibility(create ? View.GONE : View.VISIBLE);
        forgot.setOnClickListener(this);
        title.setText(create ? R.string.pattern_set : R.string.pattern_enter);
    }

    protected boolean isCreate() {
        return key.equals("3");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pattern_forgot) {
            startActivity(new Intent(this, Recovery.class).putExtra(LockUtils.NAVIGATION_TYPE, LockUtils.TYPE_PATTERN));
        } else if (id == R.id.pattern_ok) {
            String pattern = drawn;
            drawn = "";
            for (int dot : DOTS) {
                findViewById(dot).setSelected(false);
            }
            if (pattern.length() < 4) {
                title.setText(R.string.pattern_short);
            } else if (create) {
                onCreatePattern(pattern);
            } else {
                onCheckPattern(pattern);
            }
        } else {
            for (int d = 0; d < DOTS.length; d++) {
                if (DOTS[d] == id && !v.isSelected()) {
                    v.setSelected(true);
                    drawn += (d + 1);
                }
            }
        }
    }

    private void onCreatePattern(String pattern) {
        if (first == null) {
            first = pattern;
            title.setText(R.string.pattern_confirm);
        } else if (first.equals(pattern)) {
            dataBaseHandler.setPattern(pattern);
            dataBaseHandler.setLockType(1);
            new LockUtils().set_defaultpin(this, false);
            setResult(RESULT_OK, new Intent().putExtra("result", true));
            finish();
        } else {
            first = null;
            title.setText(R.string.pattern_mismatch);
        }
    }

    private void onCheckPattern(String pattern) {
        if (!pattern.equals(dataBaseHandler.getPattern())) {
            title.setText(R.string.pattern_wrong);
            return;
        }
        PinLock.unlocked(this, key);
    }

    @Override
    public void onBackPressed() {
        PinLock.left(this, create, key.equals("4"));
    }
}
