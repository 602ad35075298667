/*
 * Stand-in for the Calldorado SDK's debug screen (not served). Its pages are not rebuilt: the
 * screen finishes.
 */
package com.calldorado.ui.debug_dialog_items;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
