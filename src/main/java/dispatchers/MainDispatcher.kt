/*
 * Sealed CoroutineDispatcher that also implements Delay, and each subclass must supply
 * immediate(), returning another MainDispatcher.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : CoroutineDispatcher(), Delay {
    abstract fun immediate(): MainDispatcher
}
