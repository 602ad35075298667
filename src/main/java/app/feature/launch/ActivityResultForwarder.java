/*
 * Adapts an androidx ActivityResultCallback to BetterActivityResult by relaying each launcher
 * result to whatever OnActivityResult callback that object holds at the moment the result arrives.
 */
package app.feature.launch;

import androidx.activity.result.ActivityResultCallback;

import com.zennolin.cleaner.screen.BetterActivityResult;

public final class ActivityResultForwarder implements ActivityResultCallback {
    public final BetterActivityResult betterActivityResult;

    public ActivityResultForwarder(BetterActivityResult betterActivityResult) {
        this.betterActivityResult = betterActivityResult;
    }

    @Override
    public void onActivityResult(Object result) {
        BetterActivityResult.OnActivityResult callback =
                betterActivityResult.callback;
        // Because the field is read on each delivery, a callback set after launch still receives
        // the result; a null callback drops it.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
