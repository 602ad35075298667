package kotlinx.coroutines.flow.internal

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Base class for flow operators that collect the upstream flow [d].
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * The fast paths run only when b is -3. Any other value goes straight to the general
     * channel-based collection.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun a(collector: FlowCollector<T>) {
        // Optimization for a typical implementation that does not change the context (avoid extra object)
        if (b == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext + a // compute resulting collect context
            if (newContext == collectContext)
                // Equal contexts mean the upstream is collected directly in the caller's
                // coroutine, with no channel.
                return l(collector)
            // Same interceptor: switch the context without an extra dispatch
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Sending and no-op collectors are used as they are. Any other collector is
                // wrapped so its emissions run back in collectContext.
                val intermediate = if (collector is SendingCollector || collector is NopCollector)
                        collector else UndispatchedContextCollector(collector, collectContext)
                val block: suspend (FlowCollector<T>) -> Unit = { l(it) }
                // Runs l in newContext without a dispatch. The result either returns directly or
                // suspends the caller.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    FingerprintManagerCompat.N0(
                            newContext,
                            intermediate,
                            kotlinx.coroutines.internal.b(newContext),
                            block as Function2<Any?, Any?, Any?>,
                            continuation
                    )
                }
                return
            }
        }
        super.a(collector) // general implementation
    }

    // Collects the upstream into the given collector; implemented by subclasses
    abstract suspend fun l(collector: FlowCollector<T>)

    /**
     * On the producer side, every upstream value is sent into the channel of scope.
     */
    override suspend fun f(scope: ProducerScope<T>) = l(SendingCollector(scope))

    /**
     * Renders as "<upstream> -> <channel flow description>".
     */
    override fun toString(): String = "${d.toString()} -> ${super.toString()}"
}
