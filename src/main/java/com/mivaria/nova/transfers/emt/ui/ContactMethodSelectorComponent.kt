/*
 * Shows a collapsible picker for how a notification is sent: by email, by text, or by both.
 * Tapping the header toggles between expanded and collapsed. Tapping a row goes through
 * selectMethod, which checks that row's radio button, stores the method, calls
 * onContactMethodSelectedListener and collapses. Collapsing rewrites the hint from the stored
 * method, so the hint follows each tap. The contactMethod setter changes only the stored method
 * and the hint, not the radio buttons. The expand and collapse callbacks run before the views
 * change.
 */
package com.mivaria.nova.transfers.emt.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasRadioButton
import app.ui.binding.ContactMethodSelectorBinding
import app.fonts.AppFonts
import accessibility.DescriptionClickDelegate
import app.model.NotificationMethod

class ContactMethodSelectorComponent(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Both callbacks run at the start of expand and collapse, before any view changes. Collapse
     * also runs after every selection, so onCollapseListener fires then even when the panel was
     * already collapsed.
     */
    var onExpandListener: (() -> Unit)? = null
    var onCollapseListener: (() -> Unit)? = null

    /**
     * Callback invoked when a notification method is selected or
     * reset.
     */
    var onContactMethodSelectedListener: (() -> Unit)? = null

    /**
     * Returns true if the component is expanded.
     */
    private var isExpanded: Boolean = false

    /**
     * Inflation attaches the layout to this view, and the init block reads the value at once, so
     * the layout exists from construction on.
     */
    private val bindingLazy = lazy {
        ContactMethodSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Starts as EMAIL_SMS to match the radio button that init checks.
     */
    private var selectedMethod: NotificationMethod = NotificationMethod.EMAIL_SMS

    init {
        with(bindingLazy.value) {
            // Each row passes its own radio button and method, so every tap takes the same path
            // through selectMethod: check, store, notify, collapse.
            selectorMainContainer.setOnClickListener { toggle() }
            emailContainer.setOnClickListener { selectMethod(emailRadioButton, NotificationMethod.EMAIL) }
            textContainer.setOnClickListener { selectMethod(textRadioButton, NotificationMethod.SMS) }
            emailTextContainer.setOnClickListener { selectMethod(emailTextRadioButton, NotificationMethod.EMAIL_SMS) }
            emailTextRadioButton.isChecked = true
        }
    }

    /**
     * When disabled, the title and hint both turn MediumEmphasis and the chevron is removed from
     * layout. Enabling restores the hint's HighEmphasis colour and the chevron but sets no
     * typeface. Either way, the header's clickability follows the flag.
     */
    override fun setEnabled(enabled: Boolean) {
        with(bindingLazy.value) {
            selectorMainContainer.isClickable = enabled
            if (enabled) {
                selectorTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.MediumEmphasis))
                selectorHint.setTextColor(
                    ContextCompat.getColor(context, R.color.HighEmphasis))
                selectorChevron.visibility = VISIBLE
            } else {
                selectorTitle.setTextColor(
                    ContextCompat.getColor(selectorTitle.context, R.color.MediumEmphasis))
                val fonts = AppFonts
                selectorTitle.typeface = fonts.getDefaultFont(selectorTitle.context)
                selectorHint.setTextColor(
                    ContextCompat.getColor(selectorHint.context, R.color.MediumEmphasis))
                selectorHint.typeface = fonts.getRegularFont(selectorHint.context)
                selectorChevron.visibility = GONE
            }
        }
    }

    /**
     * Toggles component state between expanded/collapsed.
     */
    @VisibleForTesting
    internal fun toggle() {
        // Does nothing while the view reports itself disabled.
        if (!isEnabled) return

        if (!isExpanded) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Resets the component to collapsed initial state.
     */
    fun reset() {
        with(bindingLazy.value) {
            // The chevron is shown again because setEnabled(false) sets it to GONE.
            selectorChevron.visibility = VISIBLE
        }
        selectedMethod = NotificationMethod.EMAIL_SMS
        onContactMethodSelectedListener?.invoke()
        updateHintText()
        // Uses the same path as a tap, so only the EMAIL_SMS radio stays checked, the listener is
        // called again and the panel collapses.
        selectMethod(bindingLazy.value.emailTextRadioButton, NotificationMethod.EMAIL_SMS)
    }

    private fun expand() {
        val binding = bindingLazy.value
        onExpandListener?.invoke()
        with(binding.selectorTitle) {
            text = context.getString(R.string.add_contact_method)
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            typeface = AppFonts.getRegularFont(context)
        }
        with(binding.selectorHint) {
            setText(R.string.add_contact_notify_by_hint)
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            typeface = AppFonts.getDefaultFont(context)
        }
        // The chevron points up while the list is open, and collapse swaps it back to down.
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
        binding.selectorContainer.visibility = VISIBLE
        binding.listDivider.visibility = VISIBLE
        isExpanded = true
    }

    private fun collapse() {
        val binding = bindingLazy.value
        onCollapseListener?.invoke()
        with(binding.selectorTitle) {
            text = context.getString(R.string.add_contact_method)
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            typeface = AppFonts.getDefaultFont(context)
        }
        with(binding.selectorChevron) {
            setImageResource(R.drawable.icon_chevron_down_dark_blue)
        }
        binding.selectorContainer.visibility = GONE
        isExpanded = false
        // The hint is rewritten after the list closes, so it replaces the expanded prompt with the
        // chosen method.
        updateHintText()
        with(binding.selectorHint) {
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            typeface = AppFonts.getRegularFont(context)
        }
        binding.listDivider.visibility = GONE
        with(binding.selectorMainContainer) {
            // Moves accessibility focus back to the header after the list closes and gives it a
            // delegate built from the empty-field error string.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            accessibilityDelegate = DescriptionClickDelegate(
                context.getString(R.string.emt_field_empty_notify_by_error)
            )
        }
    }

    private fun selectMethod(radioButton: CanvasRadioButton?, method: NotificationMethod) {
        applySelection(radioButton, method)
        onContactMethodSelectedListener?.invoke()
        collapse()
    }

    /**
     * Unchecks all three buttons, so applySelection leaves at most one checked.
     */
    private fun clearRadioChecks() {
        val binding = bindingLazy.value
        binding.emailRadioButton.isChecked = false
        binding.textRadioButton.isChecked = false
        binding.emailTextRadioButton.isChecked = false
    }

    private fun applySelection(button: CanvasRadioButton?, method: NotificationMethod) {
        clearRadioChecks()
        // A null button still stores the method but leaves no radio checked.
        button?.isChecked = true
        selectedMethod = method
    }

    /**
     * The setter selects the method whose type matches; a string matching no method's type
     * throws NoSuchElementException.
     */
    var contactMethod: String
        set(method) {
            // Matches on each method's type string. For example, assigning SMS's type stores SMS,
            // and the hint then shows the text-message string while the radio checks stay as they
            // were.
            selectedMethod = NotificationMethod.values().first { it.type == method }
            updateHintText()
        }
        get() = selectedMethod.type

    private fun updateHintText() {
        // Maps each method to its hint string, and any other enum value falls back to the "all"
        // string.
        bindingLazy.value.selectorHint.text =
            when (selectedMethod) {
                NotificationMethod.EMAIL -> context.getString(R.string.contact_details_notify_by_email)
                NotificationMethod.SMS -> context.getString(R.string.contact_details_notify_by_text)
                NotificationMethod.EMAIL_SMS -> context.getString(R.string.contact_details_notify_by_all)
                else -> context.getString(R.string.contact_details_notify_by_all)
            }
    }
}
