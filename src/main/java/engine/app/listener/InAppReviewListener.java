package engine.app.listener;

/** Told when the store's in-app review could not be asked for or shown. */
public interface InAppReviewListener {
    void onReviewFailed();
}
