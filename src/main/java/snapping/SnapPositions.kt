package snapping

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** The adapter position of the view this helper snaps to now, or NO_POSITION. */
private fun SnapHelper.currentSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/** The position after the snapped one, at most the last. */
fun SnapHelper.getNextSnapPosition(recyclerView: RecyclerView): Int {
    val last = (recyclerView.adapter?.itemCount ?: 0) - 1
    return (currentSnapPosition(recyclerView) + 1).coerceIn(0, maxOf(last, 0))
}

/** The position before the snapped one, at least the first. */
fun SnapHelper.getPreviousSnapPosition(recyclerView: RecyclerView): Int =
    (currentSnapPosition(recyclerView) - 1).coerceAtLeast(0)

/**
 * Attaches the helper and, each time scrolling comes to rest on another item, tells
 * [onSnapPositionChanged] its position counted from 1.
 */
fun RecyclerView.attachSnapHelper(snapHelper: SnapHelper, onSnapPositionChanged: (Int) -> Unit) {
    snapHelper.attachToRecyclerView(this)
    var snapPosition = RecyclerView.NO_POSITION
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val position = snapHelper.currentSnapPosition(recyclerView)
            if (position != RecyclerView.NO_POSITION && position != snapPosition) {
                snapPosition = position
                onSnapPositionChanged(position + 1)
            }
        }
    })
}
