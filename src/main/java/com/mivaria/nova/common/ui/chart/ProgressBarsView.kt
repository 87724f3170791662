/*
 * Builds monthly rows, and each row holds an inflow bar and an outflow bar with a month title,
 * inside the container binding. Each DoubleBarChartUiModel becomes one inflated row. Its two
 * widths become the bars' layout widths in pixels, and each bar's drawable comes from the model's
 * colour resource id. A null or empty list adds no rows, and each call appends to the rows already
 * shown.
 */
package com.mivaria.nova.common.ui.chart

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import chart.DoubleBarChartUiModel
import com.mivaria.banking.R
import app.ui.binding.HorizontalDoubleBarChartBinding
import app.ui.binding.HorizontalDoubleBarChartContainerBinding

@StabilityInferred(parameters = 0)
class ProgressBarsView @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context) {
    private val binding: HorizontalDoubleBarChartContainerBinding =
        HorizontalDoubleBarChartContainerBinding.inflate(
            LayoutInflater.from(this@ProgressBarsView.context),
            this,
            true
        )

    fun addProgressRows(progressRows: List<DoubleBarChartUiModel>?) {
        progressRows?.forEach { progressRow ->
            val row: HorizontalDoubleBarChartBinding =
                HorizontalDoubleBarChartBinding.inflate(
                    LayoutInflater.from(this@ProgressBarsView.context),
                    this@ProgressBarsView,
                    false
                )

            // The bar's width in pixels equals firstBarWidth, so the bar's length encodes the
            // value.
            val bar1Layout = LayoutParams(
                progressRow.firstBarWidth,
                resources.getDimensionPixelOffset(R.dimen.margin_6)
            ).apply {
                // These margins match the outflow bar's, except for the top margin. Here it uses
                // getDimensionPixelOffset, which truncates a fractional size, while the outflow
                // bar uses getDimensionPixelSize, which rounds it.
                setMargins(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.margin_3),
                    resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_22),
                    0
                )
                gravity = Gravity.START
            }

            row.inflowBar.progressDrawable =
                ResourcesCompat.getDrawable(
                    row.inflowBar.resources,
                    progressRow.inflowBarColorId,
                    null
                )
            // Max equals progress, so the drawable fills the bar completely. For example,
            // firstBarWidth 120 gives max 120, progress 120 and a bar 120 pixels wide.
            row.inflowBar.max = progressRow.firstBarWidth
            row.inflowBar.progress = progressRow.firstBarWidth
            row.inflowBar.layoutParams = bar1Layout

            // Same sizing as the inflow bar: width in pixels equals secondBarWidth, height comes
            // from margin_6.
            val bar2Layout = LayoutParams(
                progressRow.secondBarWidth,
                resources.getDimensionPixelOffset(R.dimen.margin_6)
            ).apply {
                setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_3),
                    resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_22),
                    0
                )
                gravity = Gravity.START
            }
            row.outflowBar.progressDrawable =
                ResourcesCompat.getDrawable(
                    row.outflowBar.resources,
                    progressRow.outflowBarColorId,
                    null
                )
            // This is the same full-fill setup as the inflow bar, driven by secondBarWidth.
            // Because both widths are passed as raw layout sizes, -1 or -2 would be read as
            // MATCH_PARENT or WRAP_CONTENT.
            row.outflowBar.max = progressRow.secondBarWidth
            row.outflowBar.progress = progressRow.secondBarWidth
            row.outflowBar.layoutParams = bar2Layout

            row.monthTitle.text = progressRow.month
            // The row was inflated with attachToRoot false against this view, so it is attached
            // only here, to the container.
            binding.container.addView(row.root)
        }
    }
}
