/*
 * Draws an animated credit-score gauge: a half-circle arc whose filled part is split into five
 * colored sections, a dot-and-ring marker at the filled end, and the score as text in the middle.
 * setCurrentProgress turns a score into a target angle with setCustomAngleForDrawingArc and stores
 * the clamped score and its text. A ValueAnimator then moves currentAngle toward that target while
 * onDraw repaints. Drawing depends on arcBounds, radius and the text position, which
 * updateArcBounds fills from the view size in onSizeChanged or relayout, so one of those must run
 * before onDraw shows anything meaningful. onMeasure yields a square sized from stroke widths,
 * padding and the text bounds.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat

import com.mivaria.banking.R

import app.fonts.AppFonts

import kotlin.math.min

class CreditScoreProgressComponent @SuppressLint("CustomViewStyleable") constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    companion object {
        /**
         * Width in dp shared by the five section paints, the track and the cap patches; it is
         * converted with dpToPx wherever it is used.
         */
        private val strokeWidthDp = 8
    }

    private var radius = 0f
    /**
     * Sweep in degrees from startAngle to the marker. setCustomAngleForDrawingArc yields 0 to 175,
     * and only the animator and its cancel handler change this value.
     */
    private var currentAngle = 0f
    private var progressListener: OnProgressChangeListener? = null
    /**
     * Last score given to animateToProgress, after clamping; it starts at 300, which maps to angle
     * 0 and the coral color.
     */
    private var score = 300

    private var progressPaint = Paint()
    private var backgroundPaint = Paint()
    private var dotPaint = Paint()
    private var textPaint: Paint = TextPaint()
    private var arcBounds = RectF()
    private val textBounds = Rect()

    /**
     * Canvas angle where the gauge begins; 180 is the 9 o'clock point, and arcs sweep clockwise
     * from it over the top.
     */
    private var startAngle = 180f

    private lateinit var creditScoreTextInterface: CreditScoreTextInterface
    private var ratingText: String? = null
    private var textX = 0f
    private var textY = 0f

    private var coralSectionPaint = Paint()
    private var orangeSectionPaint = Paint()
    private var maizeSectionPaint = Paint()
    private var darkSkyblueSectionPaint = Paint()
    private var aquaMarineSectionPaint = Paint()
    private var trackPaint = Paint()
    /**
     * Target sweep in degrees for the latest score, passed to startAnimation as the end angle.
     */
    private var customArcAngle = 0.0

    /**
     * Only one animation runs at a time; startAnimation replaces this before starting a new one.
     */
    private var animator: ValueAnimator? = null
    private val interpolator = AccelerateDecelerateInterpolator()

    init {
        var progressColor =
            ContextCompat.getColor(context, R.color.progress_default_color)
        var textColor = ContextCompat.getColor(context, R.color.HighEmphasis)
        var progressBackgroundColor =
            ContextCompat.getColor(context, R.color.progress_background_color)

        // Default for progressPaint and backgroundPaint. A styled attribute may override it, but
        // the section and track paints below keep strokeWidthDp.
        var progressStrokeWidth = dpToPx(strokeWidthDp.toFloat())
        var textSize = getResources()
            .getDimension(com.zenrivik.R.dimen.font_14)
            .toInt()
        // Used as the dot's stroke width. With a round cap, drawPoint renders it as a circle of
        // this diameter, and it also enters arcInset and the measured minimum size.
        val dotSize =
            resources.getDimension(com.zenrivik.R.dimen.margin_16)

        //initializing custom attributes
        val start = Paint.Cap.ROUND
        val end = Paint.Cap.ROUND
        // creditScoreTextInterface and ratingText are set here, whether or not attrs are given,
        // so the later ratingText!! calls and the lateinit access are safe.
        creditScoreTextInterface = DefaultCreditScoreTextInterface()
        updateRatingText()
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.scoreProgressIndicator)
            // Attributes are read by index within scoreProgressIndicator, and each falls back to
            // the default above when absent.
            progressColor =
                ta.getColor(3, progressColor)
            progressBackgroundColor =
                ta.getColor(
                    1,
                    progressBackgroundColor
                )
            progressStrokeWidth =
                ta.getDimensionPixelSize(
                    4,
                    progressStrokeWidth
                )
            textSize =
                ta.getDimensionPixelSize(6, textSize)
            ta.recycle()

            if (startAngle < 180f) {
                startAngle = 180f
            }
        }

        val bigPaint = progressPaint
        bigPaint.strokeCap = start
        bigPaint.strokeWidth = progressStrokeWidth.toFloat()
        bigPaint.style = Paint.Style.STROKE
        bigPaint.color = progressColor
        bigPaint.isAntiAlias = true

        val backPaint = backgroundPaint
        backPaint.strokeCap = end
        backPaint.style = Paint.Style.STROKE
        backPaint.strokeWidth = progressStrokeWidth.toFloat()
        backPaint.color = progressBackgroundColor
        backPaint.isAntiAlias = true

        val dotPaint = dotPaint
        dotPaint.strokeCap = Paint.Cap.ROUND
        dotPaint.strokeWidth = dotSize
        dotPaint.style = Paint.Style.FILL_AND_STROKE
        dotPaint.color = Color.WHITE
        dotPaint.alpha = 255
        dotPaint.isAntiAlias = true

        val textPaint = textPaint
        textPaint.strokeCap = Paint.Cap.ROUND
        textPaint.color = textColor
        textPaint.typeface = AppFonts.getRegularFont(context)
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize.toFloat()

        // The section paints share one setup and differ only in color; drawIndicator uses the same
        // colors for the marker ring.
        val coralPaint = coralSectionPaint
        coralPaint.strokeCap = Paint.Cap.ROUND
        coralPaint.strokeJoin = Paint.Join.ROUND
        coralPaint.strokeWidth = dpToPx(strokeWidthDp.toFloat()).toFloat()
        coralPaint.style = Paint.Style.STROKE
        coralPaint.color = ContextCompat.getColor(context, R.color.coral_pink_section)
        coralPaint.isAntiAlias = true

        val orangePaint = orangeSectionPaint
        orangePaint.strokeCap = Paint.Cap.ROUND
        orangePaint.strokeJoin = Paint.Join.ROUND
        orangePaint.strokeWidth = dpToPx(strokeWidthDp.toFloat()).toFloat()
        orangePaint.style = Paint.Style.STROKE
        orangePaint.color = ContextCompat.getColor(context, R.color.orangeish_section)
        orangePaint.isAntiAlias = true

        val maizePaint = maizeSectionPaint
        maizePaint.strokeCap = Paint.Cap.ROUND
        maizePaint.strokeJoin = Paint.Join.ROUND
        maizePaint.strokeWidth = dpToPx(strokeWidthDp.toFloat()).toFloat()
        maizePaint.style = Paint.Style.STROKE
        maizePaint.color = ContextCompat.getColor(context, R.color.maize_section)
        maizePaint.isAntiAlias = true

        val darkSkyBluePaint = darkSkyblueSectionPaint
        darkSkyBluePaint.strokeCap = Paint.Cap.ROUND
        darkSkyBluePaint.strokeJoin = Paint.Join.ROUND
        darkSkyBluePaint.strokeWidth = dpToPx(strokeWidthDp.toFloat()).toFloat()
        darkSkyBluePaint.style = Paint.Style.STROKE
        darkSkyBluePaint.color = ContextCompat.getColor(context, R.color.dark_skyblue_section)
        darkSkyBluePaint.isAntiAlias = true

        val aquaMarinePaint = aquaMarineSectionPaint
        aquaMarinePaint.strokeCap = Paint.Cap.ROUND
        aquaMarinePaint.strokeJoin = Paint.Join.ROUND
        aquaMarinePaint.strokeWidth = dpToPx(strokeWidthDp.toFloat()).toFloat()
        aquaMarinePaint.style = Paint.Style.STROKE
        aquaMarinePaint.color = ContextCompat.getColor(context, R.color.aqua_marine_section)
        aquaMarinePaint.isAntiAlias = true

        val trackPaint = trackPaint
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.strokeJoin = Paint.Join.ROUND
        trackPaint.strokeWidth = dpToPx(strokeWidthDp.toFloat()).toFloat()
        trackPaint.style = Paint.Style.STROKE
        trackPaint.color = ContextCompat.getColor(context, R.color.progress_background_color)
        trackPaint.isAntiAlias = true
    }

    /**
     * Insets the arc rectangle on every side by the widest of the dot, progress and background
     * strokes, so strokes and the dot drawn on the arc's edge stay inside the view. It expects w
     * equal to h for a circle, which onMeasure provides by making the view square.
     */
    private fun updateArcBounds(w: Int, h: Int) {
        radius = w / 2f

        val arcInset = Math.max(
            dotPaint.strokeWidth,
            Math.max(progressPaint.strokeWidth, backgroundPaint.strokeWidth)
        )  //cuts off bounds on each side by width

        arcBounds.left = arcInset
        arcBounds.top = arcInset
        arcBounds.right = w - arcInset
        arcBounds.bottom = h - arcInset

        // Overwrites the w / 2 set above, so the marker sits on the inset arc; e.g. w 600 with a
        // 48px inset gives radius 252.
        radius = arcBounds.width() / 2
        centerText()
    }

    /**
     * Measures ratingText with textPaint to center it on arcBounds. It must run again whenever
     * ratingText or arcBounds change, which animateToProgress and updateArcBounds do.
     */
    private fun centerText(): Rect {
        val bounds = Rect()
        textPaint.getTextBounds(ratingText, 0, ratingText!!.length, bounds)
        textX = (arcBounds.centerX() - (bounds.width() / 2.0f))
        // drawText takes a baseline, so subtracting a third of the text height puts the text just
        // above the arc center; e.g. center 300 and height 30 give a baseline at 290.
        textY = (arcBounds.centerY() - (bounds.height() / 3.0f))
        return bounds
    }

    /**
     * Truncates toward zero; e.g. 8dp at density 1.33125 is 10.65 and becomes 10px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Picks the ring color from the same score limits that split the sections (692, 742, 789,
     * 832), so the ring matches the band of the score. Scores at or below 692, including 300 and
     * below, are coral.
     */
    private fun drawIndicator(canvas: Canvas) {
        val ratingColor: Int

        when {
            score <= 692 -> {
                ratingColor = ContextCompat.getColor(context, R.color.coral_pink_section)
            }

            score in 693..742 -> {
                ratingColor = ContextCompat.getColor(context, R.color.orangeish_section)
            }

            score in 743..789 -> {
                ratingColor = ContextCompat.getColor(context, R.color.maize_section)
            }

            score in 790..832 -> {
                ratingColor = ContextCompat.getColor(context, R.color.dark_skyblue_section)
            }

            else -> {
                ratingColor = ContextCompat.getColor(context, R.color.aqua_marine_section)

            }
        }

        // Adding 180 and then subtracting the cosine and sine is the same as adding them at the
        // plain angle. So the point lies on the circle at canvas angle startAngle + currentAngle +
        // 3, following drawArc's clockwise convention; e.g. currentAngle 0 gives 183 degrees, 3
        // degrees into the arc from its left end.
        val currentAngleInRadians =
            Math.toRadians((startAngle + currentAngle + 3f + 180).toDouble())
        val xp = arcBounds.centerX() - radius * Math.cos(currentAngleInRadians).toFloat()
        val yp = arcBounds.centerY() - radius * Math.sin(currentAngleInRadians).toFloat()

        // Ring of radius 26px and stroke 7px drawn around the white dot; these sizes are in
        // pixels, not dp, unlike the arc strokes.
        val indicatorPaint = Paint()
        indicatorPaint.color = ratingColor  // outer circle color
        indicatorPaint.strokeWidth = 7f  // outer circle stroke width
        indicatorPaint.style =
            Paint.Style.STROKE  // outline only

        // Draw small circle (current value indicator)
        canvas.drawPoint(xp, yp, dotPaint)
        // Draw larger circle (represents current value context)
        canvas.drawCircle(xp, yp, 26f, indicatorPaint)

    }

    /**
     * Paints a 6-degree patch in the CardPrimary color from startCapAngle with butt ends, covering
     * the joint after a finished section. The next section is drawn afterwards and overlaps the
     * later half of the patch.
     */
    private fun drawCapArc(canvas: Canvas, startCapAngle: Float) {
        val capPaint = Paint()
        capPaint.strokeCap = Paint.Cap.BUTT
        capPaint.strokeJoin = Paint.Join.BEVEL
        capPaint.strokeWidth = dpToPx(strokeWidthDp.toFloat()).toFloat()
        capPaint.color = ContextCompat.getColor(context, R.color.CardPrimary)
        capPaint.style = Paint.Style.FILL_AND_STROKE
        capPaint.isAntiAlias = true

        // Also recolors backgroundPaint to CardPrimary, so every drawBackgroundArc after the first
        // drawn section uses that color instead of the styled background color.
        backgroundPaint.color = ContextCompat.getColor(context, R.color.CardPrimary)
        canvas.drawArc(arcBounds, startCapAngle, 6.0f, false, capPaint)
    }


    /**
     * Draws each completed section in full through drawSection and only the section holding
     * currentAngle in part. It then draws the track from just past the marker to the arc's right
     * end. The section widths 58.86, 29.79, 28.71, 27.630005 and 30.009995 add up to 175 degrees,
     * and each branch limit is a running sum of them.
     */
    private fun drawProgressArcs(canvas: Canvas) {
        val drawTrackStartAngle: Float

        // Inside the coral section, the partial arc starts at startAngle itself, and the track
        // starts right at the marker with no 3-degree offset.
        if (currentAngle <= 58.86f) {
            drawTrackStartAngle = startAngle + currentAngle //starts at 180
            canvas.drawArc(arcBounds, startAngle, currentAngle, false, coralSectionPaint)
        } else if (currentAngle <= 88.65f) {
            // E.g. for currentAngle 73.755, coral is drawn whole, orange sweeps 14.895 degrees
            // from 238.86, and the track starts at 256.755.
            drawSection(canvas, coralSectionPaint, startAngle, 58.86f)
            canvas.drawArc(
                arcBounds,
                startAngle + 58.86f,
                currentAngle - 58.86f,
                false,
                orangeSectionPaint
            )
            drawTrackStartAngle= startAngle + currentAngle + 3f
        } else if (currentAngle <= 117.36f) {
            drawSection(canvas, coralSectionPaint, startAngle, 58.86f)
            drawSection(canvas, orangeSectionPaint, startAngle + 58.86f, 29.79f)
            canvas.drawArc(
                arcBounds,
                startAngle + 58.86f + 29.79f,
                currentAngle - 58.86f - 29.79f,
                false,
                maizeSectionPaint
            )
            drawTrackStartAngle= startAngle + currentAngle + 3f
        } else if (currentAngle <= 144.99f) {
            drawSection(canvas, coralSectionPaint, startAngle, 58.86f)
            drawSection(canvas, orangeSectionPaint, startAngle + 58.86f, 29.79f)
            drawSection(canvas, maizeSectionPaint, startAngle + 58.86f + 29.79f, 28.71f)
            canvas.drawArc(
                arcBounds,
                startAngle + 58.86f + 29.79f + 28.71f,
                currentAngle - 58.86f - 29.79f - 28.71f,
                false,
                darkSkyblueSectionPaint
            )
            drawTrackStartAngle= startAngle + currentAngle + 3f
        } else if (currentAngle <= 175.0f) {
            drawSection(canvas, coralSectionPaint, startAngle, 58.86f)
            drawSection(canvas, orangeSectionPaint, startAngle + 58.86f, 29.79f)
            drawSection(canvas, maizeSectionPaint, startAngle + 58.86f + 29.79f, 28.71f)
            drawSection(
                canvas,
                darkSkyblueSectionPaint,
                startAngle + 58.86f + 29.79f + 28.71f,
                27.630005f
            )

            canvas.drawArc(
                arcBounds,
                startAngle + 58.86f + 29.79f + 28.71f + 27.630005f,
                currentAngle - 58.86f - 29.79f - 28.71f - 27.630005f,
                false,
                aquaMarineSectionPaint
            )
            drawTrackStartAngle= startAngle + currentAngle + 3f

        }else{
            drawTrackStartAngle= startAngle + currentAngle

        }

        // Sweeping 360 minus the start ends the track at canvas angle 360, the arc's right end,
        // while startAngle stays 180; e.g. a start of 256.755 sweeps 103.245.
        canvas.drawArc(arcBounds, drawTrackStartAngle, 360 - drawTrackStartAngle, false, trackPaint)
    }

    /**
     * Full 180-degree base arc, drawn first so that the sections and the track paint over it.
     */
    private fun drawBackgroundArc(canvas: Canvas) {
        canvas.drawArc(arcBounds, startAngle, 180f, false, backgroundPaint)
    }

    /**
     * Draws the section 8 degrees short of its width, then the cap patch from 3 degrees before the
     * width's end. E.g. coral at 180 with width 58.86 draws 180 to 230.86 and patches 235.86 to
     * 241.86.
     */
    private fun drawSection(canvas: Canvas, paint: Paint, start: Float, sweep: Float) {
        canvas.drawArc(arcBounds, start, sweep - 8, false, paint)
        drawCapArc(canvas,start+sweep-3f)
    }

    private fun drawRatingText(canvas: Canvas) {
        canvas.drawText(ratingText!!, textX, textY, textPaint)
    }

    /**
     * Rebuilds the arc and text position from the current size at once, because onSizeChanged only
     * follows requestLayout when the size actually changes.
     */
    private fun relayout() {
        val w = width
        val h = height
        updateArcBounds(w, h)
        requestLayout()
        invalidate()
    }

    private fun updateRatingText() {
        ratingText = creditScoreTextInterface.formatProgress(score)
    }

    /**
     * The target angle comes from the requested score before min clamps it; setCurrentProgress
     * already caps at 900 and passes 900, so both agree. The text and its position switch to the
     * new score at once while the arc animates.
     */
    private fun animateToProgress(score: Int, maxProgress: Int) {

        setCustomAngleForDrawingArc(score.toDouble())

        val previousScore = this.score.toDouble()
        this.score = min(score, maxProgress)

        // Called once per request, not once per frame, with the stored score and 900.0 as the
        // maximum.
        if (progressListener != null) {
            progressListener!!.onProgressChanged(this.score.toDouble(), 900.0)
        }

        updateRatingText()
        centerText()

        val targetAngle = customArcAngle
        startAnimation(previousScore, targetAngle)
    }

    /**
     * Animates currentAngle from its present value over 1000 ms with ease-in-out timing. A new
     * score arriving mid-animation therefore continues from the drawn position instead of jumping.
     */
    private fun startAnimation(previousScore: Double, customArcAngle: Double) {
        // Listeners are removed before cancel, because cancel fires onAnimationCancel, which would
        // otherwise snap currentAngle to the old target.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ValueAnimator.ofObject(
            TypeEvaluator<Double> { fraction, startValue, endValue ->
                startValue + (endValue - startValue) * fraction
            },
            previousScore,
            score
        )
        animator!!.duration = 1000L
        // This holder supplies the values that drive drawing; the update listener reads them back
        // under the key angle, so the two names must match.
        animator?.setValues(
            PropertyValuesHolder.ofFloat("angle", currentAngle, customArcAngle.toFloat())
        )
        animator!!.interpolator = interpolator
        // Each frame stores the angle, calls setRatingString with the final score rather than an
        // interpolated one, and redraws.
        animator!!.addUpdateListener { animation ->
            currentAngle = animation.getAnimatedValue("angle") as Float
            creditScoreTextInterface.setRatingString(score)
            invalidate()
        }
        animator!!.addListener(
            object : AnimatorListenerAdapter() {
                // Runs on any cancel, including the one in onDetachedFromWindow, and leaves the
                // gauge at its target angle.
                override fun onAnimationCancel(animation: Animator) {
                    currentAngle = customArcAngle.toFloat()
                    invalidate()
                }
            })
        animator!!.start()
    }

    /**
     * Maps a score to a sweep in degrees that is linear within each band; scores at or below 300
     * or above 900 give 0. In the first band the angle is proportional to the score itself, e.g.
     * 500 gives 500 / 692 * 58.86, about 42.53.
     */
    private fun setCustomAngleForDrawingArc(score: Double) {
        customArcAngle = 0.0

        if (score > 300 && score <= 692) {
            customArcAngle = (score / 692) * 58.86f
        } else if (score > 692 && score <= 742) {
            // E.g. 717 gives 58.86 + 25 / 50 * 29.79 = 73.755 degrees.
            customArcAngle = 58.86f + ((score - 692) / 50) * (29.79f)
        } else if (score > 742 && score <= 789) {
            customArcAngle = 88.65f + ((score - 742) / 47) * (28.71f)
        } else if (score > 789 && score <= 832) {
            customArcAngle = 117.36f + ((score - 789) / 43) * 27.630005f
        } else if (score > 832 && score <= 900) {
            // Score 900 reaches 144.99 + 30.009995, which is 175 degrees, the largest angle this
            // produces.
            customArcAngle = 144.99f + ((score - 832) / 68) * 30.009995f
        }
    }

    /**
     * Cancelling here triggers the cancel listener, so the angle settles at its target.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator!!.cancel()
        }
    }

    /**
     * The call order sets the layering: base arc, then sections and track, then the marker, then
     * the text on top.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackgroundArc(canvas)
        drawProgressArcs(canvas)
        drawIndicator(canvas)
        drawRatingText(canvas)
    }

    /**
     * Sizes a square whose side is the smaller of the width and height left after padding. EXACTLY
     * uses the given size, AT_MOST uses the lesser of it and minSize, and any other mode uses
     * minSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom

        var maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        var maxHeight = MeasureSpec.getSize(heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        //measure for font text size
        textPaint.getTextBounds(ratingText, 0, ratingText!!.length, textBounds)

        // Built in steps, and the 10% term uses the running total. E.g. a 48px widest stroke,
        // 120dp at density 3 (360px), no padding and 60 by 40 text give 408, then 408 plus the
        // truncated 60 + 40.8 + 100, which is 608.
        var minSize = Math.max(
            dotPaint.strokeWidth,
            Math.max(progressPaint.strokeWidth, backgroundPaint.strokeWidth)
        ).toInt() //stroke width
        minSize += dpToPx(120f)
        minSize += Math.max(paddingTop + paddingBottom, paddingLeft + paddingRight)
        minSize +=
            (Math.max(textBounds.width(), textBounds.height()) + minSize * 0.10f + 100.0f).toInt() //text background
        val w: Int
        val h: Int

        when (widthMode) {
            MeasureSpec.EXACTLY -> w = maxWidth
            MeasureSpec.AT_MOST -> w = Math.min(minSize,maxWidth)
            else -> w = minSize
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> h = maxHeight
            MeasureSpec.AT_MOST -> h = Math.min(minSize, maxHeight)
            else -> h = minSize
        }

        // Padding is subtracted from the measured size itself; e.g. AT_MOST 1080 by 2000 with
        // minSize 608 and 16px padding on every side yields 576 by 576.
        maxWidth = min(h - paddingTop - paddingBottom, w - paddingLeft - paddingRight)
        maxHeight = maxWidth

        setMeasuredDimension(maxWidth, maxHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateArcBounds(w, h)
    }

    /**
     * Updates current progress value to the desired one.
     * If the passed progress is bigger than 900 then 900 is used as a current progress
     */
    fun setCurrentProgress(rangeValue: Int) {
        // Only the upper end is capped; values at or below 300 pass through and draw at angle 0.
        val value = if (900 < rangeValue) {
            900
        } else {
            rangeValue
        }
        animateToProgress(value, 900)
    }

    /**
     * Sets the dot stroke width in dp.
     */
    fun setDotWidthDp(@Dimension dpSize: Int) {
        // The dot width feeds arcInset and onMeasure's minimum, so the bounds are rebuilt and a
        // new measure is requested.
        dotPaint.strokeWidth = dpToPx(dpSize.toFloat()).toFloat()
        relayout()
    }

    /**
     * Re-applies the given progress when the current score is above 900, then redraws.
     */
    fun setMaxProgress(progress: Int) {
        if (900 < score) {
            setCurrentProgress(progress)
        }

        invalidate()
    }

    /**
     * A null listener stops notifications.
     */
    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        progressListener = listener
    }

    fun setTextColor(@ColorInt color: Int) {
        textPaint.color = color
        val oldTextBounds = Rect()
        textPaint.getTextBounds(ratingText, 0, ratingText!!.length, oldTextBounds)
        invalidate(oldTextBounds)
    }


    /**
     * Receives the stored score and the fixed maximum 900.0 each time a new progress is set.
     */
    interface OnProgressChangeListener {
        fun onProgressChanged(current: Double, maxValue: Double)
    }

    /**
     * formatProgress produces the drawn text once per request, while setRatingString is called on
     * every animation frame with the final score.
     */
    interface CreditScoreTextInterface {
        fun setRatingString(score: Int)
        fun formatProgress(currentProgress: Int): String
    }

    /**
     * Used by every instance, since creditScoreTextInterface is private and set only in init. It
     * shows the score as a plain integer and ignores setRatingString.
     */
    inner class DefaultCreditScoreTextInterface : CreditScoreTextInterface {
        override fun setRatingString(score: Int) {
        }

        override fun formatProgress(currentProgress: Int): String {
            return currentProgress.toString()
        }
    }
}
