/*
 * Shows the dots and text label for a bottom-sheet page indicator. `setNumOfCircle` rebuilds the
 * dots, all drawn unselected. `setSelectedPosition` moves the selected drawable from the tracked
 * child to a new one. `showPosition` updates the page label and makes the view visible. Click
 * listeners for the left and right indicators are attached through `setClickListeners`.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import app.ui.binding.SliceBottomsheetPageIndicatorBinding

class DynamicCirclePageIndicator(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val binding by lazy { SliceBottomsheetPageIndicatorBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * This is the child index that `setSelectedPosition` resets to unselected on its next call.
     */
    private var selectedIndex = 1

    private val unselectedDrawable = R.drawable.circle_indicator_unselected
    private val selectedDrawable = R.drawable.circle_indicator_selected

    private var paused = false

    fun setClickListeners(leftClick: OnClickListener?, rightClick: OnClickListener?) {
        binding.leftIndicator.setOnClickListener(leftClick)
        binding.rightIndicator.setOnClickListener(rightClick)
    }

    /**
     * Indices with no child are skipped by the null checks, but `selectedIndex` is still updated.
     * For example, with three dots, `setSelectedPosition(5)` only unselects the old dot, and no
     * dot is left selected.
     */
    fun setSelectedPosition(position: Int) {
        if (this.getChildAt(selectedIndex) != null) {
            this.getChildAt(selectedIndex).background =
                ContextCompat.getDrawable(context, unselectedDrawable)
        }

        if (this.getChildAt(position) != null) {
            this.getChildAt(position).background =
                ContextCompat.getDrawable(context, selectedDrawable)
        }
        selectedIndex = position
    }

    /**
     * `index` is zero-based and the label shows `index + 1`. So index 0 with 4 pages formats the
     * string with "1" and "4". The method also sets `selectedIndex` without redrawing any dot.
     */
    fun showPosition(index: Int, totalNumberOfPages: Int) {
        // retrieve paused as condition to show or hide
        if (!paused && rootView != null) {
            selectedIndex = index
            visibility = View.VISIBLE
            binding.slicePlanIndex.text =
                context.getString(
                    R.string.slice_bottom_sheet_plan_index_count,
                    (index + 1).toString(),
                    totalNumberOfPages.toString(),
                )
        }
    }

    /**
     * Replaces every child of this layout with `numOfBullets` equally weighted dots. A count of
     * zero or less leaves the layout empty.
     */
    fun setNumOfCircle(numOfBullets: Int) {
        this.removeAllViews()

        for (i in 0 until numOfBullets) {
            val dots = ImageView(context)
            // Converts 10 dp to pixels using the display density, for example 20 px at density
            // 2.0.
            val dpPixelRepresentation =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    this.resources.displayMetrics,
                ).toInt()
            dots.layoutParams = LayoutParams(dpPixelRepresentation, dpPixelRepresentation, 1f)
            dots.background = ContextCompat.getDrawable(context, unselectedDrawable)
            this.addView(dots)
        }
    }

    companion object
}
