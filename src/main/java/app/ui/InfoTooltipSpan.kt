package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An icon drawn in the text in place of its span's characters (an info or external-link icon),
 * aligned as ImageSpan aligns it, with paddingDp of space before it.
 */
class InfoTooltipSpan @JvmOverloads constructor(
    context: Context?,
    @DrawableRes drawableRes: Int,
    verticalAlignment: Int,
    paddingDp: Int = 0
) : ImageSpan(requireNotNull(context), drawableRes, verticalAlignment) {

    private val padding = (paddingDp * requireNotNull(context).resources.displayMetrics.density).toInt()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        super.getSize(paint, text, start, end, fm) + padding

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        super.draw(canvas, text, start, end, x + padding, top, y, bottom, paint)
    }
}
