/*
 * A progress spinner tinted by type: 1 is orange, 2 is a light colour, and any other value leaves
 * it untinted. The type comes from XML or from setLoadingIndicatorType, but only applyColor tints
 * the spinner.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.mivaria.canvascore.R

open class CanvasLoadingIndicator : ProgressBar {

    /**
     * Stays 0 with the one-argument constructor, so applyColor leaves that spinner untinted.
     */
    private var indicatorType: Int = 0

    constructor(context: Context) : super(context) {
        applyColor()
    }

    /**
     * Reads the type before applyColor so the XML value is tinted straight away.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        applyColor()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CanvasCoreLoadingIndicator)
        try {
            val value = R.styleable.CanvasCoreLoadingIndicator_loadingType
            // Defaults to type 1, orange, when the attribute is absent. recycle runs in finally
            // even if reading fails.
            this.indicatorType = a.getInt(value, 1)
        } finally {
            a.recycle()
        }
    }

    /**
     * SRC_IN replaces the drawable's colours with the tint and keeps its shape.
     */
    fun applyColor() {
        when (indicatorType) {
            1 -> {
                indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(context, R.color.canvas_gradient_orange),
                    PorterDuff.Mode.SRC_IN
                )
            }

            2 -> {
                indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(context, R.color.loading_indicator_light),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Values other than 1 and 2 are ignored. The colour does not change until applyColor is called
     * again.
     */
    fun setLoadingIndicatorType(value: Int) {
        when (value) {
            1 -> {
                indicatorType = 1
            }

            2 -> {
                indicatorType = 2
            }
        }
    }

    companion object
}
