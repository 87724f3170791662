/*
 * Presenter for the bill payment form. loadSelectedPayee fetches payment options off the main
 * thread, saves the response in JsonCache and fills the view with accounts, payees, tips and
 * processing dates. onFrequencySelected, updateFrequencyDisplay and submitPayment reload that
 * cached response, so they only have limits, dates and keys after a successful load. The response
 * handler also sets selectedPayee, processingDates and hasOtherPaymentOptions, which frequency
 * handling reads later. submitPayment validates locally and reports each failure through
 * showValidationError before any request is made; the two error handlers map exception types to
 * view states and analytics codes, and many UI callbacks only forward to analytics.
 */
package app.bills.payment

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import app.accounts2.CustomerAccounts
import app.assistant.AssistantAnalytics
import app.auth.AppUpgradeErrorHandler
import app.bills.errors.BillsErrorHandler
import app.bills.errors.BillsValidationError
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.InteracTextFactory
import app.deeplink.BillPaymentParameters
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.IsoDateTimeFormat
import app.format.LocalizedDateFormat
import app.log.Logger2 as Logger
import app.match.FuzzyMatchFinder
import paymentresponses.ExecutePaymentResponse
import app.payment.options.PayeeAccount
import paymentresponses.InitializePaymentResponse as PayeeListResponse
import app.payment.options.UserPaymentOptions
import app.perf.PerformanceTraces
import app.scheduler.AppSchedulers as RxSchedulers
import app.scheduler.MainThreadScheduler
import app.storage.JsonCache
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import app.util.toCanadianLocale
import com.mivaria.banking.R
import com.mivaria.nova.bills.network.BillPaymentInsufficientFundsException
import com.mivaria.nova.bills.network.BillPaymentInvalidDateException
import com.mivaria.nova.bills.network.BillPaymentNotCompletedException
import com.mivaria.nova.bills.network.BillsResponseException
import com.mivaria.nova.bills.network.BillsService
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ErrorEntry
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * apiResponseDateTimeFormat formats the effective date sent with a payment; apiResponseDateFormat
 * parses and formats date-only strings such as the start date and the values compared in
 * isDateBeforeEarliest.
 */
