package app.contacts

import io.reactivex.Single

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.KProperty

// Boolean delegate that falls back to its initial state once the timeout has passed after a change
class DebouncedFlag(private val timeoutInMils: Long = 1000L, private val initialState: Boolean = false) {
    /**
     * Written by the setter and by the delayed reset, so access goes through an atomic.
     */
    private val state = AtomicBoolean(initialState)

    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return state.get()
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        state.set(value)
        // Only a change away from initialState schedules a reset; setting initialState schedules
        // nothing.
        if (value != initialState) {
            // Each such set schedules its own reset to initialState after timeoutInMils.
            Single.just(value).delay(
                timeoutInMils, TimeUnit.MILLISECONDS,
            ).doOnSuccess { state.set(initialState) }.subscribe()
        }
    }
}
