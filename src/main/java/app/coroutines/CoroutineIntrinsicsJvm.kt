/*
 * Turns a two-argument suspend-style block into a coroutine continuation that has not started yet,
 * using the standard library's internal JVM continuation classes. A compiled suspend lambda is
 * already a BaseContinuationImpl and builds its own state machine. Any other Function2 gets a
 * small wrapper whose first resume calls the block and whose second resume delivers the block's
 * result. The wrapper type depends on whether the completion's context is empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

object CoroutineIntrinsicsJvm {

    @Suppress("UNCHECKED_CAST")
    internal fun <R, T> createCoroutineUnintercepted(
        block: Function2<R, Continuation<T>, Any?>,
        receiver: R,
        completion: Continuation<T>
    ): Continuation<Unit> {
        // Debug probes may swap the completion here, and the returned continuation is the one used
        // for everything below.
        val probeCompletion = probeCoroutineCreated(completion)
        return if (block is BaseContinuationImpl) {
            block.create(receiver, probeCompletion)
        } else {
            // Plain function blocks are wrapped so that the first resume invokes them
            val context = probeCompletion.context
            // RestrictedContinuationImpl requires an empty context. A non-empty context needs
            // ContinuationImpl, which keeps the context so intercepted() can find a dispatcher.
            if (context === EmptyCoroutineContext) {
                object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            // On the first resume, a failure passed in is rethrown before the
                            // block runs. The block receives this object as its continuation, so
                            // if it suspends, it later resumes this object at label 1.
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                            }
                            // The block's own outcome arrives here and is returned or rethrown to
                            // the completion. Any further resume falls into the else branch.
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                }
            } else {
                object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                }
            }
        }
    }

    /**
     * Returns the intercepted form of a [ContinuationImpl], otherwise the continuation unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> intercepted(continuation: Continuation<T>): Continuation<T> =
        (continuation as? ContinuationImpl)?.intercepted() ?: continuation
}
