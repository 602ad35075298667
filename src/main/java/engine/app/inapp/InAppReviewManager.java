package engine.app.inapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.billing.listeners.ReviewCompleteListener;
import app.billing.listeners.ReviewFailureListener;
import app.billing.listeners.ReviewFailureListener2;
import app.billing.listeners.ReviewSuccessListener;
import engine.app.listener.InAppReviewListener;

/**
 * The store's in-app review: asks Play for a review flow and shows it over the activity. Whether
 * the user rated is never told (Play does not say); the listener hears only a failure.
 */
public class InAppReviewManager {
    public final Activity activity;
    public final ReviewManager reviewManager;

    public InAppReviewManager(Activity activity) {
        this.activity = activity;
        this.reviewManager = ReviewManagerFactory.create(activity);
    }

    public void showReview(InAppReviewListener listener) {
        reviewManager.requestReviewFlow()
                .addOnFailureListener(new ReviewFailureListener(listener))
                .addOnSuccessListener(reviewInfo -> reviewManager.launchReviewFlow(activity, reviewInfo)
                        .addOnSuccessListener(new ReviewSuccessListener(this))
                        .addOnFailureListener(new ReviewFailureListener2(this, listener))
                        .addOnCompleteListener(new ReviewCompleteListener(this)));
    }
}
