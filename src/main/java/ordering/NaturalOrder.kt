package ordering

/**
 * The comparator that uses the natural order of the elements.
 */
internal object NaturalOrder: Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    /**
     * Reversing returns the shared reverse singleton, and reversing that gives this one back.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder

}
