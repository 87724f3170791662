@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts the coroutine in the invoking thread without dispatching, with the thread context of
 * [completion] applied while the first part runs. A result returned without suspending is passed
 * on to [completion] directly.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Results go through probeCompletion so that debug probes can track this coroutine.
    val probeCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The context of completion is applied only to the synchronous first part and is restored
        // even if starting throws.
        val oldState = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A throw from the first part completes the coroutine with that failure instead of
        // propagating to the caller.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume completion itself later.
    if (result !== COROUTINE_SUSPENDED)
        probeCompletion.resume(result as T)
}

/**
 * Runs [block] undispatched in this scope and returns its completed state, or
 * [COROUTINE_SUSPENDED] when the block or its children have not finished yet.
 */
internal fun <T, R> ScopeCoroutine<T>.withScopeResult(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed state, so it goes through makeCompletingOnce like
        // any other failure.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the scope finishes later and the caller stays suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Like [withScopeResult], but a timeout of this very scope is not rethrown: the block's own
 * failure is thrown instead, or its raw result is returned.
 */
internal fun <T, R> ScopeCoroutine<T>.withCancellableResult(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    return when {
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        state is CompletedExceptionally -> {
            val e = state.cause
            // Only a timeout raised for this very scope is dropped. Timeouts from other coroutines
            // are thrown.
            val toThrow = if (e is TimeoutCancellationException && e.coroutine === this) null else e
            if (toThrow != null) {
                throw toThrow
            } else if (result is CompletedExceptionally) {
                throw result.cause
            } else {
                result
            }
        }
        else -> state.unboxState()
    }
}
