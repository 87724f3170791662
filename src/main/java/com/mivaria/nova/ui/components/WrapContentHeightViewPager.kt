/*
 * A ViewPager whose height follows the child at index 0 instead of filling the given space. After
 * ViewPager measures, that child is measured again with the pager's own specs, and its height is
 * then limited according to the height mode.
 */
package com.mivaria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager(
    context: Context,
    attributeSet: AttributeSet?
) : ViewPager(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val view = getChildAt(0)
        view?.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measureHeight(heightMeasureSpec, view))
    }

    /**
     * For example, AT_MOST 800 gives 300 for a 300px child and 800 for a 1000px child, while
     * EXACTLY 500 gives 500. With no child, the non-exact modes give 0.
     */
    private fun measureHeight(measureSpec: Int, view: View?): Int {
        val hSpec = MeasureSpec.getMode(measureSpec)
        return when (hSpec) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(measureSpec)
            MeasureSpec.AT_MOST -> Math.min(
                view?.measuredHeight ?: 0,
                MeasureSpec.getSize(measureSpec)
            )
            MeasureSpec.UNSPECIFIED -> view?.measuredHeight ?: 0
            else -> view?.measuredHeight ?: 0
        }
    }
}