internal class BillPaymentPresenter(
    private val billsService: BillsService,
    private val analytics: BillPaymentAnalytics,
    private val apiResponseDateTimeFormat: IsoDateTimeFormat,
    private val apiResponseDateFormat: IsoDateFormat,
    private val featureFlags: FeatureFlags,
    val billsErrorHandler: BillsErrorHandler,
    private val stringResourceProvider: ResourceStringProvider,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val amountFormat: CurrencyFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val fuzzyListMatcher: FuzzyMatchFinder,
    private val appActionsAnalytics: AssistantAnalytics,
    private val handleAppUpgradeUseCase: AppUpgradeErrorHandler
) : ViewPresenter<BillPaymentView>() {
    /**
     * Deep-link parameters from the last loadSelectedPayee call; when non-null and the app-action
     * flag is on, the payee list is narrowed by fuzzy matching.
     */
    private var selectedPayee: BillPaymentParameters? = null
    /**
     * Makes trackPayToPosition fire at most once per presenter instance, on the first chip that is
     * selected.
     */
    private var hasReportedStart = false
    /**
     * Set to true only when the loaded processingDate also appears among nonProcessingDates;
     * nothing in this class sets it back to false.
     */
    private var hasOtherPaymentOptions = false
    /**
     * The loaded nonProcessingDates minus one occurrence of processingDate; only assigned when
     * hasOtherPaymentOptions is set.
     */
    private var processingDates: List<String>? = null
    /**
     * Earliest recurring start date as yyyy-MM-dd, computed in onFrequencySelected; the parameter
     * of the same name there shadows it.
     */
    private var selectedDate: String? = null

    @SuppressLint("CheckResult")
    fun loadSelectedPayee(
        date: String?,
        billPaymentParameters: BillPaymentParameters?
    ) {
        // Stored before the request so that handlePaymentOptionsResponse can read it; the date
        // argument is handed on to that handler as its accountKey.
        selectedPayee = billPaymentParameters

        runOnPresenter { view.showProgress() }

        (billsService
            .initializePaymentWithOptions(
                billPaymentParameters?.deepLinkSource,
                featureFlags.isSuggestedPayeesExperimentEnabled
            )
            .observeOn(MainThreadScheduler.get())
            .subscribeOn(RxSchedulers.io()))
            .subscribe(
                { response ->
                    handlePaymentOptionsResponse(response, date)
                },
                { error ->
                    handleExecutionError(error)
                }
            )
    }

    /**
     * The tip is offered only when both the collapsed and the expanded dictionary entries exist.
     */
    fun hasBuddyTip() = (errorDictionaryMapper.getContent("bills.payment.timings.buddyTip.collapsed") != null &&
        errorDictionaryMapper.getContent("bills.payment.timings.buddyTip.expanded") != null)

    fun onDialogDismissed() {
        runOnPresenter { view.showFrequencies() }
    }

    /**
     * The last-payment dialog needs the feature flag and both lastPaidAmount and lastPaidDate; if
     * any is missing, the fields are cleared instead.
     */
    fun onFeeSummaryRequested(payeeAccount: PayeeAccount?) {
        if (featureFlags.isBillPaymentLastPaymentEnabled &&
            payeeAccount?.lastPaidAmount != null &&
            payeeAccount.lastPaidDate != null) {

            runOnPresenter {
                view.showDialog(
                    shortDateFormat.format(payeeAccount.lastPaidDate),
                    amountFormat.formatNullableCurrency(payeeAccount.getLastPaidAmountAsDouble())
                )
            }
        } else {
            runOnPresenter { view.clearFields() }
        }
    }

    fun onFrequencySelected(
        frequency: String,
        selectedDate: String?
    ) {
        // Null when no payment options response has been cached, in which case the date messages
        // below receive nulls.
        val paymentOptions = JsonCache.load(
            PayeeListResponse::class.java
        )?.options

        // Only the exact string "Once" is one-time; any other value takes the recurring branch.
        if (frequency == "Once") {
            runOnPresenter {
                view.showKeyboard()
            }

            // Unavailable dates are shown here only when the processing date was removed from them
            // during loading.
            if (hasOtherPaymentOptions) {
                runOnPresenter {
                    view.showDates(parseProcessingDates(processingDates))
                    view.showPairMessage(paymentOptions?.processingDate, paymentOptions?.lastProcessingDate)
                }
            }
        } else {
            runOnPresenter {
                view.showPaymentDuration()
            }

            if (hasOtherPaymentOptions) {
                // Example: sorted dates Mar 3, Mar 4 and Mar 6 give an earliest available date of
                // Mar 5.
                val sortedProcessingDates =
                    parseProcessingDates(processingDates).sorted()
                val earliestAvailableDate =
                    nextAvailableDate(sortedProcessingDates)
                this.selectedDate =
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault().toCanadianLocale()
                    ).format(earliestAvailableDate)

                runOnPresenter {
                    // The recurring branch shows the full nonProcessingDates list, while the
                    // one-time branch shows the trimmed processingDates.
                    view.showDates(parseProcessingDates(paymentOptions?.nonProcessingDates))
                    view.showPairMessage(this.selectedDate, paymentOptions?.lastProcessingDate)
                }

                // Compares the caller's date with the earliest recurring date just computed; the
                // message appears only when the caller's date is strictly earlier.
                if (isDateBeforeEarliest(selectedDate, this.selectedDate)) {
                    runOnPresenter {
                        view.showMessage(this.selectedDate)
                    }
                }
            }
        }
    }

    /**
     * index is zero-based and is reported one-based, so chip 0 is tracked as position 1.
     */
    fun onDateChipSelected(selected: Boolean, index: Int) {
        if (!hasReportedStart && selected) {
            hasReportedStart = true
            analytics.trackPayToPosition(index + 1)
        }
    }

    fun onDatePickerOpened() {
        analytics.trackViewMore()
    }

    @VisibleForTesting
    fun isDateBeforeEarliest(
        currentSelectedDate: String?,
        modifiedEarliestAvailableDate: String?
    ): Boolean {
        // If either string fails to parse, the error is logged and the result is false, so callers
        // show no warning.
        return try {
            val currentSelectedDateTime = apiResponseDateFormat.parse(currentSelectedDate)
            val modifiedEarliestAvailableDateTime = apiResponseDateFormat.parse(modifiedEarliestAvailableDate)

            currentSelectedDateTime < modifiedEarliestAvailableDateTime
        } catch (exception: ParseException) {
            Logger.e(exception)
            false
        }
    }

    fun onAccountsUnavailable() {
        analytics.trackStartVariantE()
        showValidationError(BillsValidationError.BILLPAY_VALIDATION_ACCOUNTS_UNAVAILABLE)
    }

    fun onPaymentsMissing() {
        showValidationError(BillsValidationError.BILLPAY_VALIDATION_PAYMENTS_MISSING)
    }

    fun onHelpClicked() {
        analytics.trackSelfServiceStart()
    }

    fun onFieldFocusChanged(
        currentState: MakePaymentFragment.FormState,
        lastFocusedField: String
    ) {
        // Checks run in order From, then Pay To, then Amount, and at most one abandonment event is
        // sent. Example: state PAYEE_SELECTION with FROM as the last focused field reports From,
        // because the outer condition fails on the field. If neither Amount test matches, nothing
        // is tracked.
        if (currentState != MakePaymentFragment.FormState.FROM_SELECTION && lastFocusedField != PaymentField.FROM.value) {
            if (currentState != MakePaymentFragment.FormState.PAYEE_SELECTION && lastFocusedField != PaymentField.PAY_TO.value) {
                if (currentState == MakePaymentFragment.FormState.AMOUNT_SELECTION || lastFocusedField == PaymentField.AMOUNT.value) {
                    analytics.trackAbandonmentAmount()
                }
            } else {
                analytics.trackAbandonmentPayTo()
            }
        } else {
            analytics.trackAbandonmentFrom()
        }
    }

    fun onCancelClicked() {
        analytics.trackLearnMore()
    }

    fun onContinueClicked() {
        analytics.trackAddNewPayee()
    }

    fun onActionClicked(action: String) {
        analytics.trackErrorCta(action)
    }

    fun onBackClicked() {
        analytics.trackPaySameAmount()
    }

    override fun onStop() {
        analytics.trackActiveStart()
    }

    /**
     * Treats every entry as an unavailable date and expects the list sorted ascending and
     * non-empty, since element 0 is read directly.
     */
    @VisibleForTesting
    fun nextAvailableDate(invalidDates: List<Date>): Date? {
        val calendar = Calendar.getInstance()
        calendar.time = invalidDates[0]
        // Starts one day after the first unavailable date.
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        val invalidDatesWithoutFirst = invalidDates.subList(1, invalidDates.size)

        for (date in invalidDatesWithoutFirst) {
            // Each consecutive unavailable date pushes the candidate one more day; the first gap
            // returns the candidate. For Mar 3, Mar 4 and Mar 6, the candidate becomes Mar 5 after
            // matching Mar 4, and Mar 6 does not match, so Mar 5 is returned.
            if (calendar.time == date) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                continue
            } else {
                return calendar.time
            }
        }

        // Reached when every date after the first is consecutive, so no gap exists inside the
        // list.
        return null
    }

    /**
     * Also called from handleExecutionError, so a failed load ends its performance trace by
     * cancelling it.
     */
    fun clearAppUpgradeState() {
        PerformanceTraces.cancelBillPaymentsLoad()
    }

    @VisibleForTesting
    fun parseProcessingDates(processingDates: List<String>?): List<Date> {
        val dates = ArrayList<Date>()

        // A null list gives an empty list rather than failing.
        if (processingDates == null) {
            return dates
        }

        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA)

            // Parsing stops at the first bad entry; dates already parsed are kept and the rest are
            // skipped.
            for (date in processingDates) {
                dates.add(dateFormat.parse(date))
            }
        } catch (e: ParseException) {
            Logger.e(e)
        }

        return dates
    }

    fun onReviewTapped() {
        runOnPresenter { view.showLoadError() }
    }

    fun submitPayment(
        sourceAccountKey: String?,
        payeeKey: String?,
        amount: Double,
        dateEffective: Date,
        startDate: String?,
        frequency: String,
        repeatCount: Int
    ) {
        // Limits, key, nonce and currency all come from the cached options; every check below
        // runs, so several errors can be shown in one call.
        val paymentOptionsCache = JsonCache.load(PayeeListResponse::class.java)?.options
        var validationFailed = false

        // The three amount checks are exclusive; each other check below runs independently of
        // them.
        if (amount == 0.0) {
            showValidationError(BillsValidationError.BILLPAY_VALIDATION_AMOUNT_MISSING)
            analytics.trackStartVariantB()
            validationFailed = true
        } else if (amount < paymentOptionsCache?.minLimit?.value ?: Double.MIN_VALUE) {
            showValidationError(BillsValidationError.BILLPAY_VALIDATION_MINIMUM_AMOUNT_FAILED)
            analytics.trackStartVariantC()
            validationFailed = true
        } else if (amount > paymentOptionsCache?.maxLimit?.value ?: Double.MAX_VALUE) {
            val maxLimit = paymentOptionsCache?.maxLimit?.value ?: Double.MAX_VALUE
            showValidationError(
                BillsValidationError.BILLPAY_VALIDATION_MAXIMUM_AMOUNT_EXCEED,
                with(InteracTextFactory) { stringResourceProvider.amountOverMaxText(maxLimit) }
            )
            analytics.trackStartVariantC()
            validationFailed = true
        }
        if (payeeKey.isNullOrEmpty()) {
            showValidationError(BillsValidationError.BILLPAY_VALIDATION_PAYEE_MISSING)
            analytics.trackStartVariantA()
            validationFailed = true
        }
        if (sourceAccountKey.isNullOrEmpty()) {
            showValidationError(BillsValidationError.BILLPAY_VALIDATION_ACCOUNT_MISSING)
            analytics.trackStartVariantD()
            validationFailed = true
        }
        // Caps on repeatCount: 260 weekly, 130 bi-weekly, 60 monthly; other frequency strings have
        // no cap. Example: Monthly with 61 shows the error with "60".
        if (frequency == "Weekly" && repeatCount > 260) {
            showValidationError(
                BillsValidationError.BILLPAY_VALIDATION_PAYMENTS_EXCEED,
                260.toString()
            )
            validationFailed = true
        } else if (frequency == "Bi-weekly" && repeatCount > 130) {
            showValidationError(
                BillsValidationError.BILLPAY_VALIDATION_PAYMENTS_EXCEED,
                130.toString()
            )
            validationFailed = true
        } else if (frequency == "Monthly" && repeatCount > 60) {
            showValidationError(
                BillsValidationError.BILLPAY_VALIDATION_PAYMENTS_EXCEED,
                60.toString()
            )
            validationFailed = true
        }

        // Any failure shows the cancelled state and sends no request.
        if (validationFailed) {
            runOnPresenter { view.showCancelled() }
            return
        } else {
            var formattedEffectiveDate = ""

            try {
                // A start date is normalised by a parse and format round trip; an empty or
                // unparsable value falls back to today's date.
                if (!startDate.isNullOrEmpty()) {
                    formattedEffectiveDate = apiResponseDateFormat.format(apiResponseDateFormat.parse(startDate))
                } else {
                    formattedEffectiveDate = apiResponseDateFormat.format(Date())
                }
            } catch (e: ParseException) {
                Logger.e(e)
                formattedEffectiveDate = apiResponseDateFormat.format(Date())
            }

            // Missing cached options give empty strings for key, nonce and currency.
            val call = billsService.executePayment(
                paymentOptionsCache?.key ?: "",
                paymentOptionsCache?.nonce ?: "",
                sourceAccountKey,
                payeeKey,
                amount,
                paymentOptionsCache?.maxLimit?.currency ?: "",
                apiResponseDateTimeFormat.format(dateEffective),
                formattedEffectiveDate,
                frequency,
                repeatCount
            )

            // Shown before the response arrives; the result handlers then update the view again.
            runOnPresenter { view.showCompleted() }

            call
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { response -> handleExecutePaymentResponse(response) },
                    { error -> handlePaymentError(error) }
                )
        }
    }

    /**
     * Does nothing when no options are cached; "Once" shows processingDate, and any other
     * frequency shows recurringProcessingDate.
     */
    fun updateFrequencyDisplay(frequency: String) {
        val paymentOptionsCache = JsonCache.load(PayeeListResponse::class.java)?.options

        if (paymentOptionsCache != null) {
            if (frequency == "Once") {
                runOnPresenter {
                    view.showMessage(paymentOptionsCache.processingDate)
                }
            } else {
                runOnPresenter {
                    view.showMessage(paymentOptionsCache.recurringProcessingDate)
                }
            }
        }
    }

    private fun handleExecutePaymentResponse(response: ExecutePaymentResponse) {
        // The cached CustomerAccounts entry is dropped after a successful payment, before the
        // confirmation is shown.
        JsonCache.remove(CustomerAccounts::class.java)

        runOnPresenter {
            view.showPrompt()
            view.showConfirmation(response.summary)
        }
    }

    /**
     * Every failure first logs and shows the prompt; the first matching exception type then
     * decides the rest, and only the connectivity case also shows the cancelled state.
     */
    private fun handlePaymentError(error: Throwable) {
        Logger.e(error)
        runOnPresenter { view.showPrompt() }

        if (error is NoConnectivityException) {
            runOnPresenter {
                view.showDate(
                    R.string.error_connectivity_message,
                    R.string.error_network_connection_message_tranfers,
                    R.drawable.visual_no_connection
                )
                view.showCancelled()
            }
        } else if (error is GenericServiceUnavailableException) {
            runOnPresenter {
                view.showDate(
                    R.string.generic_service_unavailable_dialog_title,
                    R.string.generic_service_unavailable_dialog_message,
                    R.drawable.ic_under_construction_service_unavailable
                )
            }
        } else if (error is NovaErrorFromDictionaryException) {
            // Dictionary errors are delegated whole to billsErrorHandler, and their analytics
            // code, which may be null, is tracked.
            billsErrorHandler.handle(error)
            analytics.trackStartWithCode(error.error?.analyticsCode)
        } else if (error is BillPaymentInvalidDateException) {
            runOnPresenter { view.showInfoRes(R.string.error_bill_invalid_date_exception) }
        } else if (error is BillPaymentNotCompletedException) {
            // A reason classed as a date-picker error reopens the date picker; any other reason
            // shows the empty state.
            if (BillsValidationError.isDatePickerError(error.reason)) {
                runOnPresenter { view.showDatePicker() }
            } else {
                runOnPresenter { view.showEmptyState() }
            }
            analytics.trackStartForCode(error.reason)
        } else if (error is BillPaymentInsufficientFundsException) {
            runOnPresenter {
                view.showTitleRes(R.string.error_bill_insufficient_funds_exception)
            }
            analytics.trackStartForCode(error.reason)
        } else {
            runOnPresenter { view.showEmptyState() }
            analytics.trackBillPaymentStart()
        }
    }

    //region Payment options
    private fun handlePaymentOptionsResponse(
        response: PayeeListResponse,
        accountKey: String?
    ) {
        // Saved before any view update; this cached copy is what the frequency, display and submit
        // methods read later.
        JsonCache.save(PayeeListResponse::class.java, response)

        response.options.let {
            // A null or empty accounts list skips the form and shows the schedule view with
            // open-account analytics.
            if (!it.accounts.isNullOrEmpty()) {
                runOnPresenter {
                    view.closeFlow()
                    view.showAccounts(
                        it.accounts,
                        it.defaultAccountKey
                    )

                    // Fuzzy matching applies only to deep-linked payees with the app-action flag
                    // on; otherwise all payees are shown with accountKey preselected.
                    if (selectedPayee != null && featureFlags.isBillPaymentAppActionEnabled) {
                        showPayeeMatches(view, it, accountKey)
                    } else {
                        view.setPayeeAccounts(it.payees, accountKey, it.suggestedPayees ?: emptyList())
                    }
                }

                if (hasBuddyTip()) {
                    runOnPresenter {
                        val collapsedMessage = errorDictionaryMapper
                            .getContent("bills.payment.timings.buddyTip.collapsed")

                        // The expanded text repeats the collapsed text, followed by a blank line
                        // and the expanded entry.
                        val expandedMessage = collapsedMessage + "\n\n" +
                            errorDictionaryMapper
                                .getContent("bills.payment.timings.buddyTip.expanded")

                        view.showPayeeDetails(
                            markdownProcessor.formatMarkdown(collapsedMessage),
                            markdownProcessor.formatMarkdown(expandedMessage)
                        )
                    }
                }

                runOnPresenter { view.showSnackbar() }

                // Example: if processingDate is X and nonProcessingDates is [X, Y],
                // processingDates becomes [Y] and the flag is set, so X stays selectable.
                if (it.nonProcessingDates.contains(it.processingDate)) {
                    hasOtherPaymentOptions = true
                    val remainingDates = it.nonProcessingDates.toMutableList()
                    remainingDates.remove(it.processingDate)
                    processingDates = remainingDates
                    runOnPresenter {
                        view.showDates(
                            parseProcessingDates(processingDates)
                        )
                    }
                } else {
                    runOnPresenter { view.showDates(parseProcessingDates(it.nonProcessingDates)) }
                }

                runOnPresenter {
                    view.showMessage(it.processingDate)
                    view.showPairMessage(it.processingDate, it.lastProcessingDate)
                }
                runOnPresenter { view.showContent() }
            } else {
                analytics.trackOpenAccount()
                runOnPresenter {
                    view.showContent()
                    view.showSchedule()
                }
            }
        }

        // Runs after both branches, so the trace also stops when there are no accounts.
        PerformanceTraces.stopBillPaymentsLoad()
    }

    private fun showPayeeMatches(view: BillPaymentView, it: UserPaymentOptions, accountKey: String?) {
        selectedPayee?.let { payee ->
            val fuzzyMatches = fuzzyListMatcher.findMatches(it.payees, payee)
            // Message choice: a blank service name gives the missing-payee entry, no match gives
            // no-match, more than one match gives multiple-matches, and exactly one match gives
            // null; a missing dictionary entry gives an empty string.
            val payeeMessage = if (payee.getServiceName().isNullOrEmpty()) {
                    errorDictionaryMapper.getErrorEntry(
                        BillsValidationError.BILLPAY_VALIDATION_PAYEE_MISSING_APP_ACTIONS.code
                    )?.message ?: ""
                } else if (fuzzyMatches.listOfMatched.isEmpty()) {
                    errorDictionaryMapper.getErrorEntry(
                        BillsValidationError.BILLPAY_VALIDATION_PAYEE_NO_MATCH_APP_ACTIONS.code
                    )?.message ?: ""
                } else if (fuzzyMatches.listOfMatched.size > 1) {
                    errorDictionaryMapper.getErrorEntry(
                        BillsValidationError.BILLPAY_VALIDATION_PAYEE_MULTIPLE_MATCHES_APP_ACTIONS.code
                    )?.message ?: ""
                } else {
                    null
                }

            // Prefill analytics are sent only when a match exists and the link carries a bill
            // amount.
            if (fuzzyMatches.listOfMatched.isNotEmpty() && payee.getBillAmount() != null) {
                appActionsAnalytics.trackPrepopulatingFields()
            }

            // With no match, the full payee list is shown with accountKey; otherwise only the
            // matches are shown, with the closest match's key preselected.
            if (fuzzyMatches.listOfMatched.isEmpty()) {
                runOnPresenter {
                    view.setPayeeAccounts(
                        it.payees,
                        accountKey,
                        it.suggestedPayees,
                        payeeMessage
                    )
                }
            } else {
                runOnPresenter {
                    view.setPayeeAccounts(
                        fuzzyMatches.listOfMatched,
                        fuzzyMatches.closestMatch?.getPayeeKey(),
                        it.suggestedPayees,
                        payeeMessage
                    )
                }
            }
            // The deep-linked bill amount, when present, is shown regardless of how many payees
            // matched.
            payee.getBillAmount()?.let { feeAmount ->
                runOnPresenter {
                    view.showFee(feeAmount)
                }
            }
        }
    }
    //endregion

    //region Error handling
    private fun handleExecutionError(error: Throwable) {
        // Before branching, the load trace is cancelled and the loader gives way to content with
        // the flow closed.
        Logger.e(error)
        clearAppUpgradeState()
        runOnPresenter { view.showContent() }
        runOnPresenter { view.closeFlow() }

        if (error is NoConnectivityException) {
            runOnPresenter { view.showLoadFailure() }
        } else if (error is GenericServiceUnavailableException) {
            runOnPresenter {
                view.showDate(
                    R.string.generic_service_unavailable_dialog_title,
                    R.string.generic_service_unavailable_dialog_message,
                    R.drawable.ic_under_construction_service_unavailable
                )
            }
        } else if (error is NovaErrorFromDictionaryException) {
            // Two callbacks are passed: one shows the supplied modal error through showAmount, and
            // the other hands the error to billsErrorHandler.
            handleAppUpgradeUseCase.handleError(
                error,
                { modalError ->
                    runOnPresenter { view.showAmount(modalError) }
                },
                {
                    billsErrorHandler.handle(error)
                }
            )
        } else if (error is BillsResponseException) {
            // Response errors track their reason code; all remaining errors track the generic
            // start event.
            runOnPresenter { view.showGenericError() }
            analytics.trackStartForCode(error.reason)
        } else {
            runOnPresenter { view.showGenericError() }
            analytics.trackBillPaymentStart()
        }
    }

    /**
     * A dictionary entry for the code takes priority over the local string resources below.
     */
    private fun showValidationError(validationError: BillsValidationError, param: String? = null) {
        errorDictionaryMapper.getErrorEntry(validationError.code)?.let {
            var localizedError = it
            if (param != null) {
                // Every "%s" in paramMessage is replaced by param, and a new entry is built that
                // keeps the title, analytics code and actions. Example: "Up to %s payments" with
                // param "60" becomes "Up to 60 payments". Without "%s", the entry is used
                // unchanged.
                localizedError.paramMessage?.let { validationErrorMessage ->
                    if (validationErrorMessage.contains("%s")) {
                        val formattedErrorMessage = validationErrorMessage.replace("%s", param)
                        localizedError = ErrorEntry(
                            title = localizedError.title,
                            paramMessage = formattedErrorMessage,
                            analyticsCode = localizedError.analyticsCode,
                            actions = localizedError.actions
                        )
                    }
                }
            }

            billsErrorHandler.handle(NovaErrorFromDictionaryException(localizedError, validationError.code))
            // Returning here keeps the resource fallback from also showing for the same error.
            return
        }

        // Reached only when the dictionary has no entry; codes not listed, such as the app-action
        // payee codes, show nothing.
        when (validationError) {
            BillsValidationError.BILLPAY_VALIDATION_AMOUNT_MISSING -> {
                runOnPresenter { view.showTitleRes(R.string.transfer_error_amount_empty) }
            }

            BillsValidationError.BILLPAY_VALIDATION_MINIMUM_AMOUNT_FAILED -> {
                runOnPresenter { view.showTitleRes(R.string.bills_error_amount_under_min) }
            }

            BillsValidationError.BILLPAY_VALIDATION_PAYEE_MISSING -> {
                runOnPresenter { view.showWarningRes(R.string.bills_error_payee_empty) }
            }

            BillsValidationError.BILLPAY_VALIDATION_ACCOUNT_MISSING -> {
                runOnPresenter { view.showButtonRes(R.string.transfer_error_account_selector) }
            }

            BillsValidationError.BILLPAY_VALIDATION_PAYMENTS_MISSING -> {
                runOnPresenter {
                    view.showMessageRes(R.string.enter_number_of_payments_error)
                }
            }

            BillsValidationError.BILLPAY_VALIDATION_ACCOUNTS_UNAVAILABLE -> {
                runOnPresenter { view.showRetry() }
            }

            BillsValidationError.BILLPAY_VALIDATION_MAXIMUM_AMOUNT_EXCEED -> {
                runOnPresenter { view.showTitleWithArg(R.string.bills_error_amount_over_max, param) }
            }

            BillsValidationError.BILLPAY_VALIDATION_PAYMENTS_EXCEED -> {
                runOnPresenter { view.showFormattedMessage(R.string.transfer_recurring_payments_exceeded_error, param) }
            }

            else -> {
                // no-op
            }
        }
    }
    //endregion
}
