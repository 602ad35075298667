/*
 * Stand-in for the caller-ID SDK's after-call screen (Calldorado), which no registry here serves.
 * The SDK opens it after a call; it shows the custom view the app registered and passes on the
 * lifecycle. No caller ID, cards or ads of the SDK's own.
 */
package com.calldorado.ui.aftercall;

import android.app.Activity;
import android.os.Bundle;

import com.calldorado.Calldorado;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

public class CallerIdActivity extends Activity {
    private CalldoradoCustomView customView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customView = Calldorado.getAftercallCustomView();
        if (customView != null) {
            customView.setCalldoradoContext(this);
            setContentView(customView.getRootView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (customView != null) {
            customView.executeOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customView != null) {
            customView.executeOnPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (customView != null) {
            customView.executeOnStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customView != null) {
            customView.executeOnDestroy();
            customView.setCalldoradoContext(null);
        }
    }
}
