/*
 * An expandable picker for how often a payment repeats. Tapping the header toggles a list of four
 * option rows; picking a row highlights it, stores its value string, notifies the selection
 * listener and collapses the list. The chosen value lives in one private string: the public
 * frequency setter writes it and refreshes the hint label, while row taps write it through
 * selectFrequency and rely on collapse to refresh the label. Expand and collapse restyle the
 * title, hint and chevron after firing their listeners, and the enabled state gates both toggling
 * and header clicks.
 */
package com.mivaria.nova.bills.makepayment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.RecurringFrequencySelectorBinding
import com.mivaria.banking.R
import app.fonts.AppFonts
import accessibility.DescriptionClickDelegate
import app.payments.model.FrequencyLabels

class RecurringFrequencySelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding =
        RecurringFrequencySelectorBinding.inflate(LayoutInflater.from(context), this, true)

    // Written directly where the hint text is refreshed separately
    private var frequencySelected: String = "Once"

    /**
     * Setting this changes only the stored value and the hint label; it does not move the row
     * highlight, which still shows the last row picked.
     */
    var frequency: String
        get() = frequencySelected
        set(value) {
            frequencySelected = value
            updateFrequencyText()
        }
    /**
     * Read by toggle to choose between expand and collapse; only expand and collapse change it.
     */
    private var expanded: Boolean = false
    var onExpandListener: (() -> Unit)? = null
    var onCollapseListener: (() -> Unit)? = null
    var onFrequencySelectedListener: (() -> Unit)? = null

    init {
        setupClickListeners()
    }

    private fun updateFrequencyText() {
        // The hint shows the label resource that FrequencyLabels maps from the stored value
        // string.
        binding.frequencySelectorHint.setText(FrequencyLabels.frequencyLabelRes(frequency))
    }

    private fun setupClickListeners() {
        binding.run {
            frequencySelectorMainContainer.setOnClickListener { onHeaderClicked() }

            frequencyOnceContainer.setOnClickListener { onOnceClicked() }

            frequencyWeeklyContainer.setOnClickListener { onWeeklyClicked() }

            frequencyBiweeklyContainer.setOnClickListener { onBiWeeklyClicked() }

            frequencyMonthlyContainer.setOnClickListener { onMonthlyClicked() }

            // Keeps the initial highlight in step with the "Once" default held in
            // frequencySelected.
            frequencyOnceContainer.isSelected = true
        }
    }

    private fun onWeeklyClicked() {
        onFrequencyChosen(binding.frequencyWeeklyContainer, "Weekly")
    }

    private fun onHeaderClicked() {
        toggle()
    }

    /**
     * Refreshes neither the hint nor any listener, so callers handle both. With a null item, every
     * row is cleared and only the value is stored.
     */
    private fun selectFrequency(item: RecurringFrequencyItem?, value: String) {
        clearSelections()
        item?.isSelected = true
        frequencySelected = value
    }

    private fun expand() {
        onExpandListener?.invoke()

        binding.run {
            frequencySelectorTitle.apply {
                text = context.getString(R.string.frequency_selector_title)
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                typeface = AppFonts.getRegularFont(context)
            }

            frequencySelectorHint.apply {
                // While the list is open, the hint shows a generic prompt instead of the chosen
                // value; collapse puts the value label back through updateFrequencyText.
                setText(R.string.frequency_selector_hint)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                typeface = AppFonts.getDefaultFont(context)
            }
            frequencySelectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
            frequencySelectorContainer.visibility = View.VISIBLE
            frequencyListDivider.visibility = View.VISIBLE
        }

        expanded = true
    }

    private fun onOnceClicked() {
        onFrequencyChosen(binding.frequencyOnceContainer, "Once")
    }

    private fun onBiWeeklyClicked() {
        onFrequencyChosen(binding.frequencyBiweeklyContainer, "Bi-weekly")
    }

    private fun clearSelections() {
        binding.run {
            frequencyOnceContainer.isSelected = false
            frequencyOnceContainer.isSelected = false
            frequencyWeeklyContainer.isSelected = false
            frequencyBiweeklyContainer.isSelected = false
            frequencyMonthlyContainer.isSelected = false
        }
    }

    private fun onMonthlyClicked() {
        onFrequencyChosen(binding.frequencyMonthlyContainer, "Monthly")
    }

    /**
     * The value is stored before the listener runs. For example, after a Weekly tap the listener
     * already reads frequency as "Weekly", and collapse then shows the Weekly label.
     */
    private fun onFrequencyChosen(item: RecurringFrequencyItem?, value: String) {
        selectFrequency(item, value)
        onFrequencySelectedListener?.invoke()
        collapse()
    }

    private fun setDisabledChevron(disabled: Boolean) {
        binding.frequencySelectorChevron.apply {
            val drawable = ContextCompat.getDrawable(
                context,
                if (disabled) {
                    R.drawable.icon_chevron_down_dark_grey
                } else {
                    R.drawable.icon_chevron_down_dark_blue
                }
            )
            setImageDrawable(drawable)
            visibility = View.VISIBLE
        }
    }

    @VisibleForTesting
    fun toggle() {
        // A disabled component ignores toggles, including direct calls from tests.
        if (!isEnabled) return

        if (!expanded) {
            expand()
        } else {
            collapse()
        }
    }

    fun enableInteraction() {
        // Assigning isEnabled runs the overridden setEnabled. That method hides the chevron when
        // disabled, but setDisabledChevron runs afterwards and sets it back to VISIBLE, so
        // disabling shows the grey chevron.
        isEnabled = true
        setDisabledChevron(disabled = false)
    }

    fun disableInteraction() {
        isEnabled = false
        setDisabledChevron(disabled = true)
    }

    /**
     * The selection listener fires once frequencySelected is "Once" but before the label and row
     * highlight change. Collapse then runs, and fires its listener, even if the list was already
     * closed.
     */
    fun resetFrequency() {
        frequencySelected = "Once"
        onFrequencySelectedListener?.invoke()
        updateFrequencyText()
        selectFrequency(binding.frequencyOnceContainer, "Once")
        collapse()
    }

    /**
     * Unlike resetFrequency, this fires no listeners and does not collapse the list.
     */
    fun selectDefault() {
        selectFrequency(binding.frequencyOnceContainer, "Once")
        updateFrequencyText()
    }

    /**
     * Only hides the divider; the next expand shows it again.
     */
    fun hideHintContainer() {
        binding.frequencyListDivider.visibility = View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            // Header clicks are switched off here, and toggle also checks isEnabled.
            frequencySelectorMainContainer.isClickable = enabled

            if (enabled) {
                frequencySelectorTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.MediumEmphasis)
                )
                frequencySelectorHint.setTextColor(
                    ContextCompat.getColor(context, R.color.HighEmphasis)
                )
                frequencySelectorChevron.visibility = View.VISIBLE
            } else {
                frequencySelectorTitle.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                    typeface = AppFonts.getDefaultFont(context)
                }
                frequencySelectorHint.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                    typeface = AppFonts.getRegularFont(context)
                }
                frequencySelectorChevron.visibility = View.GONE
            }
        }
    }

    /**
     * Runs its listener, the focus event and the delegate swap on every call, even when the list
     * is already closed.
     */
    fun collapse() {
        onCollapseListener?.invoke()

        binding.run {
            frequencySelectorTitle.apply {
                text = context.getString(R.string.frequency_selector_title)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                typeface = AppFonts.getDefaultFont(context)
            }

            frequencySelectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
            frequencySelectorContainer.visibility = View.GONE
        }

        expanded = false

        // This refresh is how a row tap's new value reaches the label, replacing the prompt that
        // expand set.
        updateFrequencyText()

        binding.run {
            frequencySelectorHint.apply {
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                typeface = AppFonts.getRegularFont(context)
            }

            frequencyListDivider.visibility = View.GONE
            frequencySelectorMainContainer.apply {
                // The focus event returns screen-reader focus to the header once the list closes.
                // The header's accessibility delegate is then replaced with one built from the
                // pending_bill_frequency_talkback_select_another string.
                sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                accessibilityDelegate =
                    DescriptionClickDelegate(
                        description = context.getString(
                            R.string.pending_bill_frequency_talkback_select_another
                        )
                    )
            }
        }
    }
}
