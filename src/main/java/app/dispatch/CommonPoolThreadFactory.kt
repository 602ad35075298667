package app.dispatch

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class CommonPoolThreadFactory(private val threadCounter: AtomicInteger) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        // With the counter at 0, the first thread is named "CommonPool-worker-1".
        val thread = Thread(runnable, "CommonPool-worker-${threadCounter.incrementAndGet()}")
        thread.isDaemon = true
        return thread
    }
}
