/*
 * Runs a two-field currency exchange form: a send amount and a receive amount, each shown either
 * as a formatted read-only display or as an editable input, plus the quoted rate and a countdown
 * until the quote expires. Callers push results in through setExchangeRate, setExchangeRateResult,
 * setError or accept. Registered callbacks tell them when the user finishes an amount, asks for a
 * refresh, toggles the timer or lets the rate expire. Typing an amount can start shimmers on the
 * opposite field and the rate, while finishing a field formats it, disables its input and fires
 * its callback, guarded by finished flags until the next result clears them. rateExpiryState picks
 * which expiry label shows, and each state change cancels the running CountDownTimer, so only
 * setRateExpiryValue or a reattach starts a new countdown.
 */
package com.mivaria.nova.common.ui

import timber.log.Timber
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import app.callback.StringConsumer
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxResponseUiModel as RealTimeExchangeRateResult
import com.mivaria.nova.ui.components.ShimmerComponent
import app.ui.binding.ExchangeRateComponentBinding2
import app.views3.clearText
import app.views3.getInputField2
import app.views3.setHint3
import app.views3.setOnEditorActionListener2
import app.views3.setOnKeyboardCloseListener2
import app.views3.setTransparentBackground
import app.ui.Status
import app.payments.CurrencyFlag
import app.fonts.AppFonts
import app.format.CurrencyFormatter
import app.format.IsoDateTimeFormat
import app.format.LocalizedDateFormat
import app.contacts.KeyboardUtils
import app.ui3.KeyboardUtils as KeyboardCloseDetector
import app.payments.model.MoneyAmount
import app.payment.Currency
import app.text.SpannableBuilder
import app.ui2.ExpiryTimeCalculator
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Also serves as a StringConsumer, so a plain string callback can push error messages straight
 * into setError through accept.
 */
class TransferExchangeRateComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), StringConsumer {

    /**
     * Guards that stop a field from being finished twice, for example by an IME action followed by
     * a keyboard close. They stay true until resetFinishedFlags runs.
     */
    private var youSendFinished = false
    private var theyReceiveFinished = false
    /**
     * Set only by onLayoutChanged, which is registered only on API 33 and above, so below that
     * level this stays false and typing never starts a shimmer.
     */
    private var keyboardVisible = false
    /**
     * Kept so attach and detach can remove the same listener instance that setUpViews registered.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var expiryTimer: CountDownTimer? = null
    /**
     * Absolute end of the current countdown on the SystemClock.elapsedRealtime scale, which
     * wall-clock changes do not affect. onAttachedToWindow uses it to resume the countdown.
     */
    private var expiryDeadline: Long = 0L

    private val binding: ExchangeRateComponentBinding2 = ExchangeRateComponentBinding2.inflate(LayoutInflater.from(context), this)

    private val amountFormat: CurrencyFormatter by lazy { CurrencyFormatter() }

    private var theyReceiveAmountSetCallback: Function0<Unit> = {}
    private var youSendAmountSetCallback: Function0<Unit> = {}

    /**
     * Replaced by whichever of setTheyReceiveCallbacks or setYouSendCallbacks ran last, so a
     * refresh repeats the request path of that last registration.
     */
    private var refreshRateCallback: Function0<Unit> = {}

    private var rateExpireCallback: Function0<Unit> = {}

    private var showTimerCallback: Function0<Unit> = {}

    private var hideTimerCallback: Function0<Unit> = {}

    /**
     * Currency of the receive side. setTheyReceiveAmountWithExchangeRate overwrites it, and it
     * becomes empty when that call gets a null amount or currency.
     */
    private var currencyCode: String = resources.getString(R.string.cad_currency)

    /**
     * Tells onLayoutChanged which field to finish when the keyboard closes. DEFAULT means neither
     * field.
     */
    private var lastEditedField: FocusedField = FocusedField.DEFAULT

    /**
     * Holds the latest countdown description, rebuilt on every tick and blanked when the timer
     * finishes. Until the first tick it is empty, so toggling then announces nothing.
     */
    private var timerVisibleAnnouncement: String = ""

    private var timerHiddenAnnouncement: String = ""

    private var rateExpiryState: Status = Status.DEFAULT

    /**
     * Starts true, so an active quote shows the live countdown until the user hides it.
     */
    private var timerVisible: Boolean = true

    private val apiResponseDateTimeFormat: IsoDateTimeFormat by lazy { IsoDateTimeFormat() }
    private val shortDateFormat: LocalizedDateFormat by lazy { LocalizedDateFormat() }

