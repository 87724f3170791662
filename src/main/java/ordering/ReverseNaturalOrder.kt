/*
 * Orders Comparable values descending by swapping arguments; reversed() returns NaturalOrder.
 */
package ordering

internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder

}
