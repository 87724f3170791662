/*
 * A list row view that draws its own divider along the top edge and shows a trailing check mark
 * while selected. setFirstItemStyle and setRegularItemStyle flip whether the divider is drawn and
 * redraw at once, so the same view can switch between the two styles.
 */
package selector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.di.resources.Colors2
import com.mivaria.banking.R

/**
 * One row of a searchable list: the item's name, a divider above every row but the first, and a
 * check mark while the row is selected.
 */
class ContactIdFieldView(context: Context) : AppCompatTextView(context) {

    private val dividerPaint = Paint().apply { color = ContextCompat.getColor(context, Colors2.divider) }
    private var dividerAbove = true

    init {
        val density = resources.displayMetrics.density
        // 16dp padding and a 48dp minimum height, converted with density; at density 2.0 that is
        // 32px and 96px.
        val padding = (16 * density).toInt()
        setPadding(padding, padding, padding, padding)
        minHeight = (48 * density).toInt()
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
    }

    fun setName(name: String) {
        text = name
    }

    fun setFirstItemStyle() {
        dividerAbove = false
        invalidate()
    }

    fun setRegularItemStyle() {
        dividerAbove = true
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The relative end slot puts the check mark at the right in left-to-right layouts and at
        // the left in right-to-left ones; 0 clears it.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (selected) R.drawable.icon_check_mark else 0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Height equals density, so the divider is 1dp tall and drawn over the top padding after
        // the text.
        if (dividerAbove) canvas.drawRect(0f, 0f, width.toFloat(), resources.displayMetrics.density, dividerPaint)
    }
}
