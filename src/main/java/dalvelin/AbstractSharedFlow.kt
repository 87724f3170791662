/*
 * Keeps a growable array of subscriber slots for a shared flow, handing one out per collector and
 * taking it back on release. Subclasses supply slot creation and array allocation, and each slot's
 * allocateLocked and freeLocked decide reuse under this object's monitor. Continuations returned
 * by freeLocked are resumed, and the optional subscription-count flow is adjusted, only after the
 * lock is released.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dalvelin

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.SubscriptionCountStateFlow

@Suppress("UNCHECKED_CAST")
internal abstract class AbstractSharedFlow<S : SharedFlowSlot<*>> {

    /**
     * Null until the first allocateSlot; capacity starts at 2 and doubles whenever every slot is
     * in use.
     */
    protected var slots: Array<S?>? = null // guarded by this
        private set

    protected val slotCount: Int get() = _slotCount

    private var _slotCount = 0 // guarded by this

    /**
     * Where the next free-slot scan begins; reset to 0 once no slots are in use.
     */
    private var nextIndex = 0 // guarded by this

    private var _subscriptionCount: SubscriptionCountStateFlow? = null // guarded by this

    protected fun allocateSlot(): S {
        // Actually create slot under lock
        var subscriptionCountOem: SubscriptionCountStateFlow? = null
        val slot: S = synchronized(this) {
            val slots = when (val curSlots = slots) {
                null -> allocateSlots(2).also { this.slots = it }
                else -> if (_slotCount >= curSlots.size) curSlots.copyOf(curSlots.size * 2).also { this.slots = it } else curSlots
            }
            var i = nextIndex
            var slot: S
            while (true) {
                // Round-robin scan filling null cells lazily. Example: slots 0 and 1 in use with
                // nextIndex 0 grows the array to 4, the scan rejects 0 and 1, creates slot 2, and
                // nextIndex becomes 3.
                slot = slots[i] ?: createSlot().also { slots[i] = it }
                i++
                if (i >= slots.size) i = 0
                if ((slot as SharedFlowSlot<Any>).allocateLocked(this))
                    break
            }
            nextIndex = i
            _slotCount++
            subscriptionCountOem = _subscriptionCount
            slot
        }
        // increment subscription count outside the lock
        subscriptionCountOem?.increment(1)
        return slot
    }

    protected abstract fun createSlot(): S

    protected abstract fun allocateSlots(size: Int): Array<S?>

    protected fun freeSlot(slot: S) {
        // Release slot under lock
        val subscriptionCountOem: SubscriptionCountStateFlow?
        val emissions = synchronized(this) {
            _slotCount--
            subscriptionCountOem = _subscriptionCount
            if (_slotCount == 0) nextIndex = 0
            (slot as SharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume suspended coroutines
        for (cont in emissions) {
            cont?.resume(Unit)
        }
        // decrement subscription count
        subscriptionCountOem?.increment(-1)
    }

    val subscriptionCount: StateFlow<Int>
        get() = synchronized(this) {
            // Created lazily with the current count; later changes reach it through the increment
            // calls in allocateSlot and freeSlot.
            _subscriptionCount ?: SubscriptionCountStateFlow(slotCount).also { _subscriptionCount = it }
        }
}
