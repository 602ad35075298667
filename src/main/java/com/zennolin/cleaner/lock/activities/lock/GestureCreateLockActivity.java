package com.zennolin.cleaner.lock.activities.lock;

import com.zennolin.cleaner.applockapi.PasswordActivity;

/**
 * Draws a new lock pattern (after the security question was answered): the app lock's pattern
 * page, always in its set-a-pattern mode.
 */
public class GestureCreateLockActivity extends PasswordActivity {

    @Override
    protected boolean isCreate() {
        return true;
    }
}