    // Limits the input to maxDigits whole digits and places decimals, and starts the shimmer of the other amount
    private val amountInputWatcherAttacher: (EditText, Int, Int) -> Unit = { inputField: EditText, maxDigits: Int, places: Int ->
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            // Each pass removes at most one character. Editing the Editable here fires
            // afterTextChanged again, so the limit check repeats on the shortened text.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // The position just after the first '.', or failing that the first ',', where
                    // 0 means no separator. Example: "12.345" gives 3.
                    var decimalIndex = it.toString().indexOf(".") + 1
                    if (decimalIndex == 0) {
                        decimalIndex = it.toString().indexOf(",") + 1
                    }
                    val length = it.length
                    // With no separator only the digit count is capped: "123456789" with maxDigits
                    // 8 loses its last character and becomes "12345678". With a separator,
                    // "12.345" has 6 - 3 = 3 decimals, more than 2, so it becomes "12.34".
                    if (decimalIndex == 0) {
                        if (length > maxDigits) {
                            it.delete(length - 1, length)
                        }
                    } else if (length - decimalIndex > places) {
                        it.delete(length - 1, length)
                    }
                    // The field's own value being edited makes the opposite value stale, so the
                    // other amount and the rate start shimmering until a new result arrives.
                    if (isAmountValid(it.toString())) {
                        if (inputField == binding.youSendAmount.getInputField()) {
                            showTheyReceiveShimmer()
                        } else if (inputField == binding.theyReceiveAmount.getInputField()) {
                            showYouSendShimmer()
                        }
                    }
                }
            }
        })
    }

    /**
     * Listeners, hints and the expired-rate link are wired once at construction, before any result
     * is shown.
     */
    init {
        setUpViews()
    }

    /**
     * result is the send amount and result2 the receive amount. The receive side is applied first
     * because it sets currencyCode. The rate text is left as unavailable and the expiry goes to
     * DEFAULT, which cancels any running countdown.
     */
    fun setExchangeRateResult(
        result: MoneyAmount?,
        result2: MoneyAmount?,
    ) {
        resetFinishedFlags()
        showRateUnavailable()
        setRateExpiryState(Status.DEFAULT)
        setTheyReceiveAmountWithExchangeRate(result2)
        setYouSendAmountWithExchangeRate(result)
    }

    /**
     * Runs the same path as tapping the refresh link in the expired label.
     */
    fun refreshRateNow() {
        refreshRateCallback.invoke()
    }

    fun setRateCallbacks(
        onRateExpireCallback: Function0<Unit>,
        onShowTimerClickedCallback: Function0<Unit>,
        onHideTimerClickedCallback: Function0<Unit>
    ) {
        rateExpireCallback = onRateExpireCallback
        showTimerCallback = onShowTimerClickedCallback
        hideTimerCallback = onHideTimerClickedCallback
    }

    /**
     * Apart from clearing error colours, this also forgets the last edited field, so a following
     * keyboard close finishes nothing until a display is tapped again.
     */
    fun resetErrorStyles() {
        binding.errorComponent.visibility = GONE
        binding.youSendTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        binding.theyReceiveTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        lastEditedField = FocusedField.DEFAULT
    }

    /**
     * A refresh here re-runs the receive-amount listener and then the analytics hook. This
     * replaces any refresh behaviour set by setYouSendCallbacks.
     */
    fun setTheyReceiveCallbacks(
        onTheyReceiveAmountSetListener: Function0<Unit>,
        onRefreshRateClickAnalytics: Function0<Unit>
    ) {
        theyReceiveAmountSetCallback = onTheyReceiveAmountSetListener
        refreshRateCallback = object : Function0<Unit> {
            override fun invoke() {
                onTheyReceiveAmountSetListener()
                onRefreshRateClickAnalytics()
            }
        }
    }

    fun setYouSendCallbacks(
        onYouSendAmountSetListener: Function0<Unit>,
        onRefreshRateClickAnalytics: Function0<Unit>
    ) {
        youSendAmountSetCallback = onYouSendAmountSetListener
        refreshRateCallback = object : Function0<Unit> {
            override fun invoke() {
                onYouSendAmountSetListener()
                onRefreshRateClickAnalytics()
            }
        }
    }

    /**
     * Null messages are dropped, so unlike calling setError(null) directly, accept(null) leaves
     * the styles untouched.
     */
    override fun accept(t: String?) {
        t?.let(::setError)
    }

    /**
     * Sizes the shimmer to the display's last measured size, so before the first layout it starts
     * at 0 x 0. Hiding and disabling the receive input stops edits during the request. The DEFAULT
     * state cancels the countdown, since the quote is being replaced.
     */
    fun showTheyReceiveShimmer() {
        with(binding) {
            theyReceiveShimmer.startWithSize(theyReceiveAmountDisplay.measuredWidth, theyReceiveAmountDisplay.measuredHeight)
            exchangeRateShimmer.startWithSize(resources.getDimensionPixelSize(R.dimen.transfer_exchange_rate_shimmer_container_width),
                resources.getDimensionPixelSize(R.dimen.transfer_exchange_rate_shimmer_container_height))
            theyReceiveAmount.apply {
                isEnabled = false
                visibility = INVISIBLE
            }
            setRateExpiryState(Status.DEFAULT)
        }
    }

    fun showYouSendShimmer() {
        with(binding) {
            youSendShimmer.startWithSize(youSendAmountDisplay.measuredWidth, youSendAmountDisplay.measuredHeight)
            exchangeRateShimmer.startWithSize(resources.getDimensionPixelSize(R.dimen.transfer_exchange_rate_shimmer_container_width),
                resources.getDimensionPixelSize(R.dimen.transfer_exchange_rate_shimmer_container_height))
            youSendAmount.apply {
                isEnabled = false
                visibility = INVISIBLE
            }
            setRateExpiryState(Status.DEFAULT)
        }
    }

    /**
     * Returns whatever the rate view shows, including the unavailable text, not a parsed number.
     */
    fun getExchangeRate(): String {
        return binding.exchangeRateValue.text.toString()
    }

    fun getRealTimeTransferExchangeRateExpiryState(): Status {
        return rateExpiryState
    }

    /**
     * Empty or unparsable text yields zero, as parseAmount handles it.
     */
    fun getTheyReceiveAmountValue(): BigDecimal {
        return parseAmount(binding.theyReceiveAmount.text.toString())
    }

    /**
     * Pairs the receive value with currencyCode, which reflects the most recent receive amount
     * applied.
     */
    fun getTheyReceiveBigDecimalAmount(): MoneyAmount {
        return MoneyAmount(getTheyReceiveAmountValue(), currencyCode)
    }

    fun getYouSendAmountValue(): BigDecimal {
        return parseAmount(binding.youSendAmount.text.toString())
    }

    /**
     * Re-adding after removing keeps the keyboard listener registered exactly once across detach
     * and reattach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && globalLayoutListener != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        // Resumes a countdown that detaching cancelled. Example: a 30 s quote detached and
        // reattached 12 s later gives secondsLeft 18 and a new 18 s timer. toSeconds truncates, so
        // 500 ms left gives 0 and the rate expires at once, firing rateExpireCallback.
        if (rateExpiryState == Status.ACTIVE) {
            expiryTimer?.cancel()
            val secondsLeft = TimeUnit.MILLISECONDS.toSeconds(expiryDeadline - SystemClock.elapsedRealtime())
            if (secondsLeft > 0) startExpiryTimer(secondsLeft) else setRateExpiryState(Status.EXPIRED)
        }
    }

    /**
     * Cancelling here stops ticks from updating views while detached. rateExpiryState stays ACTIVE
     * so onAttachedToWindow can resume from expiryDeadline.
     */
    override fun onDetachedFromWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && globalLayoutListener != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        expiryTimer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * A null message skips only the error banner and red titles. Amounts are still muted, inputs
     * re-enabled, shimmers stopped, the rate shown as unavailable and the expiry reset to DEFAULT.
     */
    fun setError(errorMessage: String?) {
        with(binding) {
            if (errorMessage != null) {
                errorComponent.apply {
                    setMessage(errorMessage)
                    setMessageTextColor(R.color.ErrorMessaging)
                    setMessageIcon(R.drawable.icon_caution)
                    visibility = VISIBLE
                }
                youSendTitle.apply {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
                }
                theyReceiveTitle.apply {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
                }
            }
            youSendAmountDisplay.apply {
                typeface = AppFonts.getDefaultFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }
            theyReceiveAmountDisplay.apply {
                typeface = AppFonts.getDefaultFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }
            // If the receive display holds the formatted zero amount for the current currency, it
            // is hidden and both finished flags are cleared, so either field can be finished
            // again.
            if (!theyReceiveAmountDisplay.text.isNullOrEmpty() && theyReceiveAmountDisplay.text.toString().equals(
                    formatAmountText(
                        BigDecimal(
                            0,
                        ),
                        currencyCode,
                    ).toString(),
                    ignoreCase = false,
                )
            ) {
                theyReceiveAmountDisplay.visibility = INVISIBLE
                resetFinishedFlags()
            }
            theyReceiveAmount.isEnabled = true
            youSendAmount.isEnabled = true
            stopShimmer(exchangeRateShimmer)
            exchangeRateValue.apply {
                this.text = this.resources.getString(R.string.common_unavailable)
                this.contentDescription = this.resources.getString(R.string.common_unavailable_talkback)
            }
            stopShimmer(theyReceiveShimmer)
            stopShimmer(youSendShimmer)

            setRateExpiryState(Status.DEFAULT)
        }
    }

    /**
     * Receive is applied before send so currencyCode is set first. Expiry comes last, so the
     * countdown starts only after both amounts and the rate are shown.
     */
    fun setExchangeRate(transfersRealTimeFxResponseUiModel: RealTimeExchangeRateResult) {
        // The focus listeners and underlines are cleared while amounts are written. Re-enabling
        // also calls resetErrorStyles, so afterwards lastEditedField is DEFAULT and a keyboard close
        // finishes neither field.
        setRateCallbacksEnabled(false)
        resetFinishedFlags()
        updateRateText(
            transfersRealTimeFxResponseUiModel.transferExchangeRate?.exchangeRate,
            transfersRealTimeFxResponseUiModel.transferExchangeRate?.exchangeAmount?.getCurrency()
        )
        setTheyReceiveAmountWithExchangeRate(MoneyAmount(
            transfersRealTimeFxResponseUiModel.receiveAmount?.getValue(),
            transfersRealTimeFxResponseUiModel.receiveAmount?.getCurrency()))
        setYouSendAmountWithExchangeRate(MoneyAmount(
            transfersRealTimeFxResponseUiModel.sendAmount?.getValue(),
            transfersRealTimeFxResponseUiModel.sendAmount?.getCurrency()))
        setRateExpiryValue(transfersRealTimeFxResponseUiModel.rateQuoteExpiry)
        setRateCallbacksEnabled(true)
    }

    /**
     * Mirrors setTheyReceiveAmountWithExchangeRate but leaves currencyCode alone.
     */
    private fun setYouSendAmountWithExchangeRate(youSendAmount2: MoneyAmount?) {
        with(binding) {
            youSendShimmer.stop()
            exchangeRateShimmer.stop()
            youSendAmount.isEnabled = true
            theyReceiveAmount.isEnabled = true
            // A null amount also takes this branch, because null differs from ZERO_AMOUNT, and is
            // shown as zero with an empty currency. So the else branch only runs with a non-null
            // value, which makes the !! there hold. BigDecimal equality checks scale, so 0.00 also
            // lands here and is displayed as an amount.
            if (youSendAmount2?.value != ZERO_AMOUNT) {
                applyYouSendAmount(youSendAmount2?.value ?: ZERO_AMOUNT, youSendAmount2?.currency ?: "")
                applyYouSendValue(youSendAmount2?.value ?: ZERO_AMOUNT)
            } else {
                updateYouSendEmphasis(youSendAmount2!!.value)
                youSendAmount.apply {
                    clearText()
                    setHint3(buildCurrencyLabel(youSendAmount2.currency))
                }
                youSendAmount.visibility = VISIBLE
                youSendAmount.setTransparentBackground()
                youSendAmountDisplay.apply {
                    visibility = INVISIBLE
                    text = formatAmountText(ZERO_AMOUNT, youSendAmount2.currency)
                }
                sendCurrencyFlag.setImageDrawable(getCurrencyIcon(youSendAmount2.currency))
            }
        }
    }

    private fun setTheyReceiveAmountWithExchangeRate(amount: MoneyAmount?) {
        // Written before any branch, so the value stays in place even when the amount is zero or
        // missing.
        currencyCode = amount?.currency ?: ""
        with(binding) {
            theyReceiveShimmer.stop()
            exchangeRateShimmer.stop()
            theyReceiveAmount.isEnabled = true
            youSendAmount.isEnabled = true
            if (amount?.value != ZERO_AMOUNT) {
                applyTheyReceiveAmount(amount?.value ?: ZERO_AMOUNT, amount?.currency ?: "")
                showTheyReceiveValue(amount?.value ?: ZERO_AMOUNT)
            } else {
                updateTheyReceiveEmphasis(amount!!.value)
                theyReceiveAmount.apply {
                    clearText()
                    setHint3(buildCurrencyLabel(amount.currency))
                }
                theyReceiveAmount.visibility = VISIBLE
                theyReceiveAmountDisplay.apply {
                    visibility = INVISIBLE
                    text = formatAmountText(ZERO_AMOUNT, amount.currency)
                }
                receiveCurrencyFlag.setImageDrawable(getCurrencyIcon(amount.currency))
            }
        }
    }

    /**
     * Appends the plain label and a space, then the seconds value, coloured green and in the
     * regular font.
     */
    private fun buildTimerText(numSecondsLeft: String): SpannableBuilder {
        val builder = SpannableBuilder(context)
        builder.appendString(R.string.transfer_rate_expiry_with_timer_label)
        builder.appendString(R.string.unicode_space)
        val timerValue = resources.getString(
            R.string.transfer_rate_expiry_with_timer_value,
            numSecondsLeft
        )
        val timerSpannable = SpannableString(timerValue)
        timerSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.CanvasGreen
                )
            ), 0, timerValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        timerSpannable.setSpan(
            builder.createTypefaceSpan(AppFonts.getRegularFont(context)),
            0,
            timerValue.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(timerSpannable)
        return builder
    }

    private fun buildTimerDescription(numSecondsLeft: String): String {
        return resources.getString(
            R.string.transfer_rate_expiry_with_timer_content_description,
            numSecondsLeft
        )
    }

    /**
     * A non-positive expiresIn falls back to 26 seconds, for both the deadline and the timer
     * length, so both always agree. No earlier timer is cancelled here, so callers cancel first:
     * setRateExpiryValue through setRateExpiryState, and onAttachedToWindow directly.
     */
    private fun startExpiryTimer(expiresIn: Long) {
        expiryDeadline = SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(if (expiresIn <= 0) 26 else expiresIn)
        expiryTimer = object : CountDownTimer(
            TimeUnit.SECONDS.toMillis(if (expiresIn <= 0) 26 else expiresIn),
            TimeUnit.SECONDS.toMillis(1)
        ) {
            override fun onFinish() {
                // The check stops a finish from overriding a state that changed meanwhile,
                // although setRateExpiryState normally cancels the timer first.
                if (getRealTimeTransferExchangeRateExpiryState() == Status.ACTIVE) {
                    setRateExpiryState(Status.EXPIRED)
                }
                timerVisibleAnnouncement = ""
                timerHiddenAnnouncement = ""
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 25999 ms shows as "25".
                val seconds: String = (millisUntilFinished / TimeUnit.SECONDS.toMillis(1)).toString()
                timerVisibleAnnouncement = buildTimerDescription(seconds)
                binding.timerExpiryLabel.text = buildTimerText(seconds)
                // Installs a fresh accessibility delegate on every tick so spoken events use the
                // current seconds.
                announceTimerText(seconds)
            }
        }.start()
    }

    /**
     * Setting ACTIVE first cancels the old timer and shows the active labels. setUtc runs before
     * parsing, so the server timestamp is read as UTC.
     */
    private fun setRateExpiryValue(expiresIn: String?) {
        setRateExpiryState(Status.ACTIVE)
        apiResponseDateTimeFormat.setUtc()
        val expiryDate: Date? = expiresIn?.let { apiResponseDateTimeFormat.parse(it) }
        val expiryTimeStamp = expiryDate?.time
        // When the expiry string is missing or fails to parse, the static label falls back to now
        // plus the computed seconds, or 26 seconds if that is not positive.
        val expiryTime = expiryDate?.let { shortDateFormat.formatTime(it) }
        val expiresInSeconds = ExpiryTimeCalculator.secondsBetween(expiryTimeStamp, ExpiryTimeCalculator.nowMillis())
        val noTimerLabel = resources.getString(
            R.string.transfer_rate_expiry_with_no_timer_label,
            expiryTime ?: shortDateFormat.formatTime(
                Date(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(if (expiresInSeconds <= 0) 26 else expiresInSeconds))
            )
        )
        timerHiddenAnnouncement = noTimerLabel
        binding.noTimerExpiryLabel.text = noTimerLabel
        startExpiryTimer(expiresInSeconds)
    }

    /**
     * The content description is set only while an event is being populated, so the container
     * reads the seconds captured at this tick.
     */
    private fun announceTimerText(timeLeftText: String) {
        ViewCompat.setAccessibilityDelegate(
            binding.timerExpiryLabelContainer,
            object : AccessibilityDelegateCompat() {
                override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    binding.timerExpiryLabelContainer.contentDescription =
                        buildTimerDescription(timeLeftText)
                    super.onPopulateAccessibilityEvent(host, event)
                }
            }
        )
    }

    /**
     * Maps the state to exactly one label group. Any other Status leaves the labels unchanged.
     */
    private fun resetStyles() {
        when (rateExpiryState) {
            Status.ACTIVE -> setActiveState()
            Status.DEFAULT -> setDefaultState()
            Status.EXPIRED -> setExpiredState()
            else -> {}
        }
    }
    private fun setDefaultState() {
        with(binding) {
            defaultLabel.visibility = VISIBLE
            timerExpiryLabelContainer.visibility = GONE
            expiredLabel.visibility = GONE
            noTimerExpiryLabel.visibility = GONE
        }
    }
    /**
     * In the active state, timerVisible picks between the live countdown and the static
     * expiry-time label.
     */
    private fun setActiveState() {
        with(binding) {
            defaultLabel.visibility = GONE
            timerExpiryLabelContainer.visibility = if (timerVisible) VISIBLE else GONE
            noTimerExpiryLabel.visibility = if (timerVisible) GONE else VISIBLE
            expiredLabel.visibility = GONE
        }
    }
    /**
     * Every entry into EXPIRED, whether from the timer, a reattach or a direct call, shows the
     * expired label and fires rateExpireCallback.
     */
    private fun setExpiredState() {
        with(binding) {
            defaultLabel.visibility = GONE
            timerExpiryLabelContainer.visibility = GONE
            noTimerExpiryLabel.visibility = GONE
            expiredLabel.visibility = VISIBLE
        }
        rateExpireCallback()
    }

    private fun showRateUnavailable() {
        binding.exchangeRateValue.apply {
            text = this.resources.getString(R.string.common_unavailable)
            contentDescription =
                this.resources.getString(R.string.common_unavailable_talkback)
        }
    }

    /**
     * Fills a string resource with a unit amount of 1.0, the rate at 4 decimals and the USD and
     * CAD names. The content description reuses the same text so screen readers read the rate.
     */
    private fun updateRateText(exchangeRate: BigDecimal?, exchangeCurrency: String?) {
        binding.exchangeRateValue.apply {
            text = SpannableBuilder(context).appendText(
                resources.getString(
                    R.string.imm_exchange_rate_component_value_formatted,
                    amountFormat.formatNullableCurrency(1.0),
                    Currency.USD.name,
                    amountFormat.formatWithDecimals(
                        exchangeRate,
                        exchangeCurrency,
                        4
                    ),
                    Currency.CAD.name
                )
            )
            contentDescription = text
        }
    }

    /**
     * The caller flips timerVisible before asking, so the announcement matches the new state. An
     * expired rate always announces the expired text, whatever the toggle state.
     */
    private fun getShowHideTimerOnClickAnnouncement(): String = when {
        rateExpiryState == Status.EXPIRED -> context.getString(R.string.transfer_rate_expired_label) + " " + context.getString(
            R.string.transfer_rate_expired_value
        )

        timerVisible -> timerVisibleAnnouncement
        else -> timerHiddenAnnouncement
    }

    /**
     * Outside ACTIVE only the button changes; the flag still decides which label shows when the
     * next quote becomes active.
     */
    private fun toggleTimerVisibility() {
        timerVisible = !timerVisible
        updateShowHideTimerButton()
        if (rateExpiryState == Status.ACTIVE) {
            resetStyles()
        }
    }

    private fun updateShowHideTimerButton() {
        with(binding) {
            showHideTimerIcon.setImageDrawable(
                if (timerVisible) {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_hide_timer
                    )
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_show_timer)
                }
            )
            showHideTimerText.text = if (timerVisible) {
                context.getText(R.string.transfer_hide_timer)
            } else {
                context.getString(R.string.transfer_show_timer)
            }
            showHideTimerText.announceForAccessibility(
                getShowHideTimerOnClickAnnouncement()
            )
        }
    }

    /**
     * Cancels the countdown before every state change, so a state set from outside is never
     * overwritten by a later tick or finish.
     */
    private fun setRateExpiryState(rateExpiryState: Status) {
        expiryTimer?.cancel()
        this.rateExpiryState = rateExpiryState
        resetStyles()
    }

    /**
     * The refresh action is a ClickableSpan on the value part only, coloured with the focus colour
     * and without an underline.
     */
    private fun setUpRateExpiredText() {
        val refreshClickSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                refreshRateCallback.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.Focus)
                ds.isUnderlineText = false
            }
        }
        with(binding.expiredLabel) {
            val builder = SpannableBuilder(context)
            builder.appendString(
                R.string.transfer_rate_expired_label
            )
            builder.appendString(
                R.string.unicode_space
            )
            val expiredValue = resources.getString(
                R.string.transfer_rate_expired_value
            )
            val expiredSpannable = SpannableString(expiredValue)
            expiredSpannable.setSpan(
                builder.createTypefaceSpan(
                    AppFonts.getRegularFont(
                        context
                    )
                ),
                0,
                expiredValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            expiredSpannable.setSpan(
                builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16),
                0,
                expiredValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.appendWithSpan(expiredSpannable, refreshClickSpan)
            text = builder
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * On API 33 and above keyboard closing is detected through a layout listener. Below that, each
     * field uses its own keyboard-close listener set in the section setup.
     */
    private fun setUpViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() }
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        setUpYouSendSection()
        setUpTheyReceiveSection()
        setUpRateExpiredText()
        binding.showHideTimerText.setOnClickListener { onTimerClicked(it) }
    }

    /**
     * Both GO and DONE finish the field. A later keyboard close is then ignored through
     * youSendFinished.
     */
    private fun setUpYouSendSection() {
        with(binding.youSendAmount) {
            setTransparentBackground()
            setHint3(buildCurrencyLabel(resources.getString(R.string.cad_currency)))
            amountInputWatcherAttacher(getInputField2(), MAX_DIGITS, 2)
            setOnEditorActionListener2 { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    ensureYouSendFinished()
                }
                false
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                setOnKeyboardCloseListener2(object : KeyboardCloseDetector.Callback {
                    override fun onCompleted() {
                        ensureYouSendFinished()
                    }
                })
            }
        }
        // Installing the focus listeners also calls resetErrorStyles, so construction starts with
        // no error shown.
        setRateCallbacksEnabled(true)
        with(binding) {
            // Taps are ignored while the whole component is disabled. Otherwise all titles and
            // displays return to high emphasis and the send input takes over.
            youSendAmountDisplay.setOnClickListener {
                if (!this@TransferExchangeRateComponent.isEnabled) {
                    return@setOnClickListener
                }
                youSendTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                youSendAmountDisplay.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                theyReceiveTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.HighEmphasis
                    )
                )
                theyReceiveAmountDisplay.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.HighEmphasis
                    )
                )
                resetErrorStyles()
                // This must follow resetErrorStyles, which sets lastEditedField back to DEFAULT.
                lastEditedField = FocusedField.YOU_SEND
                focusYouSendInput()
            }
        }
    }

    /**
     * Same wiring as the send section, finishing through ensureTheyReceiveFinished.
     */
    private fun setUpTheyReceiveSection() {
        with(binding.theyReceiveAmount) {
            setTransparentBackground()
            setHint3(buildCurrencyLabel(resources.getString(R.string.cad_currency)))
            amountInputWatcherAttacher(getInputField2(), MAX_DIGITS, 2)
            setOnEditorActionListener2 { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    ensureTheyReceiveFinished()
                }
                false
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                setOnKeyboardCloseListener2(object : KeyboardCloseDetector.Callback {
                    override fun onCompleted() {
                        ensureTheyReceiveFinished()
                    }
                })
            }
        }
        with(binding) {
            theyReceiveAmountDisplay.setOnClickListener {
                if (!this@TransferExchangeRateComponent.isEnabled) {
                    return@setOnClickListener
                }
                youSendTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                youSendAmountDisplay.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                theyReceiveTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                theyReceiveAmountDisplay.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                resetErrorStyles()
                lastEditedField = FocusedField.THEY_RECEIVE
                focusTheyReceiveInput()
            }
        }
        // Runs a second time after the send section, reinstalling the same focus listeners.
        setRateCallbacksEnabled(true)
    }

    /**
     * The input gets the plain value without trailing zeros, for example 150.50 becomes "150.5"
     * and 1E+2 becomes "100". The display gets the formatted text with the currency.
     */
    private fun applyTheyReceiveAmount(value: BigDecimal, currency: String?) {
        val formattedString = formatAmountText(value, currency)
        with(binding) {
            theyReceiveAmount.setText(value.stripTrailingZeros().toPlainString())
            theyReceiveAmountDisplay.text = formattedString
            theyReceiveAmountDisplay.contentDescription = formattedString
            receiveCurrencyFlag.setImageDrawable(getCurrencyIcon(currency))
        }
    }

    /**
     * Builds "<formatted amount> <currency>" and passes the currency and a 0.75 RelativeSizeSpan
     * to applySpanToText. With a null currency the appended text ends in "null".
     */
    private fun formatAmountText(
        amount: BigDecimal?,
        currency: String?
    ): SpannableBuilder {
        return SpannableBuilder(context)
            .appendText(
                amountFormat.formatWithCurrency(
                    amount,
                    currency
                ) + resources.getString(R.string.unicode_space) + currency
            )
            .applySpanToText(
                currency,
                RelativeSizeSpan(0.75f)
            )
    }

    private fun getCurrencyIcon(currency: String?): Drawable? {
        return ResourcesCompat.getDrawable(
            resources,
            CurrencyFlag.getFlagRes(currency), null
        )
    }

    /**
     * A zero amount mutes the amount and emphasises the title as a prompt; any other amount
     * reverses this. The comparison checks scale, so only a scale-0 zero counts.
     */
    private fun updateTheyReceiveEmphasis(amount: BigDecimal?) {
        with(binding) {
            if (amount == BigDecimal(0)) {
                theyReceiveAmountDisplay.apply {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }
                theyReceiveTitle.apply {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }
            } else {
                theyReceiveAmountDisplay.apply {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }
                theyReceiveTitle.apply {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }
            }
        }
    }

    private fun updateYouSendEmphasis(amount: BigDecimal?) {
        with(binding) {
            if (amount == ZERO_AMOUNT) {
                youSendAmountDisplay.apply {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }
                youSendTitle.apply {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }
            } else {
                youSendAmountDisplay.apply {
                    typeface = AppFonts.getRegularFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                }
                youSendTitle.apply {
                    typeface = AppFonts.getDefaultFont(context)
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                }
            }
        }
    }

    /**
     * Example: a root of 2000 px and a frame bottom of 1400 px leave 600 px, more than 300, so the
     * keyboard counts as shown.
     */
    private fun onLayoutChanged() {
        val visibleDisplayFrame = Rect()
        getWindowVisibleDisplayFrame(visibleDisplayFrame)
        val rootViewHeight = rootView.height

        val subViewBottom = visibleDisplayFrame.bottom
        val possibleKeyboardHeight = rootViewHeight - subViewBottom
        // The keyboard counts as shown when it covers more than 15% of the root view
        if (possibleKeyboardHeight > rootViewHeight * .15f) {
            // The keyboard is marked shown only while this view is visible and holds focus, so
            // keyboards opened for other fields are ignored.
            if (!keyboardVisible && visibility == VISIBLE && hasFocus()) {
                keyboardVisible = true
            }
        } else if (keyboardVisible && visibility == VISIBLE) {
            keyboardVisible = false
            when (lastEditedField) {
                FocusedField.THEY_RECEIVE -> ensureTheyReceiveFinished()
                FocusedField.YOU_SEND -> ensureYouSendFinished()
                else -> {}
            }
        }
    }

    private fun onTimerClicked(v: View) {
        toggleTimerVisibility()
        invokeTimerToggleCallback()
    }

    /**
     * Enabling installs focus listeners that show the focused field's divider and hide the other.
     * Each install runs resetErrorStyles, which also sets lastEditedField to DEFAULT. Disabling
     * hides both dividers.
     */
    private fun setRateCallbacksEnabled(enabled: Boolean) {
        if (enabled) {
            with(binding) {
                youSendAmount.getInputField().onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus: Boolean ->
                        if (hasFocus) {
                            youSendDivider.visibility = VISIBLE
                            theyReceiveDivider.visibility = GONE
                        }
                    }
                resetErrorStyles()
                theyReceiveAmount.getInputField().onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus: Boolean ->
                        if (hasFocus) {
                            theyReceiveDivider.visibility = VISIBLE
                            youSendDivider.visibility = GONE
                        }
                    }
                resetErrorStyles()
            }
        } else {
            with(binding) {
                youSendAmount.onFocusChangeListener = null
                theyReceiveAmount.onFocusChangeListener = null
                theyReceiveDivider.visibility = GONE
                youSendDivider.visibility = GONE
            }
        }
    }

    /**
     * Hides the keyboard and swaps the editable input for the read-only display, with emphasis set
     * from the value.
     */
    private fun showTheyReceiveValue(value: BigDecimal) {
        KeyboardUtils.hideSoftInput(binding.theyReceiveAmount)
        updateTheyReceiveEmphasis(value)
        binding.theyReceiveAmountDisplay.visibility = VISIBLE
        binding.theyReceiveAmount.visibility = INVISIBLE
    }

    private fun applyYouSendValue(value: BigDecimal) {
        KeyboardUtils.hideSoftInput(binding.youSendAmount)
        updateYouSendEmphasis(value)
        binding.youSendAmountDisplay.visibility = VISIBLE
        binding.youSendAmount.visibility = INVISIBLE
    }

    /**
     * Unlike the receive side, the input gets value.toString() unchanged, so 150.50 stays
     * "150.50".
     */
    private fun applyYouSendAmount(value: BigDecimal, currency: String?) {
        val formattedString = formatAmountText(value, currency)
        with(binding) {
            youSendAmount.setText(value.toString())
            youSendAmountDisplay.text = formattedString
            youSendAmountDisplay.contentDescription = formattedString
        }
    }

    /**
     * A zero value is cleared so the user types into an empty field. The keyboard is shown in a
     * post, so it runs after this focus request has been handled.
     */
    private fun focusTheyReceiveInput() {
        if (getTheyReceiveAmountValue() == BigDecimal(0)) {
            binding.theyReceiveAmount.clearText()
        }
        binding.theyReceiveAmountDisplay.visibility = INVISIBLE
        with(binding.theyReceiveAmount) {
            visibility = VISIBLE
            requestFocus()
            setSelection(text?.length ?: 0)
            post {
                KeyboardUtils.showSoftInput(
                    this
                )
            }
        }
    }

    private fun focusYouSendInput() {
        if (getYouSendAmountValue() == ZERO_AMOUNT) {
            binding.youSendAmount.clearText()
        }
        binding.youSendAmountDisplay.visibility = INVISIBLE
        with(binding.youSendAmount) {
            visibility = VISIBLE
            requestFocus()
            setSelection(text?.length ?: 0)
            post {
                KeyboardUtils.showSoftInput(
                    this
                )
            }
        }
    }

    /**
     * Stops only running shimmers.
     */
    private fun stopShimmer(shimmer: ShimmerComponent) {
        if (shimmer.isStarted()) {
            shimmer.stop()
        }
    }

    /**
     * Only "0" itself is rejected. "0.0" or "00" still start a shimmer.
     */
    private fun isAmountValid(text: String) = keyboardVisible && text != "0" && text.isNotEmpty()

    /**
     * A comma is read as a decimal point, so "12,5" gives 12.5. Empty or unparsable text gives
     * ZERO_AMOUNT, and parse failures are logged.
     */
    private fun parseAmount(text: String): BigDecimal {
        var amount = ZERO_AMOUNT
        if (text.isNotEmpty()) {
            try {
                amount = BigDecimal(text.replace(',', '.'))
            } catch (nfe: NumberFormatException) {
                Timber.e(nfe)
            }
        }
        return amount
    }

    private fun resetFinishedFlags() {
        youSendFinished = false
        theyReceiveFinished = false
    }

    /**
     * The flag is set first, so a re-entrant finish during the callback is skipped by
     * ensureTheyReceiveFinished. The input is disabled and unfocused last, leaving the display as
     * the only way back to editing.
     */
    private fun finishTheyReceiveInput() {
        theyReceiveFinished = true
        val value = getTheyReceiveAmountValue()
        applyTheyReceiveAmount(
            value,
            currencyCode
        )
        showTheyReceiveValue(value)
        // Only a positive amount clears the error state; zero or negative keeps any error shown.
        if (value > ZERO_AMOUNT) {
            resetErrorStyles()
        }
        theyReceiveAmountSetCallback()
        with(binding.theyReceiveAmount) {
            isEnabled = false
            clearFocus()
        }
    }

    private fun ensureTheyReceiveFinished() {
        if (!theyReceiveFinished) {
            finishTheyReceiveInput()
        }
    }

    /**
     * Formats with the CAD string resource, not with any stored send currency.
     */
    private fun finishYouSendInput() {
        youSendFinished = true
        val youSendAmount = getYouSendAmountValue()
        applyYouSendAmount(
            youSendAmount,
            resources.getString(R.string.cad_currency)
        )
        applyYouSendValue(youSendAmount)
        if (youSendAmount > ZERO_AMOUNT) {
            resetErrorStyles()
        }
        youSendAmountSetCallback()
        with(binding.youSendAmount) {
            isEnabled = false
            clearFocus()
        }
    }

    private fun ensureYouSendFinished() {
        if (!youSendFinished) {
            finishYouSendInput()
        }
    }

    /**
     * Reports the state after the toggle: showTimerCallback when the countdown just became
     * visible, hideTimerCallback otherwise.
     */
    private fun invokeTimerToggleCallback() {
        if (timerVisible) {
            showTimerCallback()
        } else {
            hideTimerCallback()
        }
    }

    /**
     * Gives the zero amount in the given currency, used as the empty-input hint.
     */
    private fun buildCurrencyLabel(s: String?): SpannableBuilder {
        return formatAmountText(ZERO_AMOUNT, s)
    }

    companion object {
        /**
         * Caps whole digits when no decimal separator is typed, for both fields.
         */
        private const val MAX_DIGITS = 8

        /**
         * Scale 0, so equality checks against it match 0 but not 0.00.
         */
        private val ZERO_AMOUNT = BigDecimal(
            0
        )
    }

    /**
     * Which field the user last opened from its display; DEFAULT means none is pending.
     */
    private enum class FocusedField { YOU_SEND, THEY_RECEIVE, DEFAULT }

}
