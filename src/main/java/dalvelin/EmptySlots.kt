/*
 * Shared zero-length continuation array, for cases where no continuations need resuming.
 */
@file:JvmName("EmptySlots")

package dalvelin

import kotlin.coroutines.Continuation

@JvmField
internal val EMPTY_SLOTS: Array<Continuation<Unit>?> = arrayOfNulls(0)
