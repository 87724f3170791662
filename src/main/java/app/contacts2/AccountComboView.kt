/*
 * Builds one selectable row for an account type, with a text label, a radio button and a spoken
 * description that tracks the selected state. The layout is inflated when the view is constructed,
 * because `init` reads the lazy binding. Setting a non-null `comboType` runs `setup`, which fills
 * the label, clears the radio and applies layout and accessibility settings. After that,
 * `setSelected` keeps the radio button and the description in step.
 */
package app.contacts2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import accessibility.DescriptionClickDelegate
import app.ui.binding.EmtComboItemBinding as AccountComboViewBinding
import com.mivaria.banking.R

/**
 * Selectable combo item for the `Personal` and `Business` accounts.
 *
 * Set the type ("BUSINESS" or "RETAIL") by setting [comboType]
 */
class AccountComboView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflated with this view as the parent, so the item's layout becomes this row's own content.
     */
    private val binding: AccountComboViewBinding by lazy {
        AccountComboViewBinding.inflate(LayoutInflater.from(context), this)
    }

    private val personalString: String by lazy { context.getString(R.string.emt_combo_personal_item) }
    private val businessString: String by lazy { context.getString(R.string.emt_combo_business_item) }

    /**
     * Any type other than "BUSINESS", including null, gets the personal label.
     */
    private fun resolveLabel(type: String?) = when (type) {
        "BUSINESS" -> businessString
        "RETAIL" -> personalString
        else -> personalString
    }

    /**
     * A null value is ignored and the last type is kept. Setting any non-null value, even the same
     * one again, reruns `setup` and clears the radio button.
     */
    var comboType: String? = null
        set(value) {
            if (value != null) {
                field = value
                setup(value)
            }
        }

    init {
        // The name is already part of the row's content description, so the label's own event is
        // blocked and the name is not read twice.
        binding.nameText.accessibilityDelegate = SuppressAccessibilityDelegate()
    }

    private fun setup(comboType: String) {
        with(binding) {
            nameText.text = resolveLabel(comboType)
            radioButton.isChecked = false
            // For example, a "BUSINESS" row gets the business label, a space and the unselected
            // phrase.
            contentDescription = resolveLabel(comboType) + context.getString(R.string.unicode_space) + context.getString(R.string.account_selector_talkback_unselected)
        }

        orientation = HORIZONTAL
        // Right-to-left direction reverses the order in which the horizontal children are laid
        // out.
        layoutDirection = View.LAYOUT_DIRECTION_RTL
        gravity = Gravity.CENTER_VERTICAL

        val dimenX = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_20)
        val dimenY = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_20)
        setPadding(0, dimenX, 0, dimenY)

        val description =
            context.getString(R.string.account_selector_talkback_select_account)
        // This replaces any delegate set before on the row itself. The label's suppressing
        // delegate from `init` stays on the label.
        accessibilityDelegate =
            DescriptionClickDelegate(description)
    }

    /**
     * Updates the radio button and the description together. If no type was set, the description
     * uses the personal label.
     */
    override fun setSelected(selected: Boolean) {
        binding.radioButton.isChecked = selected
        contentDescription =
            if (selected) resolveLabel(comboType) + context.getString(R.string.unicode_space) + context.getString(R.string.account_selector_talkback_selected) else {
                resolveLabel(comboType) + context.getString(R.string.unicode_space) + context.getString(R.string.account_selector_talkback_unselected)
            }
    }

    private class SuppressAccessibilityDelegate : View.AccessibilityDelegate() {
        /**
         * Returning true ends event population without adding this view's text.
         */
        override fun dispatchPopulateAccessibilityEvent(
            host: View,
            event: AccessibilityEvent
        ): Boolean {
            // accessibility: suppress this event
            return true
        }
    }
}
