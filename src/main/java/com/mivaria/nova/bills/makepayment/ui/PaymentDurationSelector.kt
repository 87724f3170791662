/*
 * A collapsible ConstraintLayout where the user picks either an ongoing payment or a set number of
 * payments, and enters that number. Clicks on the header call toggleExpanded to switch between
 * expanded and collapsed. Clicks on either option's radio button or row go to selectOngoing or
 * selectNumberOfPayments. Each of these collapses the list, then shows or hides the number field.
 * The expanded and ongoing flags are the state that collapse, toggleExpanded and the public
 * getters read. expand does nothing until setOnExpandListener has been called, and collapse only
 * restyles once setOnCollapseListener has been called. Errors arrive through accept or showError,
 * and clearError removes them, which also happens as soon as the number is edited.
 */
package com.mivaria.nova.bills.makepayment.ui

import accessibility.DescriptionClickDelegate
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.PaymentDurationBinding
import app.callback.StringConsumer
import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.CanvasEditText
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.login.ui.InputErrorComponent
import app.views3.clearText
import app.views3.setTextColor2
import app.views3.setTypeface2
import app.fonts.AppFonts
import app.contacts.KeyboardUtils
import app.text.SpannableBuilder

/**
 * Implements StringConsumer so that an error message can be pushed in through accept.
 */
