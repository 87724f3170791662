/*
 * Chart point whose position is stored as fractions of the chart area and turned into drawing
 * coordinates on demand.
 */
package chart

import android.graphics.RectF

import kotlin.Pair as Entry

data class ChartItem(
    val xAxisLabel: String,
    val value: Float,
    val accessibilityValue: String,
    private val percentPosition: Entry<Float, Float>
) {
    /**
     * Scales the fractions by the rect's size and offsets them by its top-left corner; for example
     * (0.5, 0.25) in a rect at left 10, top 20, 200 wide and 100 high gives (110, 45).
     */
    fun mapToRect(chartRect: RectF): Entry<Float, Float> {
        return Entry(
            chartRect.left + (percentPosition.first * chartRect.width()),
            chartRect.top + (percentPosition.second * chartRect.height())
        )
    }
}
