/*
 * Runs a suspending block in a new coroutine context without dispatching, and wraps flow
 * collectors so their emissions run in a given context. withContextUndispatched installs the
 * context's thread-context elements and starts the block on a continuation carrying the new
 * context. It then restores the previous thread state in finally, whether the block returns,
 * suspends or throws. SendingCollector and NopCollector are returned unwrapped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package dalvelin

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

public suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = threadContextElements(newContext), // can be either context element or count
    block: suspend (V) -> T
): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        // Update ThreadContext first
        val oldValue = updateThreadContext(newContext, countOrElement)
        // The block returns either its result or the suspension marker, and
        // suspendCoroutineUninterceptedOrReturn passes either one back to the caller.
        try {
            // Then start the block on a continuation that carries the new context
            val continuation = StackFrameContinuation(uCont, newContext)
            @Suppress("UNCHECKED_CAST")
            (block as Function2<V, Continuation<T>, Any?>).invoke(value, continuation)
        } finally {
            restoreThreadContext(newContext, oldValue)
        }
    }

// Collectors that ignore the emit context are returned as they are
private fun <T> FlowCollector<T>.withUndispatchedContextCollector(emitContext: CoroutineContext): FlowCollector<T> =
    when (this) {
        is SendingCollector, is NopCollector -> this
        else -> UndispatchedContextCollector(this, emitContext)
    }