class PaymentDurationSelector(context: Context, attrs: AttributeSet?):
    ConstraintLayout(context, attrs),
    StringConsumer {

    /**
     * The binding's views are children of this selector itself, because inflate attaches them to
     * it in init.
     */
    private val binding: PaymentDurationBinding
    /**
     * While this is null, expand changes nothing.
     */
    private var expandListener: (() -> Unit)? = null
    /**
     * While this is null, collapse skips the chevron, visibility and label changes and only does
     * its accessibility steps.
     */
    private var collapseListener: (() -> Unit)? = null
    /**
     * Set true in expand and false in collapse; toggleExpanded reads it to decide which of the two
     * to call.
     */
    private var expanded: Boolean = false
    /**
     * Starts true, so until a choice is made the selector reports "ongoing" and collapse() shows
     * the ongoing paymentDurationHint.
     */
    private var ongoing = true

    init {
        binding = PaymentDurationBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // Must run after binding is assigned, because every listener reaches its views through it.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        with(binding) {
            paymentDurationMainContainer.setOnClickListener {
                this@PaymentDurationSelector.toggleExpanded()
            }
            // The radio button and its surrounding row both lead to the same selection, so a tap
            // anywhere on the row picks that option.
            paymentDurationOngoingRadioButton.setOnClickListener {
                this@PaymentDurationSelector.selectOngoing()
            }
            paymentDurationSetNumOfPaymentsRadioButton.setOnClickListener {
                this@PaymentDurationSelector.selectNumberOfPayments()
            }
            paymentDurationOngoingContainer.setOnClickListener {
                this@PaymentDurationSelector.selectOngoing()
            }
            paymentDurationSetNumOfPaymentsContainer.setOnClickListener {
                this@PaymentDurationSelector.selectNumberOfPayments()
            }

            numberOfPaymentsInputFieldContainer.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus) {
                    refreshInputField()
                }
            }
            // Sends the focus event from the input rather than from the container, so that
            // accessibility services land on the field itself.
            numberOfPaymentsInputFieldContainer.setOnClickListener {
                numberOfPaymentsInputField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }

            numberOfPaymentsInputField.addTextWatcher(
                PaymentDurationSelector.NumberInputTextWatcher(binding, this@PaymentDurationSelector, numberOfPaymentsInputField)
            )
            // Gaining focus shows the keyboard and uses the editing style. Losing focus goes
            // through refreshInputField, which hides the keyboard because the field no longer has
            // focus and styles by content.
            numberOfPaymentsInputField.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    highlightInputField()
                } else {
                    refreshInputField()
                }
            }
        }
    }

    private fun showPaymentFields() {
        with(binding) {
            numberOfPaymentsTitle.visibility = View.VISIBLE
            numberOfPaymentsInputField.visibility = View.VISIBLE
            numberOfPaymentsDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the soft keyboard and sets the editing style: title in the regular font at
     * HighEmphasis, input in the default font at MediumEmphasis. The returned field is not used by
     * the caller.
     */
    private fun highlightInputField(): CanvasEditText {
        with(binding) {
            KeyboardUtils.showSoftInput(this.numberOfPaymentsInputField)
            numberOfPaymentsTitle.run {
                setTypeface(AppFonts.getRegularFont(context))
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }
            numberOfPaymentsInputField.run {
                setTypeface2(AppFonts.getDefaultFont(context))
                setTextColor2(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }
            return numberOfPaymentsInputField
        }
    }

    /**
     * The collapsed styling used by collapse. The title is in the default font at MediumEmphasis
     * and the hint in the regular font at HighEmphasis, the reverse of styleSummaryLabels.
     */
    private fun styleHeaderLabels(): CanvasTextView {
        with(binding) {
            paymentDurationTitle.run {
                setTypeface(AppFonts.getDefaultFont(context))
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }
            paymentDurationHint.run {
                setTypeface(AppFonts.getRegularFont(context))
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }
            return paymentDurationHint
        }
    }

    /**
     * collapse runs before ongoing is updated, so it sets the hint from the previous choice. That
     * is why the hint is set again at the end, once ongoing is true.
     */
    private fun selectOngoing() {
        0.let {
            binding.paymentDurationOngoingRadioButton.setChecked(true)
            binding.paymentDurationSetNumOfPaymentsRadioButton.setChecked(false)

            collapse()
            clearInput()
            hidePaymentFields()

            ongoing = true
            binding.paymentDurationHint.setText(R.string.payment_duration_ongoing)
        }
    }

    /**
     * The expanded styling used by expand. The title is in the regular font at HighEmphasis and
     * the hint in the default font at MediumEmphasis.
     */
    private fun styleSummaryLabels(): CanvasTextView {
        with(binding) {
            paymentDurationTitle.run {
                setTypeface(AppFonts.getRegularFont(context))
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }
            paymentDurationHint.run {
                setTypeface(AppFonts.getDefaultFont(context))
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }
            return paymentDurationHint
        }
    }

    /**
     * The whole body runs only when an expand listener is set. The listener is called after
     * expanded becomes true but before the divider, labels and hint are updated. Any shown error
     * is cleared on expand.
     */
    private fun expand() {
        expandListener?.let {
            with(binding) {
                paymentDurationChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
                paymentDurationOngoingContainer.visibility = View.VISIBLE
                paymentDurationSetNumOfPaymentsOptionDivider?.visibility = View.VISIBLE
                paymentDurationSetNumOfPaymentsContainer.visibility = View.VISIBLE
                expanded = true
                it.invoke()
                paymentDurationOngoingOptionDivider.visibility = View.VISIBLE
                styleSummaryLabels()
                paymentDurationHint.setText(R.string.set_number_of_payments)
                clearError()
            }
        }
    }

    /**
     * Hides the keyboard only when the field has lost focus. An empty field emphasises the title;
     * a filled one emphasises the number. For example, after typing "12" the title turns to the
     * default font at MediumEmphasis and the input to the regular font at HighEmphasis.
     */
    private fun refreshInputField(): CanvasEditText {
        with(binding) {
            if (!numberOfPaymentsInputField.hasFocus()) KeyboardUtils.hideSoftInput(this.numberOfPaymentsInputField)
            numberOfPaymentsTitle.apply {
                if (numberOfPaymentsInputField.text.isNullOrEmpty()) {
                    setTypeface(AppFonts.getRegularFont(context))
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                } else {
                    setTypeface(AppFonts.getDefaultFont(context))
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }
            }
            numberOfPaymentsInputField.apply {
                if (text.isNullOrEmpty()) {
                    setTypeface2(AppFonts.getDefaultFont(context))
                    setTextColor2(ContextCompat.getColor(context, R.color.MediumEmphasis))
                } else {
                    setTypeface2(AppFonts.getRegularFont(context))
                    setTextColor2(ContextCompat.getColor(context, R.color.HighEmphasis))
                }
            }
            return numberOfPaymentsInputField
        }
    }

    /**
     * GONE rather than INVISIBLE, so the number section takes no space while hidden.
     */
    private fun hidePaymentFields() {
        with(binding) {
            numberOfPaymentsTitle.visibility = View.GONE
            numberOfPaymentsInputField.visibility = View.GONE
            numberOfPaymentsDivider?.visibility = View.GONE
        }
    }

    /**
     * Unlike expand, the listener is called before any view changes. The hint is picked from
     * ongoing as it stands at the time of the call.
     */
    private fun collapse() {
        collapseListener?.run {
            invoke()
            with(binding) {
                paymentDurationChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
                paymentDurationOngoingContainer.visibility = View.GONE
                paymentDurationSetNumOfPaymentsOptionDivider.visibility = View.GONE
                paymentDurationSetNumOfPaymentsContainer.visibility = View.GONE
                paymentDurationOngoingOptionDivider.visibility = View.GONE
                expanded = false
                styleHeaderLabels()

                if (ongoing) {
                    paymentDurationHint.setText(R.string.payment_duration_ongoing)
                } else {
                    paymentDurationHint.setText(R.string.set_number_of_payments)
                }

            }
        }

        // Runs even without a collapse listener. It moves accessibility focus back to the header
        // and attaches a DescriptionClickDelegate built from the "select another" talkback string.
        binding.paymentDurationMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        binding.paymentDurationMainContainer.accessibilityDelegate = DescriptionClickDelegate(
            context.getString(R.string.payment_duration_selector_talkback_select_another)
        )
    }

    /**
     * Mirrors selectOngoing, but keeps any number already typed and shows the number fields
     * instead of clearing them.
     */
    private fun selectNumberOfPayments() {
        binding.paymentDurationSetNumOfPaymentsRadioButton.setChecked(true)
        binding.paymentDurationOngoingRadioButton.setChecked(false)

        collapse()
        showPaymentFields()

        ongoing = false
        binding.paymentDurationHint.setText(R.string.set_number_of_payments)
    }

    /**
     * Marks the number title with the ErrorMessaging colour, shows the message in the validation
     * view and announces it.
     */
    fun showError(s: String?) {
        0.let {
            binding.numberOfPaymentsTitle.setTextColor(resources.getColor(R.color.ErrorMessaging))
            binding.paymentDurationValidationView.visibility = View.VISIBLE
            binding.paymentDurationValidationView.setText(s)
            announceForAccessibility(s)
        }
    }

    fun clearInput() { binding.numberOfPaymentsInputField.clearText() }

    /**
     * Also reached from header clicks, through the listener set in setupClickListeners.
     */
    @VisibleForTesting
    fun toggleExpanded() {
        // A disabled selector ignores header clicks entirely.
        if (!isEnabled) return
        if (!expanded) {
            expand()
            // The number field is hidden while the option list is open, whichever option was
            // chosen.
            hidePaymentFields()
        } else {
            collapse()
            // On collapse the number field comes back only if "set number of payments" was the
            // choice.
            if (ongoing) hidePaymentFields() else showPaymentFields()
        }
    }

    /**
     * The generic talkback_error string is always announced first. A non-null message then goes to
     * showError, which announces it as well; a null message produces only the generic
     * announcement.
     */
    override fun accept(s: String?) {
        announceForAccessibility(context.resources.getString(R.string.talkback_error))
        s?.let {
            showError(it)
        }
    }

    /**
     * Resets the title colour and hides the validation view. Its text is set to the unicode_space
     * string rather than left empty. The validation view is returned as an InputErrorComponent.
     */
    fun clearError(): InputErrorComponent {
        with(binding) {
            numberOfPaymentsTitle.setTextColor(resources.getColor(R.color.HighEmphasis))
            paymentDurationValidationView.visibility = View.GONE
            paymentDurationValidationView.setText(R.string.unicode_space)
            return paymentDurationValidationView
        }
    }

    /**
     * An empty field reads as 0; otherwise the text is parsed, so "12" yields 12.
     */
    val numOfPayments: Int
        get() = if (binding.numberOfPaymentsInputField.text.toString().length == 0) {
            0
        } else {
            binding.numberOfPaymentsInputField.text.toString().toInt()
        }

    /**
     * True from construction and after selectOngoing; false only after selectNumberOfPayments.
     */
    fun isOngoingSelected(): Boolean { return ongoing }

    /**
     * Disabling dims the hint and input to MediumEmphasis, disables the input and hides the
     * chevron. toggleExpanded then rejects header clicks through isEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            binding.paymentDurationHint.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            binding.numberOfPaymentsInputField.run {
                setTextColor2(ContextCompat.getColor(context, R.color.HighEmphasis))
                isEnabled = true
            }
            binding.paymentDurationChevron.visibility = View.VISIBLE
        } else {
            binding.paymentDurationHint.setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            binding.numberOfPaymentsInputField.run {
                setTextColor2(ContextCompat.getColor(context, R.color.MediumEmphasis))
                isEnabled = false
            }
            binding.paymentDurationChevron.visibility = View.GONE
        }
    }

    // Restyles the input and updates the container's talkback description as the number changes.
    class NumberInputTextWatcher(
        private val binding: PaymentDurationBinding,
        private val selector: PaymentDurationSelector,
        private val editText: CanvasEditText
    ) : TextWatcher {
        /**
         * On every change this restyles the input through the outer refreshInputField. It also
         * rebuilds the container's content description as the title text, a space, then the
         * number, so "6" gives title + space + "6". Finally it moves accessibility focus to the
         * container and attaches a delegate with the enter_number_of_payments string.
         */
        override fun afterTextChanged(s: Editable) {
            selector.refreshInputField()
            if (!binding.numberOfPaymentsInputField.hasFocus()) KeyboardUtils.hideSoftInput(binding.numberOfPaymentsInputField)
            val spannableBuilder = SpannableBuilder(editText.context)
            spannableBuilder.appendText(binding.numberOfPaymentsTitle.text.toString())
            spannableBuilder.appendString(R.string.unicode_space)
            spannableBuilder.appendText(
                    if (binding.numberOfPaymentsInputField.text.toString().isEmpty()) {
                        " "
                    } else {
                        binding.numberOfPaymentsInputField.text.toString()
                    }
            )
            binding.numberOfPaymentsInputFieldContainer.apply {
                contentDescription = spannableBuilder
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                accessibilityDelegate =
                        DescriptionClickDelegate(context.getString(R.string.enter_number_of_payments))
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        /**
         * Clears a visible error as soon as the user edits the number, before afterTextChanged
         * runs.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (binding.paymentDurationValidationView.visibility == View.VISIBLE) {
                selector.clearError()
            }
        }
    }

    /**
     * Passing null turns off collapse's restyling again.
     */
    fun setOnCollapseListener(listener: (() -> Unit)?) {
        collapseListener = listener
    }

    /**
     * Passing null turns expand back into a no-op.
     */
    fun setOnExpandListener(listener: (() -> Unit)?) {
        expandListener = listener
    }
}
