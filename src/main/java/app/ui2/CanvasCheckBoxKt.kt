package app.ui2

import android.content.res.Resources
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasCheckBox

/**
 * Sets the bottom padding from the margin_0 dimension
 */
fun CanvasCheckBox.applyBottomPadding(
    resources: Resources
) {
    // The dimension resolves to pixels, which is the unit setPadding expects.
    val bottomPadding = resources.getDimensionPixelSize(R.dimen.margin_0)
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}

/**
 * Used to disable the inner check box
 */
fun CanvasCheckBox.disableCheckBox() {
    // Nothing changes if the inner check box is null.
    checkBox?.isEnabled = false
}

/**
 * Used to enable the inner check box
 */
fun CanvasCheckBox.enableCheckBox() {
    checkBox?.isEnabled = true
}
