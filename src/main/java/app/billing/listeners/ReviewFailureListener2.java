/*
 * Failure callback for an in-app review task: it logs the exception's message under the
 * "InAppReviewManager" tag, then tells the supplied listener that the review failed.
 */
package app.billing.listeners;

import android.util.Log;

import com.google.android.play.core.tasks.OnFailureListener;

import engine.app.inapp.InAppReviewManager;
import engine.app.listener.InAppReviewListener;

import java.util.Objects;

public final class ReviewFailureListener2 implements OnFailureListener {
    public final InAppReviewManager reviewManager;
    public final InAppReviewListener listener;

    @Override
    public final void onFailure(Exception it) {
        InAppReviewManager reviewManager = this.reviewManager;
        InAppReviewListener listener = this.listener;
        // If the manager passed to the constructor is null, this throws NullPointerException, so
        // neither the log line nor the listener callback runs.
        Objects.requireNonNull(reviewManager);
        Log.d("InAppReviewManager", "onFailure: " + it.getMessage());
        listener.onReviewFailed();
    }

    public ReviewFailureListener2(InAppReviewManager reviewManager, InAppReviewListener listener) {
        super();
        this.reviewManager = reviewManager;
        this.listener = listener;
    }
}
