/*
 * Reacts to a Boolean outcome by opening AllaTixActivity and then calling showAd on the same
 * activity. DeferredActionTask hands it to requestAllFilesAccess.
 */
package app.feature.launch;

import android.content.Intent;

import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.screen.CallBackListener;
import com.zennolin.cleaner.screen.allatix.AllaTixActivity;

public final class AllaTixResultListener implements CallBackListener {
    public final BaseActivity activity;

    public AllaTixResultListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onCallback(Object data) {
        BaseActivity a = activity;
        // A null or non-Boolean payload throws here; false returns without starting anything.
        boolean granted = (Boolean) data;
        if (!granted) return;
        a.startActivity(new Intent(a, AllaTixActivity.class));
        a.showAd();
    }
}
