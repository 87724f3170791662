package app.function

/**
 * A generic function type with a single argument.
 */
interface Function1<P1, R> : Function<R> {
    /**
     * Single typed argument in, value of type R out.
     */
    fun invoke(p1: P1): R
}
