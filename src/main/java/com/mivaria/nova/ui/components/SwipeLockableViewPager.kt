/*
 * A ViewPager whose touch paging is off until enabled and whose height follows its first child.
 * While paging is disabled, neither touch method hands events to ViewPager, so swipes never turn
 * the page.
 */
package com.mivaria.nova.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var swipePagingEnabled = false

    fun setSwipePagingEnabled(swipePagingEnabled: Boolean) {
        this.swipePagingEnabled = swipePagingEnabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipePagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * While disabled, returning false leaves the touch unhandled by the pager.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipePagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Same sizing as WrapContentHeightViewPager: the child at index 0 is measured with the pager's
     * own specs, and its height is used unless the height is exact.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val view = getChildAt(0)
        view?.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measureHeight(heightMeasureSpec, view))
    }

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
