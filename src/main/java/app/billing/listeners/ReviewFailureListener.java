/*
 * Forwards a failed in-app review task to the review listener through onReviewFailed; the
 * exception is dropped, so the listener learns only that it failed.
 */
package app.billing.listeners;

import com.google.android.play.core.tasks.OnFailureListener;

import engine.app.listener.InAppReviewListener;

public final class ReviewFailureListener implements OnFailureListener {
    public final InAppReviewListener reviewListener;

    public ReviewFailureListener(InAppReviewListener inAppReviewListener) {
        this.reviewListener = inAppReviewListener;
    }

    @Override // com.google.android.play.core.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        this.reviewListener.onReviewFailed();
    }
}
