package app.function

/**
 * A generic function type with five arguments.
 */
interface Function5<P1, P2, P3, P4, P5, R> : Function<R> {
    /**
     * Five typed arguments, passed positionally, produce one R.
     */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
