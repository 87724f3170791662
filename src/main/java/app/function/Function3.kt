package app.function

/**
 * A generic function type with three arguments.
 */
interface Function3<P1, P2, P3, R> : Function<R> {
    /**
     * Arguments are passed positionally in the order P1, P2, P3.
     */
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
