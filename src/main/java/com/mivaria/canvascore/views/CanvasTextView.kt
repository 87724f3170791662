/*
 * Provides a text view that enables subpixel text rendering and takes its typeface from AppFonts.
 * The one-argument constructor applies the default font. The XML constructors map a font-weight
 * attribute to a font, unless the inherited typeface is already bold or italic. setOldCanvas can
 * later replace the current typeface with a bold or a normalized variant.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.fonts.AppFonts
import app.resources.ids.Styleable

open class CanvasTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        applyTypeface(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyXmlTypeface(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyXmlTypeface(context, attrs)
    }

    private fun applyXmlTypeface(ctx: Context, attrs: AttributeSet?) {
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        val arr: TypedArray = ctx.theme.obtainStyledAttributes(attrs, Styleable.CanvasTextView, 0, 0)
        // Typeface here is the one resolved by the superclass constructor, for example from a bold
        // textStyle. A bold or italic style is kept as is, and the array must still be recycled
        // before returning.
        if (typeface.isBold || typeface.isItalic) {
            arr.recycle()
            return
        }
        // The finally block recycles the array even if the font lookup throws. When the attribute
        // is absent, the weight defaults to 4.
        typeface = try {
            val fontWeight = arr.getInteger(Styleable.CanvasTextViewFontWeight, 4)
            AppFonts.getFontByType(ctx, fontWeight)
        } finally {
            arr.recycle()
        }
    }

    private fun applyNewCanvasTypeface() {
        typeface = AppFonts.normalizeTypeface(context, typeface)
    }

    private fun applyOldCanvasTypeface() {
        typeface = AppFonts.toBoldTypeface(context, typeface)
    }

    fun applyTypeface(context: Context) {
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        typeface = AppFonts.getDefaultFont(context)
    }

    open fun setOldCanvas(isOldCanvas: Boolean) {
        if (isOldCanvas) {
            applyOldCanvasTypeface()
        } else {
            applyNewCanvasTypeface()
        }
    }

}
