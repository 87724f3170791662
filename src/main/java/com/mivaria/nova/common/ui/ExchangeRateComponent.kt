/*
 * Shows a two-sided currency exchange form, a you-send amount and a they-receive amount, each
 * drawn as a formatted label over an editable input, plus exchange rate, fees and total rows.
 * Tapping a label hides it and opens its input, and gaining focus disables the other input and
 * starts shimmers on the rows that a new quote will replace. Leaving the input, an IME done or go
 * action, or the keyboard closing finishes that side once: the text is parsed, the label redrawn
 * and the registered listener called. The caller then binds a quote or an unavailable state, which
 * stops the shimmers, re-enables both inputs and clears the finished flags.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ExchangeRateComponentBinding
import app.callback.StringConsumer
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.contacts.KeyboardUtils
import ui.extensions.focusAndAnnounce
import app.fonts.AppFonts
import app.format.CurrencyFormatter
import app.ui3.KeyboardUtils as KeyboardObserver
import app.log.Logger2 as Logger
import app.payments.model.ExchangeQuote
import app.payments.model.MoneyAmount
import app.payments.CurrencyFlag
import app.di4.ResourceIds
import app.text.SpannableBuilder
import app.util.toCanadianLocale
import app.views3.clearText
import app.views3.setHint3 as setAmountHint
import app.views3.setOnEditorActionListener2 as setOnImeActionListener
import app.views3.setOnKeyboardCloseListener2 as setOnKeyboardCloseListener
import app.views3.setTransparentBackground
import java.math.BigDecimal
import java.util.Locale

class ExchangeRateComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), StringConsumer {

    /**
     * Inflated and attached to this FrameLayout as a property initializer, so every binding view
     * exists before init runs.
     */
    private val binding: ExchangeRateComponentBinding = ExchangeRateComponentBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * Formats every amount, rate and fee label drawn by this view.
     */
    private val amountFormatter: CurrencyFormatter = BankingApplication.from(context).mainComponent.stateStore

    private var locale: Locale

    private var feesTitle: String? = null

    /**
     * Digit cap for the you-send input when it has no decimal separator; set from the styled
     * attributes before the watcher that uses it is attached.
     */
    private var youSendMaxLength = DEFAULT_YOU_SEND_MAX_LENGTH

    /**
     * Currency drawn with the they-receive amount; replaced by each bound amount (empty when that
     * amount is null) or by setTheyReceiveCurrency.
     */
    private var theyReceiveCurrency: String = resources.getString(R.string.cad_currency)

    /**
     * Called once the they-receive input is finished and its label redrawn, so the parsed amount
     * is already readable.
     */
    private var theyReceiveAmountSetListener: (() -> Unit)? = null

    private var youSendAmountSetListener: (() -> Unit)? = null

    /**
     * Side opened last by tapping its label; the layout listener finishes this side when the
     * keyboard closes.
     */
    private var activeSide: Side = Side.YOU_SEND

    /**
     * Set when a side is finished so repeated focus, IME and keyboard-close callbacks finish it
     * only once; cleared by resetFlags.
     */
    private var youSendFinished = false

    private var theyReceiveFinished = false

    /**
     * Updated only by the layout listener, which is registered on API 33 and above.
     */
    private var keyboardVisible = false

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private enum class Side {
        YOU_SEND,
        THEY_RECEIVE
    }

    //View start --------------------------------------------------------------------------------//
    init {
        locale = Locale.getDefault().toCanadianLocale()

        readAttributes(attrs)
    }

    @Suppress("DEPRECATION")
    private fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, ResourceIds.exchangeRateComponentAttrs, 0, 0).apply {
            try {
                // Index 1 is the send length cap, falling back to 5; it must be read here, before
                // setUpYouSendSection attaches the digit watcher with it.
                youSendMaxLength = getInt(1, DEFAULT_YOU_SEND_MAX_LENGTH)
                setFeesTitle(getString(0))
            } finally {
                // The TypedArray is returned even if reading an attribute throws.
                recycle()
            }
        }

        // On API 33 and above keyboard closing is detected from layout changes; below that each
        // input registers a keyboard-close callback in its setup method instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The keyboard counts as shown while it covers more than 15% of the root view;
            // when it closes, the active input is finished.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                getWindowVisibleDisplayFrame(r)
                val screenHeight = rootView.height
                // Height hidden below the visible frame, e.g. a 2000 px root with a frame bottom
                // of 1200 px gives 800, above the 300 px threshold.
                val keypadHeight = screenHeight - r.bottom
                if (keypadHeight > screenHeight * 0.15F) {
                    // Only counts as opened while this view is visible and holds focus, so a
                    // keyboard raised for another field is not tracked.
                    if (!keyboardVisible && visibility == View.VISIBLE && hasFocus()) {
                        keyboardVisible = true
                    }
                } else {
                    if (keyboardVisible && visibility == View.VISIBLE) {
                        keyboardVisible = false
                        // Only the side last opened by a tap is finished, and the ensure methods
                        // skip it if it is already finished.
                        if (activeSide == Side.THEY_RECEIVE) {
                            ensureTheyReceiveFinished()
                        } else if (activeSide == Side.YOU_SEND) {
                            ensureYouSendFinished()
                        }
                    }
                }
            }

            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        // Each section installs both focus listeners through setFocusListenersEnabled; the later
        // call replaces the earlier pair.
        setUpYouSendSection()
        setUpTheyReceiveSection()
    }

    @Suppress("DEPRECATION")
    override fun onDetachedFromWindow() {
        // Mirrors the registration condition, so the listener is removed only where it was added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && layoutListener != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onDetachedFromWindow()
    }
    //View end ----------------------------------------------------------------------------------//

    //Exchange rate loading methods -------------------------------------------------------------//
    fun resetLoadingStates() {
        // Stops the four shimmers that the focus listeners start, leaving values, visibility and
        // the fees shimmer untouched.
        with(binding) {
            theyReceiveShimmer.stop()
            youSendShimmer.stop()
            exchangeRateShimmer.stop()
            totalShimmer.stop()
        }
    }

    fun bindExchangeRate(exchangeRate: ExchangeQuote, fees: MoneyAmount?, theyReceiveFees: MoneyAmount?) {
        // Focus listeners are removed while values and visibility change, so programmatic text and
        // focus changes neither finish a side nor restart shimmers.
        setFocusListenersEnabled(false)

        // Lets the next edit of either side be finished again after this quote.
        resetFlags()

        setExchangeRateText(
            exchangeRate.rate,
            exchangeRate.receiveAmount?.currency,
            exchangeRate.sendAmount?.currency
        )

        // The fee and total rows need both fee values; if either amount or its value is null, all
        // detail rows and their shimmers are hidden.
        if (fees?.value == null || theyReceiveFees?.value == null) {
            hideDetailViews()
        } else {
            setFeesText(fees.value, fees.currency)
            setTheyReceiveFees(theyReceiveFees.value, theyReceiveFees.currency)
            showDetailViews()
        }

        // Each call stops its shimmers, re-enables both inputs and shows either the amount label
        // or an empty input with a currency hint.
        setTheyReceiveAmountWithExchangeRate(exchangeRate.receiveAmount)
        setYouSendAmountWithExchangeRate(exchangeRate.sendAmount)

        // Reinstalling the listeners also hides the error banner and restores the title colours.
        setFocusListenersEnabled(true)
    }

    fun showUnavailable(youSend: MoneyAmount?, theyReceive: MoneyAmount?, fees: MoneyAmount?) {
        setFocusListenersEnabled(false)

        resetFlags()

        binding.exchangeRateValue.text = resources.getString(R.string.common_unavailable)

        if (fees != null) {
            binding.feesTitle.visibility = View.VISIBLE
            setFeesText(fees.value, fees.currency)
        }

        binding.totalValue.text = resources.getString(R.string.common_unavailable)
        // Every detail row and shimmer is shown even when fees is null, leaving the fee value as
        // it was last set.
        showDetailViews()

        setTheyReceiveAmountWithExchangeRate(theyReceive)
        setYouSendAmountWithExchangeRate(youSend)

        setFocusListenersEnabled(true)
    }

    //Reset methods -----------------------------------------------------------------------------//
    private fun resetFlags() {
        youSendFinished = false
        theyReceiveFinished = false
    }

    /**
     * Hides the error banner and restores both titles to normal colour; amount label colours are
     * left to the style methods and click handlers.
     */
    fun clearErrorState() {
        binding.errorComponent.visibility = View.GONE

        binding.youSendTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        binding.theyReceiveTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
    }

    // Helpers to manipulate view start ---------------------------------------------------------- //
    private fun setExchangeRateText(exchangeRate: BigDecimal?, receiveCurrency: String?, sendCurrency: String?) {
        // Fills the resource format with 1 unit of the receive currency and the rate to 8 decimals
        // in the send currency, then shrinks the currency codes to 0.857 of the text size.
        val exchangeRateText = SpannableBuilder(context)
            .appendText(
                resources.getString(
                    R.string.imm_exchange_rate_component_value_formatted,
                    amountFormatter.formatNullableCurrency(1.0, receiveCurrency),
                    receiveCurrency,
                    amountFormatter.formatWithDecimals(exchangeRate, sendCurrency, EXCHANGE_RATE_DECIMAL_POINTS),
                    sendCurrency
                )
            )
            .applySpanToText(receiveCurrency, RelativeSizeSpan(DETAILS_SPAN_SIZE))
            .applySpanToText(sendCurrency, RelativeSizeSpan(DETAILS_SPAN_SIZE))

        binding.exchangeRateValue.text = exchangeRateText
    }

    private fun setFeesText(feesValue: BigDecimal?, feesCurrency: String?) {
        // compareTo ignores scale, so 0 and 0.00 both show the waived text; a null value yields
        // null here and goes to the formatted branch.
        val text = if (feesValue?.compareTo(ZERO) == 0) {
            resources.getString(R.string.fees_waived)
        } else {
            SpannableBuilder(context)
                .appendText(
                    resources.getString(
                        R.string.exchange_rate_component_fees_formatted,
                        amountFormatter.formatWithCurrency(feesValue, feesCurrency),
                        feesCurrency
                    )
                )
                .applySpanToText(feesCurrency, RelativeSizeSpan(DETAILS_SPAN_SIZE))
        }

        binding.feesValue.text = text
    }

    /**
     * Fills the total row, not the fee row, with the receive-side fee amount and currency.
     */
    private fun setTheyReceiveFees(feesValue: BigDecimal?, feesCurrency: String?) {
        val text = SpannableBuilder(context)
            .appendText(
                resources.getString(
                    R.string.exchange_rate_component_fees_formatted,
                    amountFormatter.formatWithCurrency(feesValue, feesCurrency),
                    feesCurrency
                )
            )
            .applySpanToText(feesCurrency, RelativeSizeSpan(DETAILS_SPAN_SIZE))

        binding.totalValue.text = text
    }

    /**
     * Set from the styled attribute at index 0, kept in a field as well as shown.
     */
    private fun setFeesTitle(feesTitle: String?) {
        this.feesTitle = feesTitle

        binding.feesTitle.text = feesTitle
    }

    /**
     * Hides the fee and total titles, values and shimmers together; showDetailViews is its exact
     * reverse.
     */
    private fun hideDetailViews() {
        binding.feesTitle.visibility = View.GONE
        binding.totalTitle.visibility = View.GONE

        binding.totalValue.visibility = View.GONE
        binding.feesValue.visibility = View.GONE

        binding.feesShimmer.visibility = View.GONE
        binding.totalShimmer.visibility = View.GONE
    }

    private fun showDetailViews() {
        binding.feesTitle.visibility = View.VISIBLE
        binding.totalTitle.visibility = View.VISIBLE

        binding.totalValue.visibility = View.VISIBLE
        binding.feesValue.visibility = View.VISIBLE

        binding.feesShimmer.visibility = View.VISIBLE
        binding.totalShimmer.visibility = View.VISIBLE
    }

    /**
     * Used as the empty-input hint: the amount label for zero in that currency.
     */
    private fun buildCurrencyLabel(currency: String?): SpannableBuilder {
        return buildAmountLabel(ZERO, currency)
    }

    /**
     * Formatted amount, the space resource and the currency code, with the code shrunk to 0.75 of
     * the text size.
     */
    private fun buildAmountLabel(amount: BigDecimal?, currency: String?): SpannableBuilder {
        return SpannableBuilder(context)
            .appendText(amountFormatter.formatWithCurrency(amount, currency) +
                    resources.getString(R.string.unicode_space) +
                    currency
            )
            .applySpanToText(currency, RelativeSizeSpan(DEFAULT_SPAN_SIZE))
    }

    private fun getCurrencyDrawable(currency: String?): Drawable? {
        return ResourcesCompat.getDrawable(resources, CurrencyFlag.getFlagRes(currency), null)
    }

    //Input views flows methods -----------------------------------------------------------------//
    fun setFocusListenersEnabled(isEnabled: Boolean) {
        // Gaining focus locks the other input and shimmers over the rows a new quote replaces;
        // losing focus with text finishes that side.
        if (isEnabled) {
            binding.youSendAmount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // A blank input is not finished on focus loss, so nothing is reported for it.
                    if (!binding.youSendAmount.text.toString().isEmpty()) {
                        onYouSendEditorAction()
                    }
                } else {
                    binding.theyReceiveAmount.isEnabled = false
                    binding.youSendDivider.visibility = View.VISIBLE
                    binding.theyReceiveDivider.visibility = View.GONE
                    // Shimmers take the labels' current measured sizes so they cover what they
                    // stand in for; they stop when an amount is bound or resetLoadingStates runs.
                    binding.theyReceiveShimmer.startWithSize(
                        binding.theyReceiveAmountDisplay.measuredWidth,
                        binding.theyReceiveAmountDisplay.measuredHeight
                    )
                    binding.exchangeRateShimmer.startWithSize(
                        binding.exchangeRateValue.measuredWidth,
                        binding.exchangeRateValue.measuredHeight
                    )
                    binding.totalShimmer.startWithSize(
                        binding.totalValue.measuredWidth,
                        binding.totalValue.measuredHeight
                    )
                }
            }

            // Runs after each listener install, so enabling also hides the error banner.
            clearErrorState()

            binding.theyReceiveAmount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (!binding.theyReceiveAmount.text.toString().isEmpty()) {
                        onTheyReceiveEditorAction()
                    }
                } else {
                    binding.youSendAmount.isEnabled = false
                    binding.theyReceiveDivider.visibility = View.VISIBLE
                    binding.youSendDivider.visibility = View.GONE
                    // Mirror of the send branch: here the send label shimmers while the receive
                    // side is edited.
                    binding.youSendShimmer.startWithSize(
                        binding.youSendAmountDisplay.measuredWidth,
                        binding.youSendAmountDisplay.measuredHeight
                    )
                    binding.exchangeRateShimmer.startWithSize(
                        binding.exchangeRateValue.measuredWidth,
                        binding.exchangeRateValue.measuredHeight
                    )
                    binding.totalShimmer.startWithSize(
                        binding.totalValue.measuredWidth,
                        binding.totalValue.measuredHeight
                    )
                }
            }

            clearErrorState()
        } else {
            // With both listeners removed, programmatic focus and visibility changes run without
            // finishing either side.
            binding.youSendAmount.onFocusChangeListener = null
            binding.theyReceiveAmount.onFocusChangeListener = null
        }
    }

    private fun setTheyReceiveAmountWithExchangeRate(amount: MoneyAmount?) {
        // A null amount stores an empty currency.
        theyReceiveCurrency = amount?.currency ?: ""

        with(binding) {
            theyReceiveShimmer.stop()
            exchangeRateShimmer.stop()
            totalShimmer.stop()

            theyReceiveAmount.isEnabled = true
            youSendAmount.isEnabled = true

            // Kotlin != uses equals, which compares scale: a null amount or value, or a zero such
            // as 0.00, takes this branch and is drawn as a label; only a scale-0 zero shows the
            // empty input.
            if (amount?.value != BigDecimal.ZERO) {
                setTheyReceiveAmount(amount?.value ?: ZERO, amount?.currency ?: "")
                applyTheyReceiveInput(amount?.value ?: ZERO)
            } else {
                // Here amount is non-null, since only a non-null value can equal zero.
                styleTheyReceiveAmount(amount.value)
                theyReceiveAmount.clearText()
                theyReceiveAmount.setAmountHint(buildCurrencyLabel(amount.currency))
                theyReceiveAmount.visibility = View.VISIBLE
                theyReceiveAmountDisplay.visibility = View.INVISIBLE
                receiveCurrencyFlag.setImageDrawable(getCurrencyDrawable(amount.currency))
            }
        }
    }

    fun setTheyReceiveAmount(theyReceiveAmount: BigDecimal, theyReceiveCurrency: String) {
        val amountSpannableLabel = buildAmountLabel(theyReceiveAmount, theyReceiveCurrency)

        // stripTrailingZeros with toPlainString keeps the input short and free of exponents, e.g.
        // 1250.50 becomes 1250.5 and 100 stays 100.
        binding.theyReceiveAmount.setText(theyReceiveAmount.stripTrailingZeros().toPlainString())
        binding.theyReceiveAmountDisplay.apply {
            text = amountSpannableLabel
            // The spanned label also serves as the accessibility text.
            contentDescription = amountSpannableLabel
        }
        binding.receiveCurrencyFlag.setImageDrawable(getCurrencyDrawable(theyReceiveCurrency))
    }

    private fun finishTheyReceiveInput() {
        // The flag is set first, so focus-loss or keyboard-close callbacks raised while finishing
        // return through the ensure guard.
        theyReceiveFinished = true

        // Whatever is typed is used; empty or unparsable text becomes zero and is still drawn and
        // reported.
        val theyReceiveAmount = getTheyReceiveAmountValue()
        setTheyReceiveAmount(theyReceiveAmount, theyReceiveCurrency)
        applyTheyReceiveInput(theyReceiveAmount)

        // Errors clear only for a positive amount; a zero keeps any error shown.
        if (theyReceiveAmount > ZERO) clearErrorState()

        // The listener runs after the label is redrawn, so reading theyReceiveBigDecimalAmount
        // inside it returns this value.
        theyReceiveAmountSetListener?.invoke()

        with(binding.theyReceiveAmount) {
            // The input stays disabled until a quote or unavailable state is bound, or setError
            // re-enables it.
            isEnabled = false
            focusAndAnnounce()
        }
    }

    /**
     * Only stores the code; labels and hints pick it up on their next draw, such as in
     * resetInputs.
     */
    fun setTheyReceiveCurrency(currency: String) {
        theyReceiveCurrency = currency
    }

    /**
     * Clears both amount inputs, resetting each to zero when it held an amount
     * or, for the they-receive side, when the currency changed.
     */
    fun resetInputs(previousTheyReceiveCurrency: String) {
        // Reset only when a value was entered or the currency changed, e.g. an empty input with an
        // unchanged currency keeps its current label.
        val amount = getTheyReceiveAmountValue()
        if (amount != ZERO || previousTheyReceiveCurrency != theyReceiveCurrency) {
            setTheyReceiveAmount(ZERO, theyReceiveCurrency)
            styleTheyReceiveAmount(ZERO)
            binding.theyReceiveAmount.visibility = View.INVISIBLE
        }
        with(binding.theyReceiveAmount) {
            clearText()
            setAmountHint(buildCurrencyLabel(theyReceiveCurrency))
        }

        if (getYouSendAmountValue() != ZERO) {
            // The send side is always reset in the CAD currency resource.
            setYouSendAmount(ZERO, resources.getString(R.string.cad_currency))
            styleYouSendAmount(ZERO)
            binding.youSendAmount.visibility = View.INVISIBLE
        }
        with(binding.youSendAmount) {
            clearText()
            setAmountHint(buildCurrencyLabel(resources.getString(R.string.cad_currency)))
        }
    }

    /**
     * Parsed from the input text on each read, so it follows unfinished typing too; empty or
     * invalid text yields zero.
     */
    val theyReceiveBigDecimalAmount: MoneyAmount get() {
        return MoneyAmount(getTheyReceiveAmountValue(), theyReceiveCurrency)
    }

    /**
     * Always in the CAD currency resource, whatever currency the last quote sent.
     */
    val youSendAmount: MoneyAmount get() {
        return MoneyAmount(getYouSendAmountValue(), resources.getString(R.string.cad_currency))
    }

    fun getTheyReceiveCurrency(): String {
        return theyReceiveCurrency
    }

    private fun styleTheyReceiveAmount(theyReceiveAmount: BigDecimal?) {
        with(binding) {
            // Zero dims the amount and emphasises the title; any other value, including null or a
            // scaled zero like 0.00 under equals, gets the reverse.
            if (theyReceiveAmount == ZERO) {
                with(theyReceiveAmountDisplay) {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }

                with(theyReceiveTitle) {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }
            } else {
                with(theyReceiveAmountDisplay) {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }

                with(theyReceiveTitle) {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }
            }
        }
    }

    private fun setUpTheyReceiveSection() {
        binding.theyReceiveAmount.apply {
            setTransparentBackground()

            setAmountHint(buildCurrencyLabel(resources.getString(R.string.cad_currency)))

            // Receive input: up to 20 characters without a separator, two after it.
            addDecimalLimit(getInputField(), MAX_THEY_RECEIVE_LENGTH, 2)

            // Returning false leaves the IME action to its default handling after the side is
            // finished.
            setOnImeActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    onTheyReceiveEditorAction()
                }
                false
            }
        }

        // Below API 33 the keyboard-close callback finishes this side; on 33 and above the layout
        // listener does it through activeSide.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            binding.theyReceiveAmount.setOnKeyboardCloseListener(object : KeyboardObserver.Callback {
                override fun onCompleted() {
                    onTheyReceiveEditorAction()
                }
            })
        }

        binding.theyReceiveAmountDisplay.setOnClickListener {
            // isEnabled here is the component's state, so a disabled component ignores taps.
            if (!isEnabled) return@setOnClickListener

            // Remembered for the layout listener, which finishes this side when the keyboard
            // closes.
            activeSide = Side.THEY_RECEIVE

            // All titles and labels return to normal colour, undoing the colours set by setError
            // before editing starts.
            binding.youSendTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            binding.youSendAmountDisplay.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            binding.theyReceiveTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            binding.theyReceiveAmountDisplay.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            clearErrorState()

            focusTheyReceiveInput()
        }

        setFocusListenersEnabled(true)
    }

    private fun setUpYouSendSection() {
        binding.youSendAmount.apply {
            setTransparentBackground()

            setAmountHint(buildCurrencyLabel(resources.getString(R.string.cad_currency)))

            // The send cap comes from the styled attribute, defaulting to 5, with two decimals.
            addDecimalLimit(getInputField(), youSendMaxLength, 2)

            setOnImeActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    onYouSendEditorAction()
                }
                false
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            binding.youSendAmount.setOnKeyboardCloseListener(object : KeyboardObserver.Callback {
                override fun onCompleted() {
                    onYouSendEditorAction()
                }
            })
        }

        setFocusListenersEnabled(true)

        binding.youSendAmountDisplay.setOnClickListener {
            if (!isEnabled) return@setOnClickListener

            activeSide = Side.YOU_SEND

            binding.youSendTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            binding.youSendAmountDisplay.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            binding.theyReceiveTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            binding.theyReceiveAmountDisplay.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            clearErrorState()

            focusYouSendInput()
        }
    }

    private fun setYouSendAmountWithExchangeRate(amount: MoneyAmount?) {
        with(binding) {
            youSendShimmer.stop()
            exchangeRateShimmer.stop()
            totalShimmer.stop()

            youSendAmount.isEnabled = true
            theyReceiveAmount.isEnabled = true

            // Same scale-sensitive check as the receive side; the zero branch also reapplies the
            // transparent background.
            if (amount?.value != BigDecimal.ZERO) {
                setYouSendAmount(amount?.value ?: ZERO, amount?.currency ?: "")
                applyYouSendInput(amount?.value ?: ZERO)
            } else {
                styleYouSendAmount(amount.value)
                youSendAmount.clearText()
                youSendAmount.setAmountHint(buildCurrencyLabel(amount.currency))
                youSendAmount.visibility = View.VISIBLE
                youSendAmount.setTransparentBackground()
                youSendAmountDisplay.visibility = View.INVISIBLE
                sendCurrencyFlag.setImageDrawable(getCurrencyDrawable(amount.currency))
            }
        }
    }

    fun setYouSendAmount(youSendAmount: BigDecimal, youSendAmountCurrency: String) {
        val amountSpannableLabel = buildAmountLabel(youSendAmount, youSendAmountCurrency)

        // Unlike the receive side this uses toString, so the scale shows, e.g. 12.50 stays 12.50.
        binding.youSendAmount.setText(youSendAmount.toString())
        binding.youSendAmountDisplay.apply {
            text = amountSpannableLabel
            contentDescription = amountSpannableLabel
        }
        binding.sendCurrencyFlag.setImageDrawable(getCurrencyDrawable(youSendAmountCurrency))
    }

    private fun finishYouSendInput() {
        youSendFinished = true

        val youSendAmount = getYouSendAmountValue()
        // The finished value is always drawn with the CAD currency resource.
        setYouSendAmount(youSendAmount, resources.getString(R.string.cad_currency))
        applyYouSendInput(youSendAmount)

        if (youSendAmount > ZERO) clearErrorState()

        youSendAmountSetListener?.invoke()

        with(binding.youSendAmount) {
            isEnabled = false
            focusAndAnnounce()
        }
    }

    private fun styleYouSendAmount(youSendAmount: BigDecimal?) {
        with(binding) {
            if (youSendAmount == ZERO) {
                with(youSendAmountDisplay) {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }

                with(youSendTitle) {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }
            } else {
                with(youSendAmountDisplay) {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }

                with(youSendTitle) {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }
            }
        }
    }

    private fun focusTheyReceiveInput() {
        with(binding) {
            // A zero value clears the field so typing starts blank rather than after a 0.
            if (getTheyReceiveAmountValue() == BigDecimal(0)) {
                theyReceiveAmount.clearText()
            }
            theyReceiveAmountDisplay.visibility = View.INVISIBLE
            theyReceiveAmount.visibility = View.VISIBLE
            theyReceiveAmount.requestFocus()
            theyReceiveAmount.apply {
                // Cursor goes to the end of any kept text.
                setSelection(text?.length ?: 0)

                // Posted so the keyboard is requested after the focus and visibility changes above
                // are processed.
                post {
                    KeyboardUtils.showSoftInput(this)
                }
            }
        }
    }

    private fun focusYouSendInput() {
        with(binding) {
            if (getYouSendAmountValue() == ZERO) {
                youSendAmount.clearText()
            }
            youSendAmountDisplay.visibility = View.INVISIBLE
            youSendAmount.visibility = View.VISIBLE
            youSendAmount.requestFocus()
            youSendAmount.apply {
                setSelection(text?.length ?: 0)

                post {
                    KeyboardUtils.showSoftInput(this)
                }
            }
        }
    }

    private fun applyTheyReceiveInput(theyReceiveAmount: BigDecimal) {
        // Hides the keyboard and swaps the input back to its label, styled for the value.
        KeyboardUtils.hideSoftInput(binding.theyReceiveAmount)
        styleTheyReceiveAmount(theyReceiveAmount)
        with(binding) {
            theyReceiveAmountDisplay.visibility = View.VISIBLE
            this.theyReceiveAmount.visibility = View.INVISIBLE
        }
    }

    private fun applyYouSendInput(youSendAmount: BigDecimal) {
        KeyboardUtils.hideSoftInput(binding.youSendAmount)
        styleYouSendAmount(youSendAmount)
        with(binding) {
            youSendAmountDisplay.visibility = View.VISIBLE
            this.youSendAmount.visibility = View.INVISIBLE
        }
    }

    private fun getTheyReceiveAmountValue(): BigDecimal {
        return parseAmount(binding.theyReceiveAmount.text.toString())
    }

    private fun getYouSendAmountValue(): BigDecimal {
        return parseAmount(binding.youSendAmount.text.toString())
    }

    /**
     * Accepts a comma separator, e.g. "12,5" parses as 12.5; empty text gives zero, and unparsable
     * text such as a lone separator is logged and gives zero.
     */
    private fun parseAmount(amount: String): BigDecimal {
        return try {
            if (amount.isNotEmpty()) BigDecimal(amount.replace(',', '.')) else ZERO
        } catch (e: NumberFormatException) {
            Logger.e(e)
            ZERO
        }
    }

    fun setOnTheyReceiveAmountSetListener(onTheyReceiveAmountSetListener: () -> Unit) {
        this.theyReceiveAmountSetListener = onTheyReceiveAmountSetListener
    }

    fun setOnYouSendAmountSetListener(onYouSendAmountSetListener: () -> Unit) {
        youSendAmountSetListener = onYouSendAmountSetListener
    }

    private fun onTheyReceiveEditorAction() {
        ensureTheyReceiveFinished()
    }

    private fun onYouSendEditorAction() {
        ensureYouSendFinished()
    }

    /**
     * Each call adds another watcher rather than replacing one; each field gets one from its setup
     * method.
     */
    private fun addDecimalLimit(editText: EditText, maxLength: Int, maxDecimalDigits: Int) {
        editText.addTextChangedListener(DecimalLimitWatcher(maxLength, maxDecimalDigits))
    }

    /**
     * Shared by focus loss, IME actions and keyboard close, so the flag alone decides whether
     * finishing runs.
     */
    private fun ensureTheyReceiveFinished() {
        if (theyReceiveFinished.not()) {
            finishTheyReceiveInput()
        }
    }

    private fun ensureYouSendFinished() {
        if (youSendFinished.not()) {
            finishYouSendInput()
        }
    }

    /**
     * Shows the message with a caution icon, marks both titles in the error colour and dims both
     * amount labels.
     */
    fun setError(errorMessage: String?) {
        with(binding) {
            errorComponent.apply {
                setMessage(errorMessage)
                setMessageTextColor(R.color.ErrorMessaging)
                setMessageIcon(
                    R.drawable.icon_caution
                )
                visibility = View.VISIBLE
            }

            with(youSendTitle) {
                typeface = AppFonts.getRegularFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
            }

            with(youSendAmountDisplay) {
                typeface = AppFonts.getDefaultFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }

            with(theyReceiveTitle) {
                typeface = AppFonts.getRegularFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
            }

            with(theyReceiveAmountDisplay) {
                typeface = AppFonts.getDefaultFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }

            // If the receive label contains the zero label for the current currency, it is hidden
            // and both finished flags cleared, so either side can be finished again.
            if (!theyReceiveAmountDisplay.text.isNullOrEmpty() &&
                theyReceiveAmountDisplay.text.toString()
                    .contains(buildAmountLabel(BigDecimal(0), theyReceiveCurrency).toString())
            ) {
                theyReceiveAmountDisplay.visibility = View.INVISIBLE
                resetFlags()
            }

            // Both inputs are re-enabled so either side can be edited after the error.
            theyReceiveAmount.isEnabled = true
            youSendAmount.isEnabled = true
        }
    }

    /**
     * Entry point as a StringConsumer; null is ignored, so this never clears a shown error.
     */
    override fun accept(errorMessage: String?) {
        if (errorMessage != null) {
            setError(errorMessage)
        }
    }

    companion object {
        /**
         * The send default applies only when the styled attribute is absent; the receive cap is
         * fixed.
         */
        private const val DEFAULT_YOU_SEND_MAX_LENGTH = 5
        private const val MAX_THEY_RECEIVE_LENGTH = 20
        /**
         * Scale 0, so equals matches BigDecimal.ZERO and a parsed "0" but not a parsed "0.00".
         */
        private val ZERO = BigDecimal(0)
        private const val EXCHANGE_RATE_DECIMAL_POINTS = 8
        /**
         * Relative text sizes for currency codes: amount labels use the first, rate and fee rows
         * the second.
         */
        private const val DEFAULT_SPAN_SIZE = 0.75f
        private const val DETAILS_SPAN_SIZE = 0.857f
    }
}
