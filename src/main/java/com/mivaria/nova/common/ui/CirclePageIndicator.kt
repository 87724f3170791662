/*
 * Shows a horizontal three-dot page indicator. The layout inflated into this view holds three
 * indicator views. Each select method gives one of them the selected circle drawable and the other
 * two the unselected one. The first dot is marked selected as soon as the view is constructed.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import app.ui.binding.CirclePageIndicatorBinding

class CirclePageIndicator(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    /**
     * This is inflated on its first access, which happens inside init through `selectFirstPage`,
     * so the three indicators exist before any caller can select a page.
     */
    private val binding by lazy { CirclePageIndicatorBinding.inflate(LayoutInflater.from(context), this) }

    init {
        orientation = HORIZONTAL
        selectFirstPage()
    }

    /**
     * Every select method sets all three backgrounds. This clears any earlier selection, whatever
     * order the methods are called in.
     */
    fun selectFirstPage() {
        binding.firstIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_selected)
        binding.secondIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_unselected)
        binding.thirdIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_unselected)
    }

    fun selectSecondPage() {
        binding.firstIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_unselected)
        binding.secondIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_selected)
        binding.thirdIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_unselected)
    }

    fun selectThirdPage() {
        binding.firstIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_unselected)
        binding.secondIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_unselected)
        binding.thirdIndicator.background = ContextCompat.getDrawable(context, R.drawable.circle_indicator_selected)
    }
}
