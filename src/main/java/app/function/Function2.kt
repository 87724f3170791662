package app.function

/**
 * A generic function type with two arguments.
 */
interface Function2<P1, P2, R> : Function<R> {
    /**
     * Arguments are passed positionally in the order P1, P2.
     */
    fun invoke(p1: P1, p2: P2): R
}
