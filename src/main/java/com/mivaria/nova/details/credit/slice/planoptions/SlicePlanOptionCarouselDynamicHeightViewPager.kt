package com.mivaria.nova.details.credit.slice.planoptions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The plan options carousel: a pager as tall as its tallest page, so the bottom sheet wraps it.
 */
class SlicePlanOptionCarouselDynamicHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        super.onMeasure(widthMeasureSpec, if (height == 0) heightMeasureSpec else View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
