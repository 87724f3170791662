package app.coroutines

/**
 * A suspending function returns this marker instead of a value when it has suspended.
 */
val COROUTINE_SUSPENDED: Any get() = CoroutineSingletons.COROUTINE_SUSPENDED
