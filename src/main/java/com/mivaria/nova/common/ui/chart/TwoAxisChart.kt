/*
 * Draws a chart frame: y tick labels down the left, x labels along the bottom and a vertical
 * background line at each item. Setting data runs computeAxisTicks, which rounds the values to
 * multiples of yAxisMinIncrement, picks yLabelCount evenly spaced ticks and stores each item's
 * normalised x and y in formattedData. onSizeChanged sizes chartRect and contentRect before
 * drawing, and onDraw maps the ticks and items into chartRect.
 */
package com.mivaria.nova.common.ui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import chart.ChartItem
import com.mivaria.banking.R
import app.fonts.AppFonts

@StabilityInferred(parameters = 0)
open class TwoAxisChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseChartView(context, attrs) {

    var yLabelCount: Int = 4
    var yAxisMinIncrement = 5
    var yAxisMaxValue = 900
    var yAxisMinValue = 300
    /**
     * The paints copy these colours once in init, so changing them later does not affect drawing.
     */
    var verticalBarColor = defaultBackgroundColor
    var xAxisLabelColor = defaultLabelColor
    var yAxisLabelColor = defaultLabelColor

    var contentHorizontalMargin: Float = context.resources.getDimension(R.dimen.margin_28)
    var contentTopVerticalMargin: Float = context.resources.getDimension(R.dimen.margin_28)
    var contentBottomVerticalMargin: Float =
        context.resources.getDimension(com.zenrivik.R.dimen.margin_48)
    var backgroundLinesBottomMargin: Float =
        context.resources.getDimension(com.zenrivik.R.dimen.margin_12)

    private var axisValues: List<Int> = emptyList()

    val chartRect = RectF()
    private val contentRect = RectF()
    private val labelBounds = Rect()
    var backgroundLinePaint: Paint
    var xAxisLabelPaint: Paint
    var yAxisLabelPaint: Paint

    init {
        backgroundLinePaint = Paint().apply {
            color = verticalBarColor
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }

        xAxisLabelPaint = Paint().apply {
            color = xAxisLabelColor
            style = Paint.Style.FILL
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            typeface = AppFonts.getDefaultFont(context)
            textSize = computeLabelTextSize()
        }

        yAxisLabelPaint = Paint().apply {
            color = yAxisLabelColor
            style = Paint.Style.FILL
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            typeface = AppFonts.getRegularFont(context)
            textSize = context.resources.getDimension(R.dimen.font_12)
        }
    }

    private fun computeLabelTextSize(): Float {
        return Math.min(
            resources.getDimension(R.dimen.font_12),
            70.toFloat()
        )
    }

