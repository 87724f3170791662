package dalvelin

import kotlin.coroutines.Continuation

/**
 * Per-subscriber state. Both methods run while the caller holds the flow's lock, hence the Locked
 * suffix.
 */
internal abstract class SharedFlowSlot<F> {
    /**
     * Atomically check if a slot is allocated, set a flag so that it is no longer free,
     * and return `true`, otherwise return `false`.
     */
    abstract fun allocateLocked(flow: F): Boolean

    /**
     * Atomically free the slot and return an array of continuations that have to be
     * resumed once the lock is released.
     */
    abstract fun freeLocked(flow: F): Array<Continuation<Unit>?>
}
