/*
 * A horizontal carousel view that keeps a zero-based current index in step with a RecyclerView,
 * two chevron buttons and an "n of total" label. A subclass calls bind() first. bind() stores the
 * views and callbacks from a parameter object, routes button clicks to scrollToNextItem and
 * scrollToPreviousItem, and installs a scroll listener. On every scroll frame, the index is
 * recomputed from the LinearLayoutManager's fully visible items. Then the button drawables and
 * enabled flags and the count text are refreshed. addItems swaps the adapter's list and refreshes
 * the count.
 */
package com.mivaria.nova.teasers.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import carousel.BaseCarouselAdapter
import carousel.BaseCarouselViewHolder
import com.mivaria.banking.R

/**
 * T is the view holder type the adapter binds, and U is the item type that addItems passes to
 * BaseCarouselAdapter.replaceItems. The RecyclerView's layout manager must be a
 * LinearLayoutManager, because updateCurrentPosition and the scroll methods cast to it.
 */
abstract  class BaseCarousel<T : BaseCarouselViewHolder, U> constructor(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context, attrs) {
    var recyclerView: HorizontalCarouselRecyclerView? = null
    /**
     * Shown to users as currentIndex + 1. It changes only when a found position is 0 or more, or
     * when the scroll methods step it by one.
     */
    private var currentIndex = 0
    private var slideRightButton: ImageView? = null
    private var slideLeftButton: ImageView? = null
    /**
     * Fired by handleScrollChanged and by the scroll methods when they move. These are separate
     * from the per-click callbacks passed in BaseCarouselParameters.
     */
    var carouselSlideLeftButtonClicked : Function0<Unit>? = null
    var carouselSlideRightButtonClicked : Function0<Unit>? = null
    private var onScrollListener: Function0<Unit>? = null
    private var itemCountTextView: TextView? = null
    private var onUpdateNumberOfItemsTextListener: Function0<Unit>? = null
    private var onAddCarouselItemListener: Function0<Unit>? = null

