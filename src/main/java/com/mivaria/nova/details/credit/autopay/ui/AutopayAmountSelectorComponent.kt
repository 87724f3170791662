/*
 * A collapsible picker lets the user choose between paying the full balance ("FULL_PAY") and the
 * minimum ("MINIMUM_PAY"). The choice is held as a string in amount, whose setter refreshes the
 * hint text. Tapping the header toggles between expanded and collapsed. Tapping either option's
 * row or radio button stores that choice, fires the selection callback and collapses. Expand and
 * collapse restyle the title, hint and chevron, show or hide the option list and divider, notify
 * their listeners and send accessibility events. Disabling the view blocks both toggling and
 * selection.
 */
package com.mivaria.nova.details.credit.autopay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.LinkSpan
import app.ui.binding.AutopayAmountSelectorBinding
import app.ui.util.openUrl
import com.mivaria.banking.R
import accessibility.DescriptionClickDelegate

@StabilityInferred(parameters = 0)
class AutopayAmountSelectorComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout itself.
     */
    private val binding: AutopayAmountSelectorBinding =
        AutopayAmountSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only expand and collapse change this flag, and toggle reads it to decide which of the two to
     * run.
     */
    private var expanded = false
    var onExpandListener: (() -> Unit)? = null
    var onCollapseListener: (() -> Unit)? = null
    var onAmountSelectedListener: (() -> Unit)? = null
    /**
     * "unselected" marks that no option is chosen, and the collapse styling branches on that exact
     * value. Every assignment rewrites the hint text.
     */
    var amount: String = "unselected"
        set(value) {
            field = value
            updateAmountText()
        }

    init {
        setupListeners(context)
    }

    private fun updateAmountText() {
        // Any value other than the two constants, including "unselected", shows the generic
        // subtitle. For example, "FULL_PAY" shows the balance title.
        binding.autopayAmountSelectorHint.text = when (amount) {
            "FULL_PAY" -> context.getString(R.string.autopay_setup_details_amount_balance_title)
            "MINIMUM_PAY" -> context.getString(R.string.autopay_setup_details_amount_minimum_title)
            else -> context.getString(R.string.autopay_setup_details_amount_subtitle)
        }
    }

    @VisibleForTesting
    fun toggle() {
        // A disabled component ignores header taps entirely, so it neither expands nor collapses.
        if (isEnabled) {
            if (!expanded) {
                expand()
            } else {
                collapse()
            }
        }
        return
    }

    private fun announceForAccessibility(@StringRes postsubtitleText: Int) {
        val service = context?.applicationContext?.getSystemService(Context.ACCESSIBILITY_SERVICE)
        val accessibilityManager = service as AccessibilityManager
        // The announcement is sent only while an accessibility service is on. Otherwise this does
        // nothing.
        if (accessibilityManager.isEnabled) {
            val a11yEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            a11yEvent.text.add(context.getString(postsubtitleText))
            accessibilityManager.sendAccessibilityEvent(a11yEvent)
        }
    }

    private fun setupListeners(context: Context) {
        // Each option can be picked from its row or from its radio button, and both paths pass the
        // same constant to selectAmount.
        binding.autopayAmountMainContainer.setOnClickListener(this::onHeaderClicked)
        binding.autopayAmountBalanceContainer.setOnClickListener(this::onFullPayLabelClicked)
        binding.autopayAmountBalanceRadioButton.setOnClickListener(this::onFullPayRadioClicked)
        binding.autopayAmountMinimumContainer.setOnClickListener(this::onMinimumPayLabelClicked)
        binding.amountAutopayMinimumRadioButton.setOnClickListener(this::onMinimumPayRadioClicked)

        // A property initializer does not run its custom setter, so the hint for the initial
        // "unselected" value is set here explicitly.
        updateAmountText();

        // This is the header's initial spoken description. collapse later replaces it with the
        // subtitle string.
        binding.autopayAmountMainContainer.accessibilityDelegate =
            DescriptionClickDelegate(context.getString(R.string.autopay_setup_details_amount_accessibility))

        // Screen readers hear the balance row as its title, a space, the subtext and the held-up
        // description read together.
        binding.autopayAmountBalanceContainer.contentDescription = SpannableBuilder(context).apply {
            appendString(R.string.autopay_setup_details_amount_balance_title)
            appendString(R.string.unicode_space)
            appendString(R.string.autopay_setup_details_amount_balance_subtext)
            appendString(R.string.autopay_details_held_up_description)
        }

        binding.viewDetailsClickableInfoText.apply {
            text = SpannableBuilder(context).apply {
                appendTextWithSpans(
                    context.getString(R.string.autopay_details_held_up_description),
                    createColorSpan(R.color.MediumEmphasis),
                    createTypefaceSpan(boldTypeface)
                )
                appendTextWithSpan(
                    context.getString(R.string.autopay_details_held_up_link_text),
                    LinkSpan(
                        context,
                        "",
                        R.color.canvascore_brand_blue,
                        { }
                    )
                )
            }

            // A tap anywhere on the info text opens the help-center URL taken from resources.
            setOnClickListener { onHelpLinkClicked(context) }
        }
    }

    private fun onHelpLinkClicked(context: Context) {
        val helpUrl = context.getString(R.string.uri_help_center_autopay)
        openUrl(context, helpUrl)
    }

    /**
     * The radios and amount, and with them the hint, are updated before the listener fires, so the
     * listener sees the new choice. The list then closes.
     */
    private fun selectAmount(amountSelected: String) {
        applyAmount(amountSelected)

        onAmountSelectedListener?.invoke()
        collapse()

    }

    /**
     * When nothing is chosen the title stays prominent. Once a value is picked, the title is
     * dimmed and the hint, which now shows the choice, is emphasised instead.
     */
    fun collapse() {
        onCollapseListener?.invoke()

        binding.autopayAmountSelectorTitle.apply {
            text = context.getString(R.string.autopay_setup_details_amount_title)

            if (amount == "unselected") {
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                typeface = AppFonts.getRegularFont(context)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                typeface = AppFonts.getDefaultFont(context)
            }
        }
        binding.autopayAmountSelectorChevron.run {
            setImageResource(R.drawable.icon_chevron_down_dark_blue)
        }

        binding.autopayAmountSelectorContainer.visibility = View.GONE
        expanded = false
        // expand overwrote the hint with the generic subtitle, so this restores the text for the
        // current amount.
        updateAmountText();

        binding.autopayAmountSelectorHint.run {
            if (amount == "unselected") {
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                typeface = AppFonts.getDefaultFont(context)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                typeface = AppFonts.getRegularFont(context)
            }
        }

        binding.autopayAmountListDivider.visibility = View.GONE

        // Accessibility focus goes back to the header, and its description switches to the
        // subtitle.
        binding.autopayAmountMainContainer.run {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            val string = context.getString(R.string.autopay_setup_details_amount_subtitle)
            accessibilityDelegate = DescriptionClickDelegate(string)
        }
    }

    /**
     * Matching uses contains, and MINIMUM_PAY is checked first, so a string holding both tokens
     * restores the minimum. A string holding neither changes nothing. This path does not check
     * isEnabled, and because it goes through selectAmount it fires the listener and collapses.
     */
    fun restoreAmount(restoredAmount: String) {
        when {
            restoredAmount.contains("MINIMUM_PAY") -> {
                selectAmount("MINIMUM_PAY")
            }
            restoredAmount.contains("FULL_PAY") -> {
                selectAmount("FULL_PAY")
            }
        }
    }

    private fun expand() {
        onExpandListener?.invoke()

        binding.autopayAmountSelectorTitle.apply {
            text = context.getString(R.string.autopay_setup_details_amount_title)
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            typeface = AppFonts.getRegularFont(context)
        }

        binding.autopayAmountSelectorHint.apply {
            // While the list is open, the hint always shows the generic subtitle, whatever is
            // selected.
            setText((R.string.autopay_setup_details_amount_subtitle))
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            typeface = AppFonts.getDefaultFont(context)
        }

        binding.autopayAmountSelectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
        binding.autopayAmountSelectorContainer.visibility = View.VISIBLE
        binding.autopayAmountListDivider.visibility = View.VISIBLE

        expanded = true
        announceForAccessibility(R.string.autopay_setup_details_amount_subtitle)
    }

    /**
     * Only the two known constants change the radio buttons. Any other string is still stored in
     * amount, and it fires no listener and does not collapse.
     */
    fun applyAmount(amountSelected:String) {
        if(amountSelected == "MINIMUM_PAY") {
            binding.autopayAmountBalanceRadioButton.isChecked = false
            binding.amountAutopayMinimumRadioButton.isChecked = true
        }
        if(amountSelected == "FULL_PAY") {
            binding.autopayAmountBalanceRadioButton.isChecked = true
            binding.amountAutopayMinimumRadioButton.isChecked = false
        }
        amount = amountSelected
    }

    //Listeners
    private fun onHeaderClicked(v: View) {
        toggle()
    }
    private fun onFullPayLabelClicked(v: View) {
        if (isEnabled) selectAmount("FULL_PAY")
    }
    private fun onFullPayRadioClicked(v: View) {
        if (isEnabled) selectAmount("FULL_PAY")
    }
    private fun onMinimumPayLabelClicked(v: View) {
        if (isEnabled) selectAmount("MINIMUM_PAY")
    }
    private fun onMinimumPayRadioClicked(v: View) {
        if (isEnabled) selectAmount("MINIMUM_PAY")
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        // Only the header's clickability follows the enabled state. The option handlers check
        // isEnabled themselves.
        binding.autopayAmountMainContainer.isClickable = isEnabled

        if (isEnabled) {
            // The enabled branch sets colours only and leaves the typefaces as they were.
            binding.autopayAmountSelectorTitle
                .setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            binding.autopayAmountSelectorHint
                .setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))

            binding.autopayAmountSelectorChevron.visibility = View.VISIBLE
        } else {
            binding.autopayAmountSelectorTitle.run {
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                typeface = AppFonts.getDefaultFont(context)
            }

            binding.autopayAmountSelectorHint.run {
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                typeface = AppFonts.getRegularFont(context)
            }

            binding.autopayAmountSelectorChevron.visibility = View.GONE
        }

    }

    /**
     * This sets the line shown under the full-balance option.
     */
    fun setStatementBalanceSubtitle(subtitle: String) {
        binding.amountBalanceTextSubtitle.text = subtitle
    }

    fun setTotalMinimumPaymentSubtitle(subtitle: String) {
        binding.minimumTextSubtitle.text = subtitle
    }

    companion object
}
