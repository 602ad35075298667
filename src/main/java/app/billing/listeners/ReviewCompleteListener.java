package app.billing.listeners;

import android.util.Log;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import engine.app.inapp.InAppReviewManager;

import java.util.Objects;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final InAppReviewManager reviewManager;

    public ReviewCompleteListener(InAppReviewManager inAppReviewManager) {
        this.reviewManager = inAppReviewManager;
    }

    @Override // com.google.android.play.core.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        InAppReviewManager inAppReviewManager = this.reviewManager;
        Objects.requireNonNull(inAppReviewManager);
        // Runs on success and failure alike, so it only logs whether the task is complete, whether
        // it succeeded and its failure, without branching.
        Log.d("InAppReviewManager", "onComplete: task result " + task.isComplete() + " " + task.isSuccessful() + " " + task.getException());
    }
}
