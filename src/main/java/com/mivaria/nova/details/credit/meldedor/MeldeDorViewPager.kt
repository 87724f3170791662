/*
 * Lets a ViewPager wrap its height to its pages. It measures once with the given specs, then
 * re-measures each page at the pager's inner width with no height limit. Finally it measures again
 * with the tallest page's height as an exact spec.
 */
package com.mivaria.nova.details.credit.meldedor

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.max

class MeldeDorViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    // Sizes the pager to the height of its tallest page.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        // The width given to each page is the pager's width minus horizontal padding, floored at
        // 0, and keeps the parent's width mode.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(max(0, availableWidth), MeasureSpec.getMode(widthMeasureSpec))

        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED height lets each page report its full natural height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            maxHeight = max(maxHeight, child.measuredHeight)
        }

        // Example: pages measuring 120 and 300 give an EXACTLY 300 spec. With no children, or all
        // heights 0, the original height spec is kept.
        val newHeightMeasureSpec = if (maxHeight != 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }


}
