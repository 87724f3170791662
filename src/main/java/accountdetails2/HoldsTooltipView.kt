/*
 * A RelativeLayout that inflates a hold-balance item into itself and offers setters for its amount
 * label, days-left text, divider and accessibility text.
 */
package accountdetails2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import app.ui.binding.OnHoldBalanceItemBinding
import com.mivaria.banking.R

class HoldsTooltipView(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Inflated and attached to this view on first access, not at construction.
     */
    private val binding by lazy { OnHoldBalanceItemBinding.inflate(LayoutInflater.from(context), this, true) }

    fun hideBadge() {
        binding.divider.visibility = View.GONE
    }

    fun setLabel(label: String?, contentDescription: String?) {
        binding.balanceAmount.apply {
            text = label
            this.contentDescription = contentDescription
        }
    }

    fun getDaysRemaining() = binding.daysLeft.text

    /**
     * Sets the description on the inner layout rather than on this view, then sends a focus event
     * so accessibility services announce it.
     */
    fun setContentDescription(description: String) {
        binding.layout.apply {
            contentDescription = description
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    fun setDaysRemaining(daysRemaining: Int) {
        binding.daysLeft.apply {
            // The count selects the plural form and is also the format argument, so 1 gives the
            // singular string; the text doubles as content description and is what
            // getDaysRemaining returns.
            text = resources.getQuantityString(R.plurals.holds_tooltip_days_remaining, daysRemaining, daysRemaining)
            contentDescription = text
        }
    }
}
