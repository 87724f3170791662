/*
 * Adds horizontal spacing around carousel children: size on the outer edge of the first and last
 * positions and itemGapSize on every side that faces a neighbour.
 */
package carousel2

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class CarouselItemDecoration(private val size: Int, private val itemGapSize: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A single item is position 0, so it takes size on the left and a gap on the right.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = outRect.left + size
            outRect.right = outRect.right + itemGapSize
        } else if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1)) {
            outRect.left = outRect.left + itemGapSize
            outRect.right = outRect.right + size
        } else {
            outRect.left = outRect.left + itemGapSize
            outRect.right = outRect.right + itemGapSize
        }
    }
}
