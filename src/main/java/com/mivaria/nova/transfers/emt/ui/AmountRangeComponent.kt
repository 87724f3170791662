/*
 * Lets the user enter a minimum and a maximum amount in two decimal fields, and reads them back as
 * BigDecimal or as MoneyAmount with the CAD currency resource. Each field switches between raw
 * editing text and a formatted display. Done or Go, closing the keyboard, or losing focus stores
 * the value as a two-decimal string and shows it through amountFormat. Gaining focus, or a tap
 * while formatted, puts the stored string back for editing. A shared text watcher limits each
 * field to 99999.99 and two fraction digits.
 */
package com.mivaria.nova.transfers.emt.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.log.Logger2
import app.payments.model.MoneyAmount
import app.text.SpannableBuilder
import app.ui.binding.AmountRangeBinding
import app.ui3.KeyboardUtils
import app.util.toCanadianLocale
import app.views3.setCursorVisible2
import app.views3.setHint3
import app.views3.setInputType2
import app.views3.setOnEditorActionListener2
import app.views3.setOnFocusChangeListener2
import app.views3.setOnKeyboardCloseListener2
import app.views3.setTextSize2
import app.views3.setTransparentBackground
import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.CanvasEditText
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class AmountRangeComponent : ConstraintLayout {

    /**
     * Built on first use by the AmountRangeProvider initializer; it renders stored amounts for
     * display and parses currency text inside the input filter.
     */
    private val amountFormat by lazy(AmountRangeProvider(this))

    /**
     * Not lazy: the layout is inflated and attached during property initialization, before init
     * configures the fields.
     */
    private val binding = AmountRangeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Upper bound checked after every edit; it is compared as a Double against parseAmount's
     * result.
     */
    private val maxInputLimit = 99999.99

    /**
     * Two-decimal strings written by formatMaxInput and formatMinInput; each stays null until its
     * field is first formatted.
     */
    private var maxAmountText: CharSequence? = null
    private var minAmountText: CharSequence? = null
    /**
     * Despite its name, this flag is true while the field shows formatted text. It stops a second
     * format pass and lets a click restore the raw text; gaining focus clears it.
     */
    private var maxEditing: Boolean = false
    private var minEditing: Boolean = false

    init {
        with(binding.minInputField) {
            setTransparentBackground()
            setTextSize2(18f)
            setInputType2(InputType.TYPE_CLASS_NUMBER.or(InputType.TYPE_NUMBER_FLAG_DECIMAL))
            // Returns false even after formatting, so the keyboard's default Done or Go handling
            // still runs.
            setOnEditorActionListener2 { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                ) {
                    setCursorVisible2(false)
                    formatMinInput()
                }
                false
            }
            setOnKeyboardCloseListener2(object : KeyboardUtils.Callback {
                override fun onCompleted() {
                    setCursorVisible2(false)
                    formatMinInput()
                }
            })
            setOnFocusChangeListener2 { _, isFocused ->
                when {
                    // Formats on blur only when the field isn't already formatted, so Done
                    // followed by a loss of focus formats once.
                    !isFocused && !minEditing -> {
                        setCursorVisible2(false)
                        formatMinInput()
                    }
                    isFocused -> {
                        // Clears the flag so the next Done, keyboard close or blur formats again,
                        // restores the stored plain string, and puts the cursor at its end.
                        minEditing = false
                        minAmountText?.let { setText(it) }
                        setCursorVisible2(true)
                        text?.let {
                            setSelection(it.length)
                        }
                    }
                }
            }
            setOnClickListener {
                // A tap on the formatted display reruns the focus-gained branch, so plain text is
                // restored even when the field already had focus.
                if (minEditing) {
                    onFocusChangeListener.onFocusChange(this, true)
                }
            }
            attachAmountFilter(this)
        }

        with(binding.maxInputField) {
            setTransparentBackground()
            setTextSize2(18f)
            setInputType2(InputType.TYPE_CLASS_NUMBER.or(InputType.TYPE_NUMBER_FLAG_DECIMAL))
            setOnEditorActionListener2 { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                ) {
                    setCursorVisible2(false)
                    formatMaxInput()
                }
                false
            }
            setOnKeyboardCloseListener2(object : KeyboardUtils.Callback {
                override fun onCompleted() {
                    setCursorVisible2(false)
                    formatMaxInput()
                }
            })
            setOnFocusChangeListener2 { _, isFocused ->
                when {
                    !isFocused && !maxEditing -> {
                        setCursorVisible2(false)
                        formatMaxInput()
                    }
                    isFocused -> {
                        maxEditing = false
                        maxAmountText?.let { setText(it) }
                        setCursorVisible2(true)
                        text?.let {
                            setSelection(it.length)
                        }
                    }
                }
            }
            setOnClickListener {
                if (maxEditing) {
                    onFocusChangeListener.onFocusChange(this, true)
                }
            }
            attachAmountFilter(this)
        }
    }

    private fun attachAmountFilter(inputField: CanvasEditText) {
        // Deleting inside afterTextChanged fires this watcher again on the shorter text, so each
        // pass removes at most one character and the next pass rechecks.
        inputField.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* no-op */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* no-op */
            }

            override fun afterTextChanged(s: Editable) {
                val parsedValue = parseAmount(s.toString())
                // Example: typing 100000 parses to more than 99999.99, so the last 0 is removed,
                // leaving 10000.
                if (parsedValue > maxInputLimit) {
                    s.delete(s.length - 1, s.length)
                }

                if (s.toString().contains(".") || s.toString().contains(",")) {
                    val index1 = s.toString().indexOf(".")
                    val index2 = s.toString().indexOf(",")
                    // Matches only when the text is exactly three characters past the separator,
                    // which one extra typed digit produces. For 1.234 the point is at 1 and the
                    // length is 5, so characters from index 4 are cut, leaving 1.23. The point is
                    // tested before the comma.
                    if (index1 != -1 && s.length == index1 + 3 + 1) {
                        s.delete(index1 + 3, s.length)
                    } else if (index2 != -1 && s.length == index2 + 3 + 1) {
                        s.delete(index2 + 3, s.length)
                    }
                }
            }
        })
    }

    /**
     * Returns early when the field is already formatted. Otherwise it parses the raw text, stores
     * it with two fraction digits (7,5 becomes 7.50 in a point locale), reads it back through
     * getMaxInput, and writes the display form into the field.
     */
    private fun formatMaxInput() {
        if (maxEditing) {
            return
        }
        maxAmountText = String.format(
                Locale.getDefault().toCanadianLocale(),
                "%1\$.2f",
                toDecimal(binding.maxInputField.text.toString())
        )
        setInputAmount(getMaxInput(), binding.maxInputField)
        // The flag is set only after setInputAmount has replaced the text.
        maxEditing = true
        // The event is sent from this component, not from the input field.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Returns null before the first format or when the stored string is empty. After a format pass
     * an empty field reads as 0, because toDecimal maps empty text to 0.
     */
    fun getMaxInput(): BigDecimal? {
        return maxAmountText?.let {
            if (it.isEmpty()) return@let null
            toDecimal(maxAmountText.toString())
        }
    }

    fun getMinInput(): BigDecimal? {
        return minAmountText?.let {
            if (it.isEmpty()) return@let null
            toDecimal(minAmountText.toString())
        }
    }

    /**
     * Same steps as formatMaxInput, applied to the minimum field and its own flag.
     */
    private fun formatMinInput() {
        if (minEditing) {
            return
        }
        minAmountText = String.format(
                Locale.getDefault().toCanadianLocale(),
                "%1\$.2f",
                toDecimal(binding.minInputField.text.toString())
        )
        setInputAmount(getMinInput(), binding.minInputField)
        minEditing = true
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * A comma or a point is read as the decimal separator. Empty or unparseable text gives 0, and the error
     * is logged.
     */
    private fun toDecimal(value: String): BigDecimal {
        var decimalAmt: BigDecimal
        try {
            decimalAmt =
                    BigDecimal(0)
            if (value.isNotEmpty()) {
                // NumberFormat.parse reads only the leading numeric part, so 12.5abc yields 12.5.
                // The Number's toString then becomes the BigDecimal.
                decimalAmt =
                        BigDecimal(NumberFormat.getInstance(Locale.US).parse(value.replace(',', '.')).toString())
            }
        } catch (nfe: NumberFormatException) {
            Logger2.e(nfe)
            decimalAmt = BigDecimal(0)
        } catch (pe: ParseException) {
            Logger2.e(pe)
            decimalAmt = BigDecimal(0)
        }
        return decimalAmt
    }

    /**
     * This passes 0 as defStyleAttr; the class has no one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun parseAmount(amount: String): Double {
        // Empty text gives 0.0 directly, and a null from amountFormat also ends as 0.0.
        val result: Double? = when {
            amount.isEmpty() -> {
                0.0
            }
            else -> {
                val temp = Regex(",").replace(amount, ".")
                try {
                    // The double is rendered as default-locale currency text and then parsed back
                    // by amountFormat.
                    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
                    val formattedString = format.format(temp.toDouble())
                    amountFormat.parseAmount(formattedString)

                } catch (illegalArgumentException: IllegalArgumentException) {
                    Logger2.e(illegalArgumentException)
                    0.0
                }
            }
        }
        return result ?: 0.0
    }

    /**
     * Replaces the field text with amountFormat's rendering, so the input filter watcher also runs
     * on the formatted text.
     */
    fun setInputAmount(amount: BigDecimal?, inputView: CanvasEditText) {
        val formattedValue = amountFormat.formatAmount(amount)
        val spannedValue = SpannableBuilder(context)
            .appendText(formattedValue)
        inputView.setText(spannedValue)
    }

    /**
     * Shows the message and turns both titles to the error color; clearErrorMessage hides the
     * message and restores the HighEmphasis color.
     */
    fun showErrorMessage(message: String) {
        with(binding.errorMessage) {
            setText(message)
            visibility = View.VISIBLE
        }
        binding.minTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.ErrorMessaging
            )
        )
        binding.maxTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.ErrorMessaging
            )
        )
    }

    fun clearErrorMessage() {
        binding.errorMessage.visibility = View.GONE
        binding.minTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.HighEmphasis
            )
        )
        binding.maxTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.HighEmphasis
            )
        )
    }

    /**
     * The amount is null until the maximum field has been formatted; the currency is read from
     * string resources.
     */
    fun getMaxInputAmount(): MoneyAmount {
        return MoneyAmount(getMaxInput(), resources.getString(R.string.cad_currency))
    }

    fun getMinInputAmount(): MoneyAmount {
        return MoneyAmount(getMinInput(), resources.getString(R.string.cad_currency))
    }

    /**
     * The hint uses the device's default-locale currency format, while stored values are formatted
     * with toCanadianLocale.
     */
    fun setMaxInputHint(placeHolder: Double) {
        val formattedValue = NumberFormat.getCurrencyInstance(Locale.getDefault()).format(placeHolder)

        with(binding.maxInputField) {
            setHint3(formattedValue)
        }
    }

    fun setMinInputHint(placeHolder: Double) {
        val formattedValue = NumberFormat.getCurrencyInstance(Locale.getDefault()).format(placeHolder)

        with(binding.minInputField) {
            setHint3(formattedValue)
        }
    }

}
