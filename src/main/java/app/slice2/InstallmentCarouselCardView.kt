/*
 * Shows a card holding a paged carousel of installment plans with position indicators, arrow
 * buttons and a close button. setupCarousel installs the adapter, a page listener and the start
 * page. The listener keeps the indicator on the selected page and wraps around when a swipe goes
 * past either end. Arrow and close clicks are passed to the caller's callbacks.
 */
package app.slice2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.slice.ui.SliceInstallmentPlanUiModel
import app.ui.binding.SlicePlanOptionsInfoBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class InstallmentCarouselCardView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CanvasCardView(context, attrs) {

    /**
     * Inflated and attached to this card on first access, so the first method that touches the
     * binding builds the views.
     */
    val binding by lazy {
        SlicePlanOptionsInfoBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    init {
        applyCardLayout()
    }

    private fun applyCardLayout() {

        // Both margin values read the same dimension, so all four sides get equal margins.
        // cardElevation here is the card's own property, set while the params are built.
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            val margin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
            val marginVertical = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
            val elevation = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation)
            setMargins(margin, marginVertical, margin, marginVertical)
            cardElevation = elevation.toFloat()
        }
    }

    fun updateIndicator(position: Int, count: Int) {
        binding.slicePlanOptionsInfoCarouselIndicators.showPosition(
            position, count
        )
    }

    fun setArrowCallbacks(
        leftArrowCallBack: (View) -> Unit,
        rightArrowCallBack: (View) -> Unit
    ) {
        binding.slicePlanOptionsInfoCarouselIndicators.setClickListeners(
            View.OnClickListener(leftArrowCallBack), View.OnClickListener(rightArrowCallBack)
        )
    }

    fun setupCarousel(sliceInstallmentPlanUiModelList: List<SliceInstallmentPlanUiModel>, position: Int) {
        binding.slicePlanOptionsInfoViewPager.apply {
            adapter = InstallmentPlanPagerAdapter(context, sliceInstallmentPlanUiModelList)
            // Keeps every page alive so that swiping never destroys and rebuilds plan views. The
            // same value is reused in onPageSelected as the indicator count.
            offscreenPageLimit = sliceInstallmentPlanUiModelList.size
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                var currentPage: Int = 0
                var lastSettledPage = 0
                var wrapPending = false
                override fun onPageScrollStateChanged(state: Int) {

                    // An idle state on the first or last page with no page change since the last
                    // idle counts as a swipe past an edge. From page 0 it jumps to the last page,
                    // and from the last page it jumps to page 0.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {

                        val lastPage = (adapter?.count ?: 0) - 1
                        // Example with 3 plans: the user drags left on page 2, the pager springs
                        // back and goes idle without onPageSelected, so lastSettledPage and
                        // currentPage are both 2 and the pager jumps to page 0. Any drag that
                        // settles back on an end page counts, not only a real overscroll.
                        if (lastSettledPage == currentPage && !wrapPending &&
                            (currentPage == 0 || currentPage == lastPage)
                        ) {
                            // we are stuck at the end, wrap around manually
                            if (currentPage == 0) {
                                adapter?.count?.minus(1)
                                    ?.let { setCurrentItem(it, true) }
                            } else {
                                setCurrentItem(0, true)
                            }

                            // Marks the jump so that the idle after its own smooth scroll skips
                            // the wrap check instead of bouncing straight back.
                            wrapPending = true
                        } else {
                            wrapPending = false
                        }

                        lastSettledPage = currentPage
                    }
                }

                override fun onPageSelected(position: Int) {
                    currentPage = position
                    // offscreenPageLimit was set to the list size, so for a non-empty list this
                    // passes the plan count.
                    updateIndicator(position, offscreenPageLimit)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
            // AT_MOST with a size of 0 in both dimensions
            measure(Int.MIN_VALUE, Int.MIN_VALUE)
            setCurrentItem(position)
        }
    }

    fun setOnCancelButtonListener(cancelCallBack: (View) -> Unit){
        binding.slicePlanOptionsInfoCarouselClose.setOnClickListener { cancelCallBack(it) }
    }
}
