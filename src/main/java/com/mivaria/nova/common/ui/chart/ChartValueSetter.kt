/*
 * Applies each animation value to the chart through LinearChart.applyState and then requests a
 * redraw.
 */
package com.mivaria.nova.common.ui.chart

import chart.AnimationValue

internal class ChartValueSetter(private val chart: LinearChart) :
    (AnimationValue) -> Unit {
    override fun invoke(value: AnimationValue) {
        LinearChart.applyState(chart, value)
        chart.invalidate()
    }

}
