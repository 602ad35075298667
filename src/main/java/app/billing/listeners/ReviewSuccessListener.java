/*
 * Logs the success of an in-app review task under the InAppReviewManager tag.
 */
package app.billing.listeners;

import android.util.Log;

import com.google.android.play.core.tasks.OnSuccessListener;

import engine.app.inapp.InAppReviewManager;

import java.util.Objects;

public final class ReviewSuccessListener implements OnSuccessListener {
    public final InAppReviewManager reviewManager;

    public ReviewSuccessListener(InAppReviewManager inAppReviewManager) {
        this.reviewManager = inAppReviewManager;
    }

    @Override // com.google.android.play.core.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        InAppReviewManager inAppReviewManager = this.reviewManager;
        // The result is cast to Void, whose only value is null, so the log line always reads
        // onSuccess: null.
        Void result = (Void) obj;
        Objects.requireNonNull(inAppReviewManager);
        Log.d("InAppReviewManager", "onSuccess: " + result);
    }
}
