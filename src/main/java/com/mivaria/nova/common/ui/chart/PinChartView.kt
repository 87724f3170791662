/*
 * Lays out one horizontal bar for each ProgressBarUiModel, each with its month title, inside the
 * binding's container. A null or empty list adds nothing, and repeated calls append rows. The
 * length of each bar comes from its layout width, not from its progress value.
 */
package com.mivaria.nova.common.ui.chart

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import chart.ProgressBarUiModel
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import app.ui.binding.PinChartContainerBinding

@StabilityInferred(parameters = 0)
class PinChartView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    private val binding =
        PinChartContainerBinding.inflate(
            LayoutInflater.from(this@PinChartView.context),
            this,
            true
        )

    fun addPinBars(progressRows: List<ProgressBarUiModel>?) {
        progressRows?.forEach { progressRow ->
            LayoutInflater.from(this@PinChartView.context)
                .inflate(R.layout.view_pin_chart, this@PinChartView, false)?.also { view ->
                    val progressBar: ProgressBar =
                        view.findViewById(R.id.teaser_progress_bar)
                    val monthTitle: CanvasTextView =
                        view.findViewById(R.id.month_title)

                    // progressBarPercent is used as a width in pixels, not as a share of the
                    // parent. For example, 120 gives a bar 120 pixels wide, and margin_6 sets its
                    // height.
                    val bar1Layout = LayoutParams(
                        progressRow.progressBarPercent,
                        view.resources.getDimensionPixelOffset(R.dimen.margin_6)
                    ).apply {
                        setMargins(
                            0,
                            0,
                            view.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_22),
                            0
                        )
                        gravity = Gravity.CENTER
                    }

                    progressBar.progressDrawable =
                        ResourcesCompat.getDrawable(
                            progressBar.resources,
                            progressRow.progressBarColorId,
                            null
                        )
                    // Max and progress get the same number, so the drawable fills the whole bar
                    // whenever that number is positive.
                    progressBar.max = progressRow.progressBarPercent
                    progressBar.progress = progressRow.progressBarPercent
                    progressBar.layoutParams = bar1Layout

                    monthTitle.text = progressRow.month

                    // The view was inflated with attachToRoot false, so it is attached only here,
                    // to binding.container rather than to this view.
                    binding.container.addView(view)
                }
        }
    }
}
