package app.di.factory

import app.accounts2.CustomerAccounts
import app.accounts4.AppReviewManager
import app.account.ProductAccount
import app.autopay.AutopayTracker
import app.storage.JsonCache
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.payment.Currency
import app.payments.model.DoubleAmount
import app.preferences.PreferenceStore
import app.transfer.model.TransferConfirmationUiModel
import app.ui2.ViewPresenter
import account.details.resolve
import account.details.CardProductType
import autopay.AutopayLandingPageUiModel
import autopay.AutopayOption
import autopay.experimentCopy
import java.math.BigDecimal
import java.util.Date

/**
 * ViewModel for the Transfer Confirmation screen.
 * Formats transfer data and coordinates view updates, analytics
 * and the autopay prompt.
 */
class TransferConfirmationViewModel(
    private val analytics: TransferAnalytics,
    private val accountNumberFormat: AccountNumberFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val amountFormat: CurrencyFormatter,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val autopayAnalytics: AutopayTracker,
    private val persistentStorage: PreferenceStore,
    val featureFlags: FeatureFlags,
    val appReviewManager: AppReviewManager
) : ViewPresenter<ConfirmationView>() {

    fun showAutopayPrompt(model: AutopayLandingPageUiModel) {
        whenViewReady { view.showNote(model) }
    }

    fun dismissAutopayPrompt(accountId: String) {
        // Starts the per-account cooldown checked in shouldShowAutopayPrompt; the key format must
        // stay identical in both places.
        persistentStorage.putLong(
            "autopayLastDismissed_$accountId",
            System.currentTimeMillis()
        )
    }

    /*
     * Sets up the confirmation layout with transfer details
     * Shows accounts, amount and schedule
    */
    fun bindTransferConfirmation(transferConfirmationPayload: TransferConfirmationUiModel) {
        // Runs before any binding. A missing variant flag returns silently with no analytics,
        // while "noPrompt" still records a dismissal event.
        maybeShowAutopayPrompt(transferConfirmationPayload)

        val fromDetails = transferConfirmationPayload.fromAccount
        val toDetails = transferConfirmationPayload.toAccount
        val fromHasInsights = fromDetails?.investmentOptionNotice?.shortText ?: fromDetails?.notice
        val toHasInsights = toDetails?.investmentOptionNotice?.shortText ?: toDetails?.notice
        val fromAmountCurrency = fromDetails?.amount?.currency
        val toAmountCurrency = toDetails?.amount?.currency
        // Exact, case-sensitive comparison: two null currencies count as the same, but a single
        // null counts as a conversion.
        val isCurrencyConversion = fromAmountCurrency != toAmountCurrency

        val promotionContent = toDetails?.respBeneficiaryName
        // A non-empty beneficiary name shows a message; otherwise the buttons are disabled
        // instead.
        if (!promotionContent.isNullOrEmpty()) {
            whenViewReady { view.showMessage(promotionContent) }
        } else {
            whenViewReady { view.disableButtons() }
        }

        //Confirmation toast
        whenViewReady { view.showToast(transferConfirmationPayload.confirmationNumber.orEmpty()) }

        // Bind From (Transfer from) account details
        whenViewReady {
            view.showPaymentSummary(
                fromDetails?.displayName.orEmpty(),
                accountNumberFormat.parenthesize(fromDetails?.shortAccountNumber),
                amountFormat.formatNullableCurrency(fromDetails?.balance?.value),
                pickAccountBalanceText(
                    fromDetails?.balance,
                    null
                ).orEmpty(),
                fromHasInsights.orEmpty()
            )
        }

        // Bind To (Transfer to) account details
        whenViewReady {
            view.showReceipt(
                toDetails?.displayName.orEmpty(),
                accountNumberFormat.parenthesize(toDetails?.shortAccountNumber),
                pickToAmountText(
                    toDetails?.balance,
                    toDetails?.investmentOptionBalance
                ).orEmpty(),
                pickAccountBalanceText(
                    toDetails?.balance,
                    toDetails?.investmentOptionBalance
                ).orEmpty(),
                toDetails?.investmentOptionDisplayName.orEmpty(),
                toHasInsights.orEmpty()
            )
        }

        whenViewReady { view.setLoading(isCurrencyConversion) }

        //currency conversion display
        if (isCurrencyConversion) {
            showCurrencyConversion(
                fromDetails?.amount,
                toDetails?.amount,
                transferConfirmationPayload.exchangeRate
            )
        } else {
            showAmount(
                pickAmountValue(
                    fromDetails?.amount,
                    toDetails?.amount
                )
            )
        }

        // Bind/Map Transfer Frequency (Once, Weekly, Bi-weekly, Monthly)
        whenViewReady {
            // A null or empty frequency is shown as "Once", matching the one-time date branch
            // below.
            view.showTitle(transferConfirmationPayload.frequency?.takeIf { it.isNotEmpty() } ?: "Once")
        }

        //show buddy tip for recurring transfers or navigate back
        whenViewReady {
            // Only these three exact strings show the tip; "Once", null, empty or any other
            // spelling navigates back instead.
            when (transferConfirmationPayload.frequency) {
                "Weekly", "Monthly", "Bi-weekly" -> {
                    val explanation = errorDictionaryMapper.getContent("transfers.accounts.recurringConfirmation.buddyTip.expanded")
                    val title = errorDictionaryMapper.getContent("transfers.accounts.recurringConfirmation.buddyTip.collapsed")

                    //set buddy markdown if exists
                    if (title != null && explanation != null) {
                        view.showAmountChange(
                            markdownProcessor.formatMarkdown(title),
                            markdownProcessor.formatMarkdown("$title\n\n$explanation")
                        )
                    }
                }
                else -> {
                    view.showProgress()
                }
            }
        }
        //set schedule date for the transfer
        if (!transferConfirmationPayload.frequency.isNullOrEmpty() && transferConfirmationPayload.frequency != "Once") {
            val (fromDate, fromMonth) = displayTransferDate(transferConfirmationPayload.startDate)
            val (toDate, toMonth) = displayTransferDate(transferConfirmationPayload.endDate)

            whenViewReady {
                view.showWarning(fromDate.orEmpty(), fromMonth.orEmpty(), false)
            }
            whenViewReady {
                view.showAccountError(toDate.orEmpty(), toMonth.orEmpty(), false)
            }
        } else {
            val (fromDate, fromMonth) = displayTransferDate(transferConfirmationPayload.effectiveDate)
            val (toDate, toMonth) = displayTransferDate(transferConfirmationPayload.startDate)

            whenViewReady {
                view.showWarning(fromDate.orEmpty(), fromMonth.orEmpty(), true)
            }
            whenViewReady {
                view.showAccountError(toDate.orEmpty(), toMonth.orEmpty(), true)
            }
        }

               // Bind a schedule view based on transfer frequency and effective date
            whenViewReady {
                val (year, month) = shortDateFormat.format(transferConfirmationPayload.effectiveDate) to
                        shortDateFormat.formatLongMonth(transferConfirmationPayload.effectiveDate)
                view.showSchedule(year, month, transferConfirmationPayload.frequency.orEmpty())
        }
    }

    /**
         * Finds the card product type for a given account ID by searching
         * across all personal and business account categories.
         * @param accountId The customer-facing account identifier
         * @return The matching CardProductType, or null if no account matches
         */
    private fun findTransferAccount(accountId: String): CardProductType? {
        val accounts = JsonCache.load(CustomerAccounts::class.java)
        val personal = accounts?.accountSummary?.personal?.accounts
        val business = accounts?.accountSummary?.business?.accounts
        var cardProUnife: CardProductType? = null

        // Categories are searched in a fixed order: personal cards, business cards, personal
        // borrowing, business borrowing. The first category with a match wins, but within one
        // category forEach does not stop, so the last matching card wins.
        personal?.creditCards?.accounts?.forEach { card ->
            if (card.accountKey == accountId) {
                cardProUnife = resolve(
                    card.category, card.displayType, "RETAIL"
                )
            }
        }

        if (cardProUnife == null) {
            business?.creditCards?.accounts?.forEach { card ->
                if (card.accountKey == accountId) {
                    cardProUnife = resolve(
                        card.category, card.displayType, "BUSINESS"
                    )
                }
            }
        }

        if (cardProUnife == null) {
            personal?.borrowing?.accounts?.forEach { card ->
                if (card.accountKey == accountId) {
                    cardProUnife = resolve(
                        card.category, card.displayType, "RETAIL"
                    )
                }
            }
        }

        if (cardProUnife == null) {
            business?.borrowing?.accounts?.forEach { card ->
                if (card.accountKey == accountId) {
                    cardProUnife = resolve(
                        card.category, card.displayType, "BUSINESS"
                    )
                }
            }
        }

        return cardProUnife
    }

    //currency label for the balance; null when it is the default currency
    private fun pickAccountBalanceText(accountBalance: DoubleAmount?, investmentOptionBalance: DoubleAmount?): String? {
        // A null investmentOptionBalance is treated like the default currency, so the From
        // summary, which passes null, gets the account balance currency when it is not the default.
        val condition = investmentOptionBalance == null ||
            investmentOptionBalance.currency.equals(Currency.getDefaultCurrencyName(), ignoreCase = true)

        return if (condition) {
            // Check if accountBalance currency is NOT the default, return it
            val accountCurrency = accountBalance?.currency
            val isNotDefault = !accountCurrency.equals(Currency.getDefaultCurrencyName(), ignoreCase = true)

            if (isNotDefault) {
                accountCurrency
            } else {
                null
            }
        } else {
            // If condition fails, return investmentOptionBalance currency
            investmentOptionBalance?.currency
        }
    }

    //current balance of an account in which transfer to execute 
    private fun pickToAmountText(toAccountBalance: DoubleAmount?, investmentOptionBalance: DoubleAmount?): String? {
        return when {
            // The investment option balance takes precedence over the account balance whenever its
            // value is set.
            investmentOptionBalance?.value != null -> amountFormat.formatNullableCurrency(investmentOptionBalance.value)
            toAccountBalance?.value != null -> amountFormat.formatNullableCurrency(toAccountBalance.value)
            else -> null
        }
    }

    private fun pickAmountValue(fromAmount: DoubleAmount?, toAmount: DoubleAmount?): Double? {
        // A null fromAmount fails this check, so the To value is used.
        val condition = fromAmount?.currency.equals(Currency.getDefaultCurrencyName(), ignoreCase = true)
        return if (condition) fromAmount?.value else toAmount?.value
    }

    //event for clicked on Done button to make another transfer
    fun onDoneClicked() {
        //clear transfer input
        whenViewReady { view.clearInput() }
        analytics.trackMakeAnotherTransfer()
    }

    /**
     * Two modes:
     * - If isSuccess: return to the account
     * - If not isSuccess: return to the Home screen (dismiss)
     *
     * @param isSuccess Indicates whether the transfer was successful.
     */
    fun onSaveToggled(isSuccess: Boolean) {
        if (isSuccess) {
            whenViewReady { view.hideProgress() }
            analytics.trackReturnToAccount()
        } else {
            whenViewReady { view.dismiss() }
            analytics.trackReturnToHome()
        }
    }

    private fun showCurrencyConversion(fromAmount: DoubleAmount?, toAmount: DoubleAmount?, exchangeRate: BigDecimal?) {
        // Without a rate only the rate line is skipped; both amounts still show. The rate is
        // always labelled as 1 USD in CAD with four decimals, e.g. 1.3642.
        exchangeRate?.let { rate ->
            whenViewReady {
                view.showTransferDetails(
                    amountFormat.formatNullableCurrency(1.0),
                    Currency.USD.name,
                    amountFormat.formatWithDecimals(
                        raw = rate,
                        currency =  Currency.CAD.name,
                        numberOfDecimalDigits = 4
                    ),
                    Currency.CAD.name,
                )
            }
        }

        //display from and to amounts
        whenViewReady {
            view.showLabels(
                amountFormat.formatNullableCurrency(fromAmount?.value),
                fromAmount?.currency.orEmpty()
            )
        }

        whenViewReady {
            view.showStatus(
                amountFormat.formatNullableCurrency(toAmount?.value),
                toAmount?.currency.orEmpty()
            )
        }
    }

    private fun showAmount(value: Double?) {/** transfer amount in UI items */
        whenViewReady { view.showError(value?.let { amountFormat.formatNullableCurrency(it) }.orEmpty()) }
    }

// Format transfer date and month for display
    private fun displayTransferDate(date: Date?): Pair<String?, String?> =
        date?.let { shortDateFormat.format(it) } to date?.let { shortDateFormat.formatLongMonth(it) }

    // show autopay on the transferConfirmationFragment.
    private fun shouldShowAutopayPrompt(autopayEnrolled: Boolean?,autopayEligible: Boolean?,accountKey: String?): Boolean {
        // The key must match the one written in dismissAutopayPrompt; a null accountKey is
        // interpolated as the text "null", so all such accounts share one cooldown.
        val lastDismissTime = persistentStorage.getLong("autopayLastDismissed_$accountKey", false)
        val weeksSinceLastDismiss = System.currentTimeMillis() - lastDismissTime
        // Elapsed milliseconds since the last dismissal are compared against 21 days: 3,600,000 ms
        // per hour × 24 × 21 = 1,814,400,000 ms.
        val cooldownWeeks = 3_600_000L * 24 * 21 // 21 days
        // Enrolled must be exactly false and eligible exactly true, so a null for either keeps the
        // prompt hidden.
        return autopayEnrolled == false &&
                weeksSinceLastDismiss >= cooldownWeeks &&
                autopayEligible == true
    }

    /**
     * Feature flag evaluation for autopay prompt.
     * Gates navigation based on experiment flag:
     * - noPrompt: Do not show the autopay nudge
     * - interceptCopyOne, interceptCopyTwo: Show the Recipient version
     * - any other value: Show the Account version
     */
    private fun maybeShowAutopayPrompt(transferConfirmationPayload: TransferConfirmationUiModel) {
        val flag = featureFlags.autopayPromptVariant() ?: return
        // Null when there is no To account; that null is still passed to the view if the prompt
        // shows.
        val accountData = transferConfirmationPayload.toAccount?.let {
            AutopayLandingPageUiModel(
                accountId = it.accountKey,
                accountName = it.displayName,
                accountNumber = it.shortAccountNumber,
                productType = findTransferAccount((it.accountKey) ?: ""),
                skipOnboarding = true,
                autopayFlow = getAutopayTypeForAccount((it.accountKey) ?: ""),
            )
        }

        when (flag) {
            "noPrompt" -> trackPromptDismissed()

            else -> {
                if (shouldShowAutopayPrompt(
                        autopayEnrolled = transferConfirmationPayload.autopayEnrolled,
                        autopayEligible  = transferConfirmationPayload.autopayEligible,
                        accountKey = accountData?.accountId)) {
                    // Any variant other than the two intercept copies, including unknown ones,
                    // gets the Account version.
                    if (flag != "interceptCopyOne" && flag != "interceptCopyTwo") {
                        whenViewReady { accountData?.let { view.showAccount(it) } }
                    } else {
                        whenViewReady { accountData?.let { view.showRecipient(it) } }
                    }

                }
            }
        }
    }

    private fun getAutopayTypeForAccount(accountId: String): AutopayOption {
        // Loads the account cache separately from findTransferAccount, so each prompt check reads
        // it twice.
        val accounts = JsonCache.load(CustomerAccounts::class.java)
        val account = accounts?.findAccount(accountId)
        return resolveAutopayType(account)
    }

    private fun resolveAutopayType(account: ProductAccount?): AutopayOption {
        // Details without a functionName are ignored; null details give an empty list and
        // therefore the BNS-only option.
        val ids: List<String> = account?.details
            ?.mapNotNull { detail -> detail.functionName }
            ?: emptyList()

        return when {
            // No account — safe default
            account == null -> AutopayOption.AUTOPAY_BNS_ONLY

            // Account has both OFI and BNS autopay configured
            "AUTOPAY_FROM_OFI" in ids &&
                    "AUTOPAY_FROM_BNS" in ids -> AutopayOption.AUTOPAY_OFI_AND_BNS

            // Account has OFI autopay only
            "AUTOPAY_FROM_OFI" in ids -> AutopayOption.AUTOPAY_OFI_ONLY

            // Default — BNS autopay only or no autopay
            else -> AutopayOption.AUTOPAY_BNS_ONLY
        }
    }

    // Experiment variant reported with the autopay prompt analytics
    private val autopayPromptKey: String
        get() = (featureFlags.autopayPromptVariant() ?: "noPrompt")
            .experimentCopy()

    /**
     * Autopay prompt analytics
     */
    fun trackPromptShown() =
        autopayAnalytics.trackTransferCompleteClose(autopayPromptKey)

    fun trackPromptAccepted() =
        autopayAnalytics.trackTransferSetupAutopay(autopayPromptKey)

    fun trackPromptDismissed() =
        autopayAnalytics.trackTransferComplete(autopayPromptKey)

    fun trackPromptDeferred() =
        autopayAnalytics.trackTransferRemindLater(autopayPromptKey)

    companion object
}
