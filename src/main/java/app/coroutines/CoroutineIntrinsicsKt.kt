/*
 * Extension-call forms of CoroutineIntrinsicsJvm's two functions, plus a second name for the
 * suspension marker.
 */
package app.coroutines

import kotlin.coroutines.Continuation

fun <R, T> (Function2<R, Continuation<T>, Any?>).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> = CoroutineIntrinsicsJvm.createCoroutineUnintercepted(this, receiver, completion)

fun <T> Continuation<T>.intercepted(): Continuation<T> = CoroutineIntrinsicsJvm.intercepted(this)

val coroutineSuspended: Any get() = COROUTINE_SUSPENDED
