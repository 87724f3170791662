/*
 * Shows a collapsible header with a teaser count and label, above a list of insight teasers that
 * can be dismissed, and reports which teasers were seen or fully on screen. bindTeasers sets up
 * the header, the adapter and the listeners. The header click flips between the collapsed and
 * expanded states, using the `collapsed` field. Each dismissal updates the count and hides the
 * whole component once the list is empty. A global layout listener runs after every layout pass:
 * it forwards seen insights each time, but sends analytics for fully visible teasers only once.
 */
package com.mivaria.nova.teasers.list

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.TeasersListBinding
import budget.ui.SeenInsight
import chart.InsightTeaser as AutopayDetails
import com.mivaria.banking.R
import ok.TeaserListAdapter

class TeaserListComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Current toggle state; the header click reads it to decide which way to flip, so both
     * show*State methods must keep it in sync.
     */
    private var collapsed = false
    /**
     * Becomes true after the first non-empty analytics batch and is never reset, so sendAnalytics
     * fires at most once per component instance.
     */
    private var insightSent = false
    private val binding: TeasersListBinding = TeasersListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Collapsing ends the header description with the "show more" text, and expanding ends it with
     * the "show less" text; both helpers build the same "count label description" string.
     */
    private fun updateToggleState(toCollapsed: Boolean, teaserCount: String, teaserAttention: String, showMoreContentDescription: String, showLessContentDescription: String) {
        if (toCollapsed) {
            setExpandedDescription(teaserCount, teaserAttention, showMoreContentDescription)
            showCollapsedState()
        } else {
            setCollapsedDescription(teaserCount, teaserAttention, showLessContentDescription)
            showExpandedState()
        }
    }

    private fun setExpandedDescription(teaserCount: String, teaserAttention: String, description: String) {
        binding.teaserTopContainer.contentDescription = "$teaserCount $teaserAttention $description"
    }

    private fun showExpandedState() {
        collapsed = false
        binding.actionableChevron.setImageDrawable(context.getDrawable(R.drawable.icon_chevron_up_grey))
        binding.teasersExpandableRecyclerView.visibility = View.VISIBLE
    }

    private fun setCollapsedDescription(teaserCount: String, teaserAttention: String, description: String) {
        binding.teaserTopContainer.contentDescription = "$teaserCount $teaserAttention $description"
    }

    private fun showCollapsedState() {
        collapsed = true
        binding.actionableChevron.setImageDrawable(context.getDrawable(R.drawable.icon_chevron_down_grey))
        binding.teasersExpandableRecyclerView.visibility = View.GONE
    }

    /**
     * Must be called before the list shows anything, because it creates a new adapter and adds a
     * new layout listener on every call.
     */
    fun bindTeasers(listOfTeasers: List<AutopayDetails>, label: String, isCollapsed: Boolean, onViewDetails: (txn: String, fundingKeyHash: String, accountNumber: String, billerName: String, clickedItemIndex: Int) -> Unit, onDismiss: (stringId: String, amount: String?, aliasName: String?) -> Unit, markInsightSeen: (ArrayList<SeenInsight>) -> Unit, showMoreContentDescription: String, showLessContentDescription: String, sendAnalytics: (insights: ArrayList<AutopayDetails>) -> Unit) {
        binding.teasersCount.text = listOfTeasers.size.toString()
        binding.teasersAttention.text = label

        // show collapsed/expanded state based on param
        updateToggleState(isCollapsed, listOfTeasers.size.toString(), label, showMoreContentDescription, showLessContentDescription)

        binding.teaserTopContainer.setOnClickListener {
            // Reads the count from the text view rather than from listOfTeasers, because the
            // dismiss callback rewrites that text as items are removed.
            updateToggleState(!collapsed, binding.teasersCount.text.toString(), label, showMoreContentDescription, showLessContentDescription)
        }

        val expandableListAdapter = TeaserListAdapter()
        // The dismiss callback checks the adapter's item count at the moment it runs; at zero the
        // whole component is hidden, then the count text is updated and the caller is told.
        expandableListAdapter.submitTeasers(listOfTeasers.toMutableList(), onViewDetails) { stringId, amount, aliasName ->
            if (expandableListAdapter.itemCount == 0) {
                visibility = View.GONE
            }
            binding.teasersCount.text = expandableListAdapter.itemCount.toString()
            onDismiss(stringId, amount, aliasName)
        }

        // Set up recycler view
        val expandableListView = binding.teasersExpandableRecyclerView
        expandableListView.layoutManager = LinearLayoutManager(expandableListView.context)
        expandableListView.itemAnimator = null
        expandableListView.adapter = expandableListAdapter

        // Fires on every layout pass of the view tree, including pass after pass while scrolling,
        // so the work below has to cope with running many times.
        expandableListView.viewTreeObserver.addOnGlobalLayoutListener {
            // Marking the insight seen
            if (expandableListAdapter.seenInsights.isNotEmpty()) {
                // Copies the list before clearing it, so the caller gets its own list; clearing
                // means each seen insight is forwarded only once.
                markInsightSeen(ArrayList(expandableListAdapter.seenInsights))
                expandableListAdapter.clearSeenInsights()
            }

            // Analytics Event
            if (!insightSent) {
                val insightList = ArrayList<AutopayDetails>()
                // getChildAt returns null for indexes past the attached children, and
                // isFullyVisible treats null as not visible, so those indexes add nothing.
                for (visibleIndex in 0..(expandableListView.adapter as TeaserListAdapter).itemCount) {
                    if (isFullyVisible(expandableListView.getChildAt(visibleIndex))) {
                        insightList.add((expandableListView.adapter as TeaserListAdapter).getItem(visibleIndex))
                    }
                }

                // When no teaser is fully visible yet, insightSent stays false and the check runs
                // again on the next layout pass.
                if (insightList.isNotEmpty()) {
                    sendAnalytics(insightList)
                    insightSent = true
                }
            }
        }
    }

    private fun isFullyVisible(view: View?): Boolean {
        val rect = Rect()
        // Fully visible means the clipped on-screen rect matches the view's size. For example, a
        // 300px-tall row shown only 120px tall fails the check.
        return view?.getGlobalVisibleRect(rect) == true && view.height == rect.height() && view.width == rect.width()
    }

    fun setAccessibilityFocusToTeaserAtIndex(index: Int) {
        // Expands first so the list is VISIBLE. Only the chevron and the list visibility change;
        // the header content description stays as it was.
        showExpandedState()

        // Returns null when that position has no laid-out holder, and then no focus event is sent.
        val viewHolder = binding.teasersExpandableRecyclerView.findViewHolderForAdapterPosition(index)
        viewHolder?.itemView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
