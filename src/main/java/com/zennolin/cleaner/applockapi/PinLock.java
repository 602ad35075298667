package com.zennolin.cleaner.applockapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.zennolin.cleaner.R;

/**
 * The PIN page. Extra "key" says why it opened: "1" (the lock list, for a result) and "3"
 * (settings) set a new PIN, entered twice; "0" (the lock service) lets the locked app in "pkg"
 * through on the right PIN; "2" and "10" (the dashboard rows and the router) open the lock list
 * on the right PIN. With no PIN stored yet every key sets one.
 */
public class PinLock extends Activity implements View.OnClickListener {

    /** The page on screen, so callers can close it before opening another. */
    public static PinLock locker;

    private static final int PIN_LENGTH = 4;
    private static final int[] DIGITS = {R.id.pin_0, R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4,
            R.id.pin_5, R.id.pin_6, R.id.pin_7, R.id.pin_8, R.id.pin_9};

    private DataHandler dataHandler;
    private String key;
    private boolean create;
    private String entered = "";
    private String first;
    private TextView title, dots;

    public static void killActivity() {
        if (locker != null) {
            locker.finish();
            locker = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinlock);
        locker = this;
        dataHandler = new DataHandler(this);
        key = getIntent().getStringExtra("key");
        if (key == null) {
            key = "0";
        }
        create = key.equals("1") || key.equals("3") || dataHandler.get_pin(this).equalsIgnoreCase("NA");
        title = (TextView) findViewById(R.id.pin_title);
        dots = (TextView) findViewById(R.id.pin_dots);
        for (int id : DIGITS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.pin_delete).setOnClickListener(this);
        View forgot = findViewById(R.id.pin_forgot);
        forgot.setVisibility(create ? View.GONE : View.VISIBLE);
        forgot.setOnClickListener(this);
        title.setText(create ? R.string.pin_set : R.string.pin_enter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pin_forgot) {
            startActivity(new Intent(this, Recovery.class).putExtra(LockUtils.NAVIGATION_TYPE, LockUtils.TYPE_PIN));
            return;
        }
        if (id == R.id.pin_delete) {
            if (entered.length() > 0) {
                entered = entered.substring(0, entered.length() - 1);
            }
        } else {
            for (int d = 0; d < DIGITS.length; d++) {
                if (DIGITS[d] == id) {
                    entered += d;
                }
            }
        }
        dots.setText("\u25cf\u25cf\u25cf\u25cf".substring(0, entered.length()));
        if (entered.length() == PIN_LENGTH) {
            String pin = entered;
            entered = "";
            dots.setText("");
            if (create) {
                onCreatePin(pin);
            } else {
                onCheckPin(pin);
            }
        }
    }

    private void onCreatePin(String pin) {
        if (first == null) {
            first = pin;
            title.setText(R.string.pin_confirm);
        } else if (first.equals(pin)) {
            dataHandler.set_pin(this, pin);
            setResult(RESULT_OK, new Intent().putExtra("result", true));
            finish();
        } else {
            first = null;
            title.setText(R.string.pin_mismatch);
        }
    }

    private void onCheckPin(String pin) {
        if (!pin.equals(dataHandler.get_pin(this))) {
            title.setText(R.string.pin_wrong);
            if (new LockUtils().get_vibration(this)) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
            }
            return;
        }
        unlocked(this, key);
    }

    /**
     * The right PIN or pattern: the brief-exit window runs from now ("until the screen turns off"
     * waits for it), the dashboard's keys go on to the lock list, and the page closes.
     */
    static void unlocked(Activity page, String key) {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(page);
        dataBaseHandler.setLastExitTime(System.currentTimeMillis());
        dataBaseHandler.setScreenStatus(false);
        if ((key.equals("2") || key.equals("10")) && !AppLockActivity.open) {
            page.startActivity(new Intent(page, AppLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        page.setResult(RESULT_OK, new Intent().putExtra("result", true));
        page.finish();
    }

    @Override
    public void onBackPressed() {
        left(this, create, key.equals("0"));
    }

    /**
     * Back without the PIN or pattern: a locked app stays out of reach (home screen instead), and
     * the lock list some callers open beneath the page closes.
     */
    static void left(Activity page, boolean create, boolean lockedApp) {
        if (!create && lockedApp) {
            page.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (!create && AppLockActivity.open) {
            AppLockActivity.close();
        }
        page.setResult(RESULT_CANCELED, new Intent().putExtra("result", false));
        page.finish();
    }

    @Override
    protected void onDestroy() {
        if (locker == this) {
            locker = null;
        }
        super.onDestroy();
    }
}
