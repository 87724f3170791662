package app.function

/**
 * A generic function type with four arguments.
 */
interface Function4<P1, P2, P3, P4, R> : Function<R> {
    /**
     * Four typed arguments, passed positionally, produce one R.
     */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
