/*
 * Starts coroutines cancellably through the interceptor of their context. When starting throws,
 * the given continuation is resumed with the failure, and the failure is then rethrown to the
 * caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines.util

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

private fun resumeWithException(
    continuation: Continuation<*>,
    e: Throwable
) {
    // Completes the continuation with the failure first, so whoever awaits it is not left waiting.
    continuation.resumeWith(Result.failure(e))
    // Rethrowing after resuming means the starter's caller also sees the exception.
    throw e
}

/**
 * Creates the coroutine and resumes it cancellably through its interceptor.
 * A failure while starting resumes [completion] with that failure and is rethrown.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

fun Continuation<Unit>.startContinuation(resumeTarget: Continuation<*>) {
    try {
        // A failure thrown while starting is reported to resumeTarget, not to this continuation.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(resumeTarget, e)
    }
}
