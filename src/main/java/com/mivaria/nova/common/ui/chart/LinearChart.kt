/*
 * Points come from formattedData mapped into chartRect as (x, y) pairs, and both animateChart and
 * onDraw recompute them. The private state field is the only link between the running animation
 * and drawing. While state is set, onDraw draws the completed segments and then a partial segment
 * to the moving point; while it is null, onDraw draws the full line. drawPoint is the hook
 * subclasses override to change how each drawn point looks.
 */
package com.mivaria.nova.common.ui.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import chart.AnimationValue

/**
 * A TwoAxisChart that joins its points with a line. animateChart draws the line in point by point:
 * ChartValueSetter hands each frame's AnimationValue to applyState, and the AnimatorSet from
 * AnimatorSetFactory reports the end through onAnimationFinished. Without an animation the whole
 * line is drawn.
 */
open class LinearChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TwoAxisChart(context, attrs) {

    var onAnimationFinished: (() -> Unit)? = null

    /**
     * Null means no animation is in progress and onDraw draws every segment; only applyState sets
     * it.
     */
    private var state: AnimationValue? = null

    protected val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = mainColor
        strokeWidth = LINE_WIDTH
        style = Paint.Style.STROKE
    }
    protected val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = mainColor }

    fun animateChart() {
        val points = formattedData.map { it.mapToRect(chartRect) }
        // A line needs two points; with fewer there is no segment to animate, and state is left as
        // it was.
        if (points.size < 2) return
        val setter = ChartValueSetter(this)
        // One animator per segment: for 4 points the positions are 1, 2 and 3, each moving from
        // point position-1 to point position.
        val steps = (1 until points.size).map { position ->
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = STEP_DURATION
                addUpdateListener { animator ->
                    val fraction = animator.animatedValue as Float
                    val from = points[position - 1]
                    val to = points[position]
                    // Linear interpolation: at fraction 0.5 from (0, 100) to (40, 60) the moving
                    // point is at (20, 80) with alpha 127, since 255 * 0.5 = 127.5 truncates to
                    // 127.
                    setter(
                        AnimationValue(
                            from.first + (to.first - from.first) * fraction,
                            from.second + (to.second - from.second) * fraction,
                            (MAX_ALPHA * fraction).toInt(),
                            position
                        )
                    )
                }
            }
        }
        AnimatorSetFactory(this).invoke().apply {
            // playSequentially runs the segments one after another, so the whole line takes 250 ms
            // per segment.
            playSequentially(steps.map { it as android.animation.Animator })
            start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        val points = formattedData.map { it.mapToRect(chartRect) }
        if (points.isEmpty()) return
        val running = state
        // With a running position p, segments up to point p-1 are complete. Position 3 gives
        // reached 2, which draws segments 0-1 and 1-2 and points 0 to 2. Without an animation,
        // reached is the last index.
        val reached = running?.runningAnimationPosition?.minus(1) ?: points.lastIndex
        // With a single point reached is 0, so this range is empty and only the point loop draws.
        for (index in 1..reached) {
            val from = points[index - 1]
            val to = points[index]
            canvas.drawLine(from.first, from.second, to.first, to.second, linePaint)
        }
        for (index in 0..reached) {
            drawPoint(canvas, index, points[index].first, points[index].second)
        }
        if (running != null) {
            // The partial segment runs from the last completed point to the interpolated position,
            // and its end point fades in through alpha.
            val from = points[reached]
            canvas.drawLine(from.first, from.second, running.x, running.y, linePaint)
            pointPaint.alpha = running.alpha
            canvas.drawCircle(running.x, running.y, POINT_RADIUS, pointPaint)
            // Alpha is restored because pointPaint is shared with drawPoint, which draws the full
            // points.
            pointPaint.alpha = MAX_ALPHA
        }
    }

    protected open fun drawPoint(canvas: Canvas, index: Int, x: Float, y: Float) {
        canvas.drawCircle(x, y, POINT_RADIUS, pointPaint)
    }

    companion object {
        private const val LINE_WIDTH = 4f
        private const val POINT_RADIUS = 8f
        private const val MAX_ALPHA = 255
        private const val STEP_DURATION = 250L

        /** Takes one animation frame; the last frame (full alpha at the last point) ends the animation. */
        fun applyState(chart: LinearChart, value: AnimationValue) {
            // Earlier segments also end at alpha 255, but their position is below lastIndex, so
            // they keep state. Only the final segment's last frame clears state, and the next draw
            // then shows the whole line.
            val last = value.runningAnimationPosition >= chart.formattedData.lastIndex && value.alpha >= MAX_ALPHA
            chart.state = if (last) null else value
        }
    }
}
