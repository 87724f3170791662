/*
 * Adds a bottom gap under only the last item of a RecyclerView and gives every other item zero
 * offsets.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zenrivik.R

@StabilityInferred(parameters = 0)
class ItemSpacingDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The itemCount check stops an empty list from matching. With 5 items, only adapter
        // position 4 gets the margin, and a view reporting NO_POSITION (-1) gets none.
        if (state.itemCount > 0 && parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.set(0, 0, 0, context.resources?.getDimensionPixelOffset(R.dimen.margin_24) ?: 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
