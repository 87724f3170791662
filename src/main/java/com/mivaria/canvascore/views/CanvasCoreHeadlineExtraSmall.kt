/*
 * A text view that applies the CanvasCoreHeadlineExtraSmall text style when it is created.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.mivaria.canvascore.R

class CanvasCoreHeadlineExtraSmall @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CanvasTextView(context, attr, defStyleAttr) {

    /**
     * Runs after the CanvasTextView constructor, so this style's values replace those set earlier.
     */
    init {
        applyTextAppearance()
    }

    private fun applyTextAppearance() {
        TextViewCompat.setTextAppearance(this, R.style.CanvasCoreHeadlineExtraSmall)
    }
}
