@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text.codec

import okio.SegmentedByteString

// Binary search in [fromIndex, toIndex); returns the index, or the inverted insertion point.
internal fun IntArray.binarySearchInts(
    element: Int,
    fromIndex: Int,
    toIndex: Int
): Int {
    var lower = fromIndex
    var upper = toIndex - 1

    while (lower <= upper) {
        // The unsigned shift keeps the midpoint correct even if lower + upper overflows Int.
        val middle = lower + upper ushr 1
        val middleValue = get(middle)

        if (middleValue < element)
            lower = middle + 1
        else if (middleValue > element)
            upper = middle - 1
        else
            return middle
    }
    // The inverted insertion point is always negative, so it cannot be mistaken for a found index.
    return lower.inv()
}

// Index of the segment that holds the byte at pos.
internal fun SegmentedByteString.segmentIndexFor(pos: Int): Int {
    // Gives the first index whose entry is at least pos + 1, e.g. for entries [4, 10], pos 3 gives
    // 0 and pos 4 gives 1.
    var s = directory.binarySearchInts(pos + 1, 0, segments.size)
    return if (s >= 0) s else s.inv()
}
