/*
 * Horizontal RecyclerView for teasers whose smooth scrolls can centre the target item.
 * setCarouselAdapter installs a horizontal LinearLayoutManager together with the adapter.
 * smoothScrollToPosition computes a left offset and gives it to OffsetSmoothScroller, which aligns
 * the item to the start edge and then shifts it by that offset.
 */
package com.mivaria.nova.teasers.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import carousel.DmmCarouselAdapter
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class HorizontalCarouselRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    fun <T : ViewHolder> setCarouselAdapter(newAdapter: Adapter<T>) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = newAdapter
    }

    override fun smoothScrollToPosition(position: Int) {
        // Centring applies only to a DmmCarouselAdapter and never to the first or last item, which
        // keep offset 0; a null adapter also gives no centring.
        var centerTeaser = true
        adapter.run {
            if (this !is DmmCarouselAdapter) {
                centerTeaser = false
            } else {
                if (position == 0 || position == itemCount - 1) {
                    centerTeaser = false
                }
            }
        }
        val centeredOffset = if (!centerTeaser) 0 else {
            val teaserWidth = resources.getDimensionPixelSize(R.dimen.teaser_width)
            val teaserLeftMargin = resources.getDimensionPixelSize(R.dimen.teaser_left_margin)
            val teaserRightMargin = resources.getDimensionPixelSize(R.dimen.teaser_right_margin)
            // Example: a width of 1080, a teaser of 800 and margins of 16 each give (1080 - 832) /
            // 2 = 124 px from the left edge.
            val leftCenter = (width - (teaserWidth + teaserLeftMargin + teaserRightMargin)) / 2
            leftCenter
        }
        val smoothScroller =
            OffsetSmoothScroller(context, centeredOffset)

        smoothScroller.targetPosition = position
        // Before setCarouselAdapter the layoutManager is null, and the call does nothing.
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    private class OffsetSmoothScroller(context: Context, private val itemOffset: Int) :
        LinearSmoothScroller(context
        ) {
        override fun calculateDxToMakeVisible(view: View?, snapPreference: Int): Int {
            // The start-snap distance places the item's left edge at the start; adding itemOffset
            // moves it that many pixels further right.
            return super.calculateDxToMakeVisible(view, SNAP_TO_START) + itemOffset
        }
    }
}
