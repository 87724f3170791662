/*
 * Shows a row of percentage progress bars. Each model becomes one inflated teaser, which is added
 * to the pie chart teaser container. An empty list adds nothing, and repeated calls append more
 * teasers.
 */
package com.mivaria.nova.common.ui.chart

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import chart.PieChartUiModel
import app.ui.binding.PiechartTeaserBinding
import app.ui.binding.ProgressBarTeaserBinding

@StabilityInferred(parameters = 0)
class PercentBarsView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    private val binding: PiechartTeaserBinding =
        PiechartTeaserBinding.inflate(
            LayoutInflater.from(this@PercentBarsView.context),
            this,
            true
        )

    fun addPercentBars(data: List<PieChartUiModel>) {
        data.forEach { barData ->
            val teaser: ProgressBarTeaserBinding =
                ProgressBarTeaserBinding.inflate(
                    LayoutInflater.from(this@PercentBarsView.context),
                    this@PercentBarsView,
                    false
                )
            teaser.progressBar.progressDrawable =
                teaser.progressBar.resources.getDrawable(barData.progressPercentColorId)
            // With max fixed at 100, progress reads directly as a percent. For example,
            // progressPercent 40 fills 40 percent of the bar, and the centre text shows "40%".
            teaser.progressBar.max = 100
            teaser.progressBar.progress = barData.progressPercent
            teaser.centerText.text = "${barData.progressPercent}%"
            binding.piechartTeaser.addView(teaser.root)
        }
    }

    companion object
}
