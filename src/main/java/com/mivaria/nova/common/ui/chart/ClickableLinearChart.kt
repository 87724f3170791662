/*
 * Tap selection lives in selectedIndex. setChartData resets it to the last item, and an ACTION_UP
 * over non-empty data moves it to the point nearest in x. Each change also replaces
 * contentDescription and calls invalidate. When LinearChart's onDraw draws a point, it calls the
 * overridden drawPoint, which draws the selected index as a larger bubble.
 */
package com.mivaria.nova.common.ui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import chart.ChartItem
import com.mivaria.banking.R
import kotlin.math.abs

/**
 * A LinearChart whose points can be tapped: the tapped point is selected, drawn as a bubble when
 * blue bubbles are on, and its accessibility value becomes the chart's content description.
 */
open class ClickableLinearChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearChart(context, attrs) {

    /**
     * -1 means nothing is selected. setChartData with an empty list also leaves it at -1, because
     * lastIndex of an empty list is -1.
     */
    var selectedIndex: Int = -1
        private set

    private var blueBubbles = false
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.canvas_blue)
    }

    fun enableBlueBubbles() {
        blueBubbles = true
        invalidate()
    }

    fun setChartData(items: List<ChartItem>) {
        data = items
        selectedIndex = items.lastIndex
        contentDescription = items.lastOrNull()?.accessibilityValue
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP || formattedData.isEmpty()) {
            // Returning true for ACTION_DOWN keeps this view receiving the rest of the gesture, so
            // the ACTION_UP that selects a point reaches it.
            return event.action == MotionEvent.ACTION_DOWN || super.onTouchEvent(event)
        }
        // Only x counts. With points at x 10, 50 and 90, a tap at x 60 is 50, 10 and 30 away, so
        // index 1 is chosen; on a tie the earlier index wins.
        val nearest = formattedData.indices.minByOrNull { abs(formattedData[it].mapToRect(chartRect).first - event.x) } ?: return false
        selectedIndex = nearest
        contentDescription = formattedData[nearest].accessibilityValue
        invalidate()
        return performClick()
    }

    /**
     * Always reports the click as handled, so every ACTION_UP over data is consumed.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    override fun drawPoint(canvas: Canvas, index: Int, x: Float, y: Float) {
        if (blueBubbles && index == selectedIndex) {
            canvas.drawCircle(x, y, BUBBLE_RADIUS, bubblePaint)
        } else {
            super.drawPoint(canvas, index, x, y)
        }
    }

    private companion object {
        const val BUBBLE_RADIUS = 16f
    }
}
