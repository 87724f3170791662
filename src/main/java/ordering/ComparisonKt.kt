package ordering

/**
 * Returns a value less than zero if the first argument is considered less than the second argument,
 * zero if the two arguments are equal, or a value greater than zero if the first argument is greater than the second argument.
 */
public fun <T : Comparable<T>> compareValues(a: T?, b: T?): Int {
    // Identity is checked first, so two nulls compare equal before the null checks run.
    if (a === b) return 0
    // A null value sorts before any non-null value.
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

/**
 * Returns a comparator that uses the *natural order* of the values.
 *
 * All values passed to this comparator must implement the [Comparable] interface.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    // One shared instance serves every T. The cast is unchecked.
    return NaturalOrder as Comparator<T>
}

/**
 * Returns the greatest of the specified values.
 */
public fun max(a: Float, vararg other: Float): Float {
    // With no extra values, a is returned unchanged.
    return other.fold(a, { a, other -> maxOf(a, other) })
}

/**
 * Returns the smallest of the specified values.
 */
public fun min(a: Float, vararg other: Float): Float {
    return other.fold(a, { a, other -> minOf(a, other) })
}
