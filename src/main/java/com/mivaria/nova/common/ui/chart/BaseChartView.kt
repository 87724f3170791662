/*
 * Holds a chart's data and the colours shared by its subclasses. Assigning data also sets
 * formattedData to the same list and then calls onDataChanged, where a subclass can rebuild
 * formattedData with computed positions.
 */
package com.mivaria.nova.common.ui.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import chart.ChartItem
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
open class BaseChartView constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    var data: List<ChartItem> = emptyList()
        set(value) {
            field = value
            // This reset happens before onDataChanged, so a subclass always starts from the raw
            // list.
            formattedData = value
            onDataChanged()
        }

    var formattedData: List<ChartItem> = emptyList()
        protected set

    protected var mainColor = ContextCompat.getColor(context, R.color.canvas_legacy_highlight)
    protected var defaultLabelColor = ContextCompat.getColor(context, R.color.CanvasAlternateGrey)
    protected var defaultBackgroundColor = ContextCompat.getColor(context, R.color.chart_background)

    open fun onDataChanged() {

    }

}
