/*
 * Draws a filled circle in the leading margin on the line where the span starts, and indents every
 * covered line by the same width.
 */
package app.contacts

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan(private val bulletRadius: Int = 8, private val gapWidth: Int = 30) :
    LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, l: Layout?,
    ) {
        // draw the bullet only on the line where the span starts
        if ((text as Spanned).getSpanStart(this) == start) {
            // With the defaults, x=0 and dir=1, the centre sits at 8, so the circle spans 0 to 16,
            // vertically centred on the line.
            canvas.drawCircle(
                (x + dir * bulletRadius).toFloat(),
                (top + bottom) / 2.0f,
                bulletRadius.toFloat(),
                paint,
            )
        }
    }

    /**
     * Defaults give 2*8+30 = 46 pixels, the same on first and later lines.
     */
    override fun getLeadingMargin(first: Boolean): Int = (2 * bulletRadius) + gapWidth

    private companion object
}
