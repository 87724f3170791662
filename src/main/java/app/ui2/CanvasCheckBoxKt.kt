package app.ui2

import android.content.res.Resources
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasCheckBox

/**
 * Sets the bottom padding from the margin_0 dimension divided by the display density
 */
fun CanvasCheckBox.applyBottomPadding(
    resources: Resources
) {
    // getDimension returns pixels, so dividing by density gives dp. For example, 24px at density
    // 2.0 gives 12, and fractions are truncated.
    val bottomPadding = (resources.getDimension(R.dimen.margin_0) / resources.displayMetrics.density).toInt()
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
