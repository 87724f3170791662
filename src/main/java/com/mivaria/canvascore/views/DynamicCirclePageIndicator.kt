/*
 * Provides a horizontally centred row of equal-sized dot images used as a page indicator.
 * Construction only sets orientation, gravity, wrap-content layout params and accessibility
 * importance. setNumOfCircle discards any existing dots and builds a new row on each call.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources.ids.Drawables
import app.resources.ids.Styleable

class DynamicCirclePageIndicator : LinearLayout {
    private var currentIndex = 1
    private var numOfCircle = 1
    private var talkbackContent: String = ""
    private val circleDrawable = Drawables.circleDot
    private val selectedCircleDrawable = Drawables.selectedCircleDot

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without an AttributeSet there are no styled attributes to read, so the method returns
        // early.
        if (attrs == null) {
            return
        }

        val arr: TypedArray = context.theme.obtainStyledAttributes(attrs, Styleable.DynamicCirclePageIndicator, 0, 0)

        arr.recycle()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        applyAttributes(context, attrs)

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams = params
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Marks the indicator as important for accessibility so that accessibility services
        // include it.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * A count of zero or less leaves the row empty, because the range 0 until n then has no
     * elements.
     */
    fun setNumOfCircle(numOfCircle: Int) {
        this.numOfCircle = numOfCircle
        removeAllViews()
        for (i in 0 until numOfCircle) {
            val circle = ImageView(context)
            // Each dot is 10dp square, converted to pixels and truncated by toInt. At density 2.0
            // that is 20px. Weight 1 makes the dots share any extra horizontal space equally.
            val params = LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10F,
                    resources.displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10F,
                    resources.displayMetrics
                ).toInt(),
                1F
            )
            circle.layoutParams = params
            // Every dot gets the same unselected drawable.
            circle.setImageDrawable(ContextCompat.getDrawable(context, circleDrawable))
            this.addView(circle)
        }
    }

    fun setTalkbackContent(content: String) {
        this.talkbackContent = content
    }
}
