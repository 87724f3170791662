/*
 * A ConstraintLayout showing two title/value pairs side by side with an optional horizontal
 * divider. Callers fill all four texts and the divider state in one setDetails call, and any of
 * them may be null.
 */
package imm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VallaLorDetailsTwoItemRowBinding

class DoubleDetailRowView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Lazy, so the two-item layout is inflated into this view on the first setDetails call.
     */
    private val binding by lazy { VallaLorDetailsTwoItemRowBinding.inflate(LayoutInflater.from(context), this) }

    fun setDetails(
        firstTitle: String?,
        firstValue: String?,
        secondTitle: String?,
        secondValue: String?,
        dividerVisible: Boolean?
    ) {
        binding.apply {
            firstItemLabel.text = firstTitle
            firstItem.text = firstValue
            secondItemLabel.text = secondTitle
            secondItem.text = secondValue
            // Only an explicit true shows the divider; both false and null hide it with GONE.
            twoItemHorizontalDivider.visibility = when (dividerVisible) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
