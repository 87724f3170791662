/*
 * Draws a vertical bar chart teaser by inflating one bar view for each bar of each graph item and
 * adding it to the bars container of the bound layout. The binding is inflated and attached in the
 * constructor, so addBarGroups can run at once. Each call appends bars and does not clear earlier
 * ones.
 */
package com.mivaria.nova.common.ui.chart

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import chart.VerticalBarChartUiModel
import com.mivaria.banking.R
import app.ui.binding.VerticalBarsTeaserBinding

@StabilityInferred(parameters = 0)
class BarsChartView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    private val binding: VerticalBarsTeaserBinding =
        VerticalBarsTeaserBinding.inflate(
            LayoutInflater.from(this@BarsChartView.context),
            this,
            true
        )

    fun addBarGroups(data: VerticalBarChartUiModel) {
        // Items whose bars list is null add no bars but still update the amount label.
        data.graphList.forEach { barChartItem ->
            barChartItem.bars?.forEach { barData ->
                LayoutInflater.from(this@BarsChartView.context)
                    .inflate(R.layout.view_bars_teaser, this@BarsChartView, false)?.also { view ->
                        val paSStatusLayout = LayoutParams(
                            resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14),
                            barData.getAmount()
                        ).apply {
                            val marginFinal =
                                resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_2)
                            // The bar's height in pixels comes straight from getAmount(). Bottom
                            // gravity makes bars of different heights share a common baseline.
                            gravity = Gravity.BOTTOM
                            setMargins(marginFinal, 0, marginFinal, 0)
                        }
                        view.background = resources.getDrawable(barData.getProgressBarColor())
                        view.layoutParams = paSStatusLayout
                        binding.barsContainer.addView(view)
                    }
            }
            // This runs once for each graph item, so the label ends up with the last item's
            // totalAmount. An empty graphList leaves the label unchanged.
            binding.amount.text = barChartItem.totalAmount
        }
    }
}