    private fun computeAxisTicks() {
        val minIncrement = yAxisMinIncrement
        val chartData = formattedData
        // This is the smallest value rounded down to a multiple of the increment. With increment 5
        // and values 312, 348 and 401, the floors are 310, 345 and 400, so maxFloor is 310.
        var maxFloor: Int? = chartData
            .map {
                val value = it.value
                val interval = minIncrement.toFloat()
                val ticks = value / interval
                (Math.floor(ticks.toDouble()).toFloat() * interval).toInt()
            }
            .minOrNull()
        // This is the largest value rounded up in the same way. The ceilings are 315, 350 and 405,
        // so maxCeil is 405.
        var maxCeil: Int? = chartData.map {
            val value = it.value
            val interval = minIncrement.toFloat()
            val ticks = value / interval
            (Math.ceil(ticks.toDouble()).toFloat() * interval).toInt()
        }.maxOrNull()

        // Both are null only when formattedData is empty, and then axisValues keeps its previous
        // ticks.
        if (null == maxFloor || null == maxCeil) {
            return
        }
        // A single distinct value would leave a zero range, so each bound moves one increment
        // outward, with a floor of the increment itself. For example, if every value is 500, the
        // bounds become 495 and 505.
        if (maxCeil == maxFloor) {
            maxCeil = Math.max(maxCeil + minIncrement, minIncrement)
            maxFloor = Math.max(maxFloor - minIncrement, minIncrement)
        }
        val lowest: Int = maxFloor
        val highest: Int = maxCeil
        val interval: Float = (highest - lowest).toFloat() / (yLabelCount - 1)
        val increment: Float = minIncrement.toFloat()
        // The range is split into yLabelCount - 1 gaps, and the gap is rounded up to a multiple of
        // the increment. For example, 95 / 3 ≈ 31.67 becomes 35.
        val repeat: Int =
            (Math.ceil((interval / increment).toDouble()).toFloat() * increment).toInt()
        // Axis values run from the top of the chart (highest) down to the bottom (lowest)
        val positions: List<Int> =
            if (highest - (yLabelCount - 1) * repeat < this.yAxisMinValue) {
                // This branch runs when counting down from highest would pass below yAxisMinValue.
                // The ticks then count up from lowest and are reversed, so the top tick stays
                // first. With 405 and 35, 405 - 3 * 35 = 300 is not below 300, so the other branch
                // gives 405, 370, 335, 300.
                val ascending = (0 until yLabelCount).map { index -> lowest + index * repeat }
                ascending.reversed()
            } else {
                (0 until yLabelCount).map { index -> highest - index * repeat }
            }
        this.axisValues = positions

        val bottomValue: Float = positions.last().toFloat()
        val topValue: Float = positions.first().toFloat()

        // x runs from 0 to 1 by index, and a single item gets 0. y is 1 minus the value's fraction
        // of the tick range, so 0 is the top. For example, 348 between 300 and 405 gives y ≈ 0.54.
        formattedData = chartData.mapIndexed { index: Int, chartItem: ChartItem ->
            val position: Float = 1 - (chartItem.value - bottomValue) / (topValue - bottomValue)
            ChartItem(
                chartItem.xAxisLabel,
                chartItem.value,
                chartItem.accessibilityValue,
                Pair(if (chartData.size > 1) index.toFloat() / (chartData.size - 1) else 0f, position)
            )
        }
    }

    /**
     * This uses the same mapping as the item y values, scaled into chartRect. The first tick lands
     * on chartRect.top and the last on chartRect.bottom.
     */
    private fun valueToY(value: Int): Float {
        return chartRect.height() * (1 - (value - axisValues.last()) / (axisValues.first() - axisValues.last()).toFloat()) + chartRect.top
    }

    /**
     * At this point formattedData still holds the raw list, and computeAxisTicks reads from it.
     */
    override fun onDataChanged() {
        super.onDataChanged()
        computeAxisTicks()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            axisValues.forEach { value ->
                drawText(
                    "$value",
                    contentRect.left + labelBounds.left,
                    valueToY(value) + labelBounds.height() / 2,
                    yAxisLabelPaint
                )
            }

            formattedData.forEach { item ->
                val point = item.mapToRect(chartRect)
                drawText(
                    item.xAxisLabel,
                    point.first,
                    contentRect.bottom - labelBounds.height() / 2,
                    xAxisLabelPaint
                )
                drawLine(
                    point.first,
                    chartRect.top,
                    point.first,
                    chartRect.bottom + this@TwoAxisChart.backgroundLinesBottomMargin + labelBounds.height() / 2,
                    backgroundLinePaint
                )
            }
        }
    }

    override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // The width of yAxisMaxValue as text reserves the y-label column to the left of chartRect.
        // Its height also offsets the labels and lines drawn in onDraw.
        this.yAxisLabelPaint.getTextBounds(
            this.yAxisMaxValue.toString(),
            0,
            this.yAxisMaxValue.toString().length,
            this.labelBounds
        )

        // For example, a 1080 by 600 view with margins 28, 28 and 48 and a 40-pixel label gives
        // chartRect x from 68 to 1052 and y from 28 to 552.
        this.chartRect.left =
            this.contentHorizontalMargin + this.labelBounds.width()
        this.chartRect.right =
            width.toFloat() - this.contentHorizontalMargin
        this.chartRect.top = this.contentTopVerticalMargin
        this.chartRect.bottom =
            height.toFloat() - this.contentBottomVerticalMargin

        this.contentRect.left = 0f
        this.contentRect.right = width.toFloat()
        this.contentRect.top = 0f
        this.contentRect.bottom = height.toFloat()
    }

    companion object
}
