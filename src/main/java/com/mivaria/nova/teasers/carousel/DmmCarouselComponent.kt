/*
 * Horizontal carousel of insight teasers that reports which insights have been fully on screen.
 * The constructor inflates the layout into the view itself and hands the recycler, chevrons, count
 * text and adapter to BaseCarousel. Base-carousel scrolls and item-count updates, plus the first
 * view-tree scroll after setInsightsSeenCallback, all run markInsightsAsSeen. That method gathers
 * the fully visible insights into pendingInsights, passes them to insightsSeenCallback, and
 * empties the list. Hide clicks from the adapter are forwarded to hideInsightClickListener.
 */
package com.mivaria.nova.teasers.carousel

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.InsightsCarouselBinding
import carousel.CarouselItemViewHolder
import carousel.DmmCarouselAdapter
import carousel.DmmCarouselInsightItem
import com.mivaria.banking.R
import budget.ui.SeenInsight

@StabilityInferred(parameters = 0)
class DmmCarouselComponent : BaseCarousel<CarouselItemViewHolder, DmmCarouselInsightItem> {

    /**
     * First touched in the constructor; attachToRoot true adds the inflated layout as children of
     * this view.
     */
    private val binding: InsightsCarouselBinding by lazy {
        InsightsCarouselBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The adapter gets this fixed lambda at construction, and it reads hideInsightClickListener at
     * click time, so the public listener can be set or replaced later.
     */
    private val insightClickListener: (String, Int, CarouselItemViewHolder) -> Unit =
        { insightId, position, viewHolder ->
            hideInsightClickListener?.invoke(insightId, position, viewHolder)
        }

    var hideInsightClickListener: ((insightId: String, insightPosition: Int, viewHolder: CarouselItemViewHolder) -> Unit)? = null

    private var insightsSeenCallback: ((ArrayList<SeenInsight>) -> Unit)? = null

    /**
     * The callback receives this same list object, which is cleared right after the callback
     * returns.
     */
    private val pendingInsights = ArrayList<SeenInsight>()

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.bind(
            BaseCarousel.BaseCarouselParameters(
                recyclerView = binding.insightsList,
                adapter = DmmCarouselAdapter(insightClickListener),
                slideRightButton = binding.rightChevron,
                slideLeftButton = binding.leftChevron,
                itemCountTextView = binding.numberOfInsights,
                onScrollListener = ::markInsightsAsSeen,
                onUpdateNumberOfItemsTextListener = ::markInsightsAsSeen
            )
        )
    }

    /**
     * Compares the view's on-screen bounds with the whole display size from system resources, so a
     * view cut off by the screen edge gives false; e.g. on a 1080 px wide display, a view at x 900
     * that is 300 px wide ends at 1200 and is not counted.
     */
    private fun isViewFullyVisible(view: View?): Boolean {
        if (view == null) return false;
        if (!view.isShown) return false;
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val vwRect = Rect(x, y, x + view.width, y + view.height)

        var dm: DisplayMetrics = Resources.getSystem().getDisplayMetrics();
        val screenRect = Rect(0, 0, dm.widthPixels, dm.heightPixels);
        return screenRect.contains(vwRect)
    }

    private fun markInsightsAsSeen() {
        val adapter = binding.insightsList.adapter as DmmCarouselAdapter
        val size = adapter.itemCount
        for (i in 0 until size) {
            val insightFromListAdapter = (binding.insightsList.adapter as DmmCarouselAdapter).getItem(i)
            val seenInsight = SeenInsight()
            insightFromListAdapter.insightId?.let {
                seenInsight.insightId = it
            }
            insightFromListAdapter.insightContext?.let {
                seenInsight.insightContext = it
            }

            // did the insight view become fully visible?
            if (isViewFullyVisible(insightFromListAdapter.carouselItemView) && !pendingInsights.contains(seenInsight)) {
                pendingInsights.add(seenInsight)
            }
        }

        // The callback is skipped when nothing new is fully visible.
        if (pendingInsights.size > 0) {
            insightsSeenCallback?.invoke(pendingInsights)
            pendingInsights.clear()
        }
    }

    fun getAdapter() = (binding.insightsList.adapter as DmmCarouselAdapter)

    fun setAccessibilityFocusToTeaserAtIndex(index: Int) {
        val insightFromListAdapter = (binding.insightsList.adapter as DmmCarouselAdapter).getItem(index)
        // If the item view has no teaser_title, nothing is sent.
        val titleTextView = insightFromListAdapter.carouselItemView.findViewById<TextView>(R.id.teaser_title);
        titleTextView?.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
    }

    fun setInsightsSeenCallback(insightsSeenCallback: ((ArrayList<SeenInsight>) -> Unit)) {
        this.insightsSeenCallback = insightsSeenCallback

        // Reports the visible insights on the first scroll only, then stops listening
        var onScrollChanged: ViewTreeObserver.OnScrollChangedListener? = null
        // The listener's body refers to onScrollChanged to remove itself, which is why the
        // variable is declared before being assigned. Each call registers another one-shot
        // listener.
        onScrollChanged = ViewTreeObserver.OnScrollChangedListener {
            markInsightsAsSeen()
            viewTreeObserver.removeOnScrollChangedListener(onScrollChanged)
        }
        this.viewTreeObserver.addOnScrollChangedListener(onScrollChanged)
    }
}
