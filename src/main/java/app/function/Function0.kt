package app.function

/**
 * A generic function type with no arguments.
 */
interface Function0<R> : Function<R> {
    /**
     * Called with no arguments; returns a value of type R.
     */
    fun invoke(): R
}