    /**
     * Swaps in the active chevron drawable and re-enables clicks. It does nothing before bind()
     * has supplied the button.
     */
    private fun enableLeftButton() {
        slideLeftButton?.apply {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_chevron_left_insights,
                null,
            ).also { setImageDrawable(it) }
            isEnabled = true
        }
    }

    /**
     * The sign of scrollDirection picks both the item used for the index and the callback. With
     * the default 1, the last fully visible item becomes current and the right callback fires.
     * With -1, the first fully visible item is used and the left callback fires.
     */
    fun handleScrollChanged(scrollDirection: Int = 1) {
        updateCurrentPosition(scrollDirection)
        when {
            scrollDirection < 0 -> {
                carouselSlideLeftButtonClicked?.invoke()
            }
            scrollDirection > 0 -> {
                carouselSlideRightButtonClicked?.invoke()
            }
            else -> {
                // No action needed when scrollDirection == 0
            }
        }
        updateButtonStates()
        updateItemCountText()
    }


    private fun enableRightButton() {
        slideRightButton?.apply {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_chevron_right_insights,
                null,
            ).also { setImageDrawable(it) }
            isEnabled = true
        }
    }

    /**
     * Speaks the same "n of total" text that updateItemCountText shows, so accessibility users
     * hear the new position after a button scroll.
     */
    private fun announcePosition() {
        val message =
            context.getString(
                R.string.insights_number_of_insights, (currentIndex + 1).toString(), recyclerView?.adapter?.itemCount.toString(),
            )
        announceForAccessibility(message)
    }

    /**
     * The listener runs after the text is set, so it sees the updated label.
     */
    private fun updateItemCountText() {
        itemCountTextView?.text =
            context.getString(
                R.string.insights_number_of_insights,
                (currentIndex + 1).toString(),
                recyclerView?.adapter?.itemCount.toString(),
                )
        onUpdateNumberOfItemsTextListener?.invoke()
    }

    private fun updateButtonStates() {
        // Without a RecyclerView or adapter, the method returns and leaves both buttons as they
        // are.
        val itemCount = recyclerView?.adapter?.itemCount ?: return

        // Example with 5 items: at index 0, left is disabled and right is enabled. At index 2,
        // both are enabled. At index 4, left is enabled and right is disabled. With a single item,
        // both are disabled.
        when {
            itemCount == 1 -> {
                disableLeftButton()
                disableRightButton()
            }
            currentIndex == 0 -> {
                disableLeftButton()
                enableRightButton()
            }
            else -> {
                enableLeftButton()

                if (currentIndex == itemCount - 1) {
                    disableRightButton()
                } else {
                    enableRightButton()
                }
            }
        }
    }

    /**
     * Shows the greyed-out drawable and blocks clicks, so a tap at the first item does nothing.
     */
    private fun disableLeftButton() {
        slideLeftButton?.apply {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_chevron_left_greyed_out,
                null,
                ).also { setImageDrawable(it) }
            isEnabled = false
        }
    }

    /**
     * The idle check means the caller's onScrollListener runs once per settled scroll, not once
     * per frame.
     */
    private fun setupRecyclerView(carouselParams : BaseCarouselParameters<T>) {
        recyclerView?.apply {
            setCarouselAdapter(carouselParams.adapter)
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            onScrollListener?.invoke()
                        }
                    }

                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Runs on every scroll frame with dx as the direction and only refreshes
                        // the index, buttons and count text. A dx of 0 updates the index from the
                        // first fully visible item. The slide callbacks are not fired here.
                        updateCurrentPosition(dx)
                        updateButtonStates()
                        updateItemCountText()
                    }
                },
            )
        }
    }

    private fun disableRightButton() {
        slideRightButton?.apply {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_chevron_right_greyed_out,
                null,
                ).also { setImageDrawable(it) }
            isEnabled = false
        }
    }


    /**
     * Example: items 2 and 3 are fully visible. A positive direction makes 3 current, while zero
     * or negative makes 2 current. If no item is fully visible, the layout manager yields
     * NO_POSITION (-1). The index then stays unchanged, but -1 is still returned.
     */
    protected fun updateCurrentPosition(scrollDirection: Int): Int {
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        val position = if (scrollDirection > 0) {
            layoutManager.findLastCompletelyVisibleItemPosition()
        } else {
            layoutManager.findFirstCompletelyVisibleItemPosition()
        }

        if (position >= 0) {
            currentIndex = position
        }
        return position
    }

    fun addItems(possibleItems: List<U>) {
        // If the adapter is not a BaseCarouselAdapter, the cast yields null and the list is left
        // alone. The count text and the add listener still run after the block.
        val adapter = recyclerView?.adapter as? BaseCarouselAdapter<*, U>
        adapter?.let {
            val oldCount = it.itemCount
            it.replaceItems(possibleItems)
            // Reports the old list as removed and the whole new list as inserted from position 0.
            it.notifyItemRangeRemoved(0, oldCount)
            it.notifyItemRangeInserted(0, possibleItems.size)
        }
        updateItemCountText()
        onAddCarouselItemListener?.invoke()
    }


    /**
     * Does nothing at the first item or while a scroll is in progress, so repeated taps cannot
     * stack scrolls. The index steps back only when some item is fully visible. The left callback
     * and the announcement run even when the index is unchanged.
     */
    protected fun scrollToPreviousItem() {
        if (currentIndex == 0) return
        recyclerView?.apply {
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
            carouselSlideLeftButtonClicked?.invoke()
            val layoutManager = layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            currentIndex = if (firstVisibleItem != RecyclerView.NO_POSITION) {
                currentIndex - 1
            } else {
                currentIndex
            }
            smoothScrollToPosition(currentIndex)
            announcePosition()
        }
    }

    protected fun scrollToNextItem() {
        // Compares against the adapter's last index. With no adapter, the check is false and the
        // method goes on to the null-safe block.
        if (recyclerView?.adapter?.let { currentIndex == it.itemCount - 1 } == true) return
        recyclerView?.apply {
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
            carouselSlideRightButtonClicked?.invoke()
            val layoutManager = layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            // At index 0, the step forward happens even when no item is fully visible.
            currentIndex = if (firstVisibleItem != RecyclerView.NO_POSITION || currentIndex == 0) {
                currentIndex + 1
            } else {
                currentIndex
            }
            smoothScrollToPosition(currentIndex)
            announcePosition()
        }
    }


    /**
     * The fields are assigned before the click and scroll listeners are installed, because those
     * listeners read the fields. updateButtonStates runs last, so the buttons start in the state
     * for the current index.
     */
    protected fun bind(carouselParams: BaseCarouselParameters<T>) {
        recyclerView = carouselParams.recyclerView
        slideRightButton = carouselParams.slideRightButton
        slideLeftButton = carouselParams.slideLeftButton
        itemCountTextView = carouselParams.itemCountTextView
        onScrollListener = carouselParams.onScrollListener
        onAddCarouselItemListener = carouselParams.onAddCarouselItemListener
        onUpdateNumberOfItemsTextListener = carouselParams.onUpdateNumberOfItemsTextListener


        // The caller's click callback runs before the scroll, and so also before the slide
        // callback inside scrollToNextItem.
        slideRightButton?.setOnClickListener {
            carouselParams.slideRightButtonOnClickListener?.invoke()
            scrollToNextItem()
        }
        slideLeftButton?.setOnClickListener {
            carouselParams.slideLeftButtonOnClickListener?.invoke()
            scrollToPreviousItem()
        }
        setupRecyclerView(carouselParams)
        updateButtonStates()
    }

    /**
     * Bundles everything bind() needs. The optional callbacks default to null, and each is invoked
     * only when present.
     */
    data class BaseCarouselParameters<T : RecyclerView.ViewHolder>(
        val recyclerView: HorizontalCarouselRecyclerView,
        val adapter: RecyclerView.Adapter<T>,
        val slideRightButton: ImageView,
        val slideRightButtonOnClickListener: Function0<Unit>? = null,
        val slideLeftButton: ImageView,
        val slideLeftButtonOnClickListener: Function0<Unit>? = null,
        val itemCountTextView: TextView,
        val onAddCarouselItemListener : Function0<Unit>? = null,
        val onScrollListener : Function0<Unit>? = null,
        val onUpdateNumberOfItemsTextListener: Function0<Unit>? = null,
    )
}
