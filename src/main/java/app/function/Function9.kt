package app.function

/**
 * A generic function type with nine arguments.
 */
interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R> {
    /**
     * Nine typed arguments, passed positionally, produce one R.
     */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7, p8: P8, p9: P9): R
}
