/*
 * Choreographer frame callback that resumes a suspended coroutine with the frame's timestamp in
 * nanoseconds, so a suspending caller can wait for the next display frame.
 */
package app.dispatch.frame;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Used to handle giving a frame scheduling callback to a continuation
 */
public final class FrameContinuationCallback implements Choreographer.FrameCallback {
    public final CancellableContinuation<Long> continuation;

    @Override
    public final void doFrame(long frameTimeNanos) {
        CancellableContinuation<Long> continuation = this.continuation;
        // Static reads that trigger class initialization.
        HandlerDispatcher handlerDispatcher = HandlerDispatcherKt.Main;
        CoroutineDispatcher dispatcher = Dispatchers.getMain();
        // Resumes on the current Choreographer thread without dispatching again, passing the main
        // dispatcher; the frame time becomes the suspended call's result.
        continuation.resumeUndispatched(MainDispatcherLoader.dispatcher, frameTimeNanos);
    }

    public FrameContinuationCallback(CancellableContinuation<Long> continuation) {
        this.continuation = continuation;
    }
}
