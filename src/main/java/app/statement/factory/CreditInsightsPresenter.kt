/*
 * Binds one credit account's fields to the view and decides which single insight tip, if any, to
 * show with them. `bindCreditAccount` is the entry point: it posts each formatted field to the
 * view, falling back to an "unavailable" string when the account or value is null. Between the
 * first two fields and the rest it posts at most one tip. The utilization tip is gated by a
 * two-period dismissal history stored as JSON per account. The late-payment tip is gated by a
 * per-account boolean flag. Both storage keys are a prefix plus the account name, a dash and the
 * last four characters of the account number.
 */
package app.statement.factory

import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.credit.CreditAccountUiModel
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.log.Logger2
import app.preferences.PreferenceStore
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.google.gson.GsonBuilder
import com.mivaria.banking.R

/**
 * Presenter for a credit account's details and its insight tips.
 */
class CreditInsightsPresenter(
    private val amountFormat: CurrencyFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val apiResponseDateFormat: IsoDateFormat,
    private val stringResourceProvider: ResourceStringProvider,
    private val analytics: CreditReportAnalytics,
    private val storage: PreferenceStore,
    private val featureFlags: FeatureFlags,
    private val markdownProcessor: HtmlTextFormatter,
    private val errorDictionaryMapper: ErrorDictionary
): ViewPresenter<CreditScoreNavigator>() {

    companion object {
        /**
         * Prefix for the boolean late-payment dismissal flag; the full key becomes, for name
         * "Visa" and number "12345678", this prefix followed by "Visa-5678".
         */
        private const val TU_MISSED_PAYMENT_SHARED_PREFERENCE_KEY = "TU_INSIGHTS_MISSED_PAYMENTS_KEY_BOOLEAN-"
        /**
         * Prefix for the JSON `InsightsData` record; the suffix is built by
         * `buildUtilizationTipKey`, in the same name-dash-last-four form as the flag key.
         */
        private const val UTILIZATION_TIP_KEY = "INSIGHTS_CREDIT_UTILIZATION_TIP_KEY-"
    }

    private fun bindAccountName(creditAccount: CreditAccountUiModel?) {
        view.navigateToUrl(creditAccount?.accountName)
    }

    private fun bindAccountNumber(creditAccount: CreditAccountUiModel?) {
        view.openCreditReport(creditAccount?.accountNumber)
    }

    private fun bindAvailableAmount(creditAccount: CreditAccountUiModel?) {
        // A null account and a null balance both end in the amount-unavailable string; only a
        // present balance is formatted.
        val amount = creditAccount?.currentBalance?.let {
            amountFormat.formatDefault(it.value)
        } ?: stringResourceProvider.getString(R.string.common_amount_unavailable)
        view.showErrorMessage(amount)
    }

    private fun bindPaymentCount(creditAccount: CreditAccountUiModel?) {
        // Uses the count as a plain number, so a count of 0 shows "0" rather than the unavailable
        // text.
        val paymentCount = creditAccount?.late30Count?.toString() ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.openAccountSummary(paymentCount)
    }

    private fun bindDueCount(creditAccount: CreditAccountUiModel?) {
        val dueCount = creditAccount?.late60Count?.toString() ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.openInquiries(dueCount)
    }

    private fun bindLateCount(creditAccount: CreditAccountUiModel?) {
        val lateCount = creditAccount?.late90Count?.toString() ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.openCreditHistory(lateCount)
    }

    private fun bindCurrentBalance(creditAccount: CreditAccountUiModel?) {
        val currentBalance = creditAccount?.highBalance?.let {
            amountFormat.formatDefault(it.value)
        } ?: stringResourceProvider.getString(R.string.common_amount_unavailable)
        view.openTransactions(currentBalance)
    }

    private fun bindLastUpdated(creditAccount: CreditAccountUiModel?) {
        // The raw date is parsed with the API date format, then reformatted with the short
        // localized format.
        val date = creditAccount?.dateOpened?.let {
            shortDateFormat.format(apiResponseDateFormat.parse(it))
        } ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.openAccountDetails(date)
    }

    private fun bindStatus(creditAccount: CreditAccountUiModel?) {
        val condition = creditAccount?.accountCondition ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.openLatePayments(condition)
    }

    private fun bindMinimumDue(creditAccount: CreditAccountUiModel?) {
        val minimum = creditAccount?.creditLimit?.let {
            amountFormat.formatDefault(it.value)
        } ?: stringResourceProvider.getString(R.string.common_amount_unavailable)
        view.openBalances(minimum)
    }

    private fun bindPaymentStatus(creditAccount: CreditAccountUiModel?) {
        val status = creditAccount?.accountType ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.showSnackbar(status)
    }

    private fun bindAccountType(creditAccount: CreditAccountUiModel?) {
        val accountType = creditAccount?.accountOwner ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.showTitle(accountType)
    }

    private fun bindUtilization(creditAccount: CreditAccountUiModel?) {
        val utilization = creditAccount?.term?.toString() ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.openDebtDetails(utilization)
    }

    /**
     * The tip detail is shown only when the account is present, but the tip action is tracked
     * either way.
     */
    private fun showAccountDetailsFromTip(creditAccountUiModel: CreditAccountUiModel?,
                                                  tip: String,
                                                  statementPeriod: String?) {
        creditAccountUiModel?.let{
            view.showAccountDetails(
                markdownProcessor.formatMarkdown(tip),
                it,
                statementPeriod
            )
        }
        trackTipAction()
    }

    private fun applyCollectionAction(tip: String,
                                      creditAccountUiModel: CreditAccountUiModel?) {
        // Name and number are passed as nullable values, so this header is still posted for a null
        // account.
        view.showAccountHeader(
            markdownProcessor.formatMarkdown(tip),
            creditAccountUiModel?.accountName,
            creditAccountUiModel?.accountNumber
        )
        trackSecondaryTipAction()
    }

    private fun bindPaymentDate(statementPeriod:String?) {
        val paymentDate = statementPeriod?.let {
            shortDateFormat.format(apiResponseDateFormat.parse(it))
        } ?: stringResourceProvider.getString(R.string.common_unavailable)
        view.openCreditScoreTips(paymentDate)
    }

    /* Check to see if you already dismissed the card */
    private fun isMissedPaymentTipDismissed(accountName: String?,
                                            accountNumber: String?) : Boolean {

        // Without both identifiers no key can be built, so the tip counts as dismissed and
        // `shouldShowCollectionTip` then returns false.
        if(accountName.isNullOrEmpty() || accountNumber.isNullOrEmpty())
            return true

        // `takeLast(4)` returns the whole number when it is four characters or fewer.
        val cardIdentifier = accountName.plus("-").plus(accountNumber.takeLast(4))
        val objectKey = TU_MISSED_PAYMENT_SHARED_PREFERENCE_KEY.plus(cardIdentifier)
        // Reads the flag written by `dismissMissedPaymentTip`.
        return storage.getBoolean(objectKey)
    }

    private fun renderSavedState() {
        view.showLoading()
    }

    private fun renderClearedState() {
        view.showRetry()
    }

    private fun renderDismissedState() {
        view.goBack()
    }

    private fun renderResetState() {
        view.hideLoading()
    }

    /**
     * `checkAndUpdateTipState` returns true when the tip must not be shown, hence the negation. It
     * may write to storage, and because `&&` short-circuits it runs only for a non-null account
     * whose `utilizationInsight` is true. The feature flag is checked after it, so the stored
     * history is updated even when the flag is off.
     */
    private fun shouldShowMissedPaymentTip(creditAccount: CreditAccountUiModel?,
                                           statementPeriod: String?) = creditAccount != null &&
            creditAccount.utilizationInsight == true &&
            !checkAndUpdateTipState(creditAccount, statementPeriod) &&
            featureFlags.isCreditTipsEnabled()

    /**
     * The tip needs the flag unset, the feature enabled, and either a positive 30-day late count
     * or an account type exactly equal to "Collection". A null count reads as 0, and a null type
     * never matches.
     */
    private fun shouldShowCollectionTip(creditAccount: CreditAccountUiModel?) =
        !isMissedPaymentTipDismissed(creditAccount?.accountName,
            creditAccount?.accountNumber) && featureFlags.isCreditTipsEnabled() &&
                ((creditAccount?.late30Count ?: 0) > 0 ||
                        creditAccount?.accountType.equals("Collection"))

    private fun trackTipAction() = analytics.trackBalancesTip()

    private fun trackSecondaryTipAction() = analytics.trackLatePaymentTip()

    /* Create a brand new insights object and save it */
    fun createInsights(accountName: String?,
                       accountNumber: String?,
                       lastUpdate: String): InsightsData {

        // New history: first slot is the current period, not dismissed; no second slot; not
        // dismissed consecutively.
        val initialInsight = InsightsData(TipState(
            lastUpdate, false)
            , null, false)
        // Saving here means a later `loadInsights` for the same account finds this record instead
        // of creating another.
        saveInsights(initialInsight, accountName, accountNumber)
        return initialInsight
    }

    fun bindCreditAccount(creditAccount: CreditAccountUiModel?, lastUpdate: String?) {
        // Each binding is posted separately; the tip decision below runs immediately on the
        // calling thread, not inside a post.
        this.post {bindAccountName(creditAccount)}
        this.post {bindAccountNumber(creditAccount)}
        /* Highest priority gets shown first */
        if(shouldShowMissedPaymentTip(creditAccount, lastUpdate)) {
            // The utilization tip takes priority; if the dictionary returns null no tip is posted
            // and the late-payment tip is not tried either.
            val utilizationTip = errorDictionaryMapper.getMeldeDorCreditUtilizationTip()
            utilizationTip?.run {
                this@CreditInsightsPresenter.post {
                    showAccountDetailsFromTip(creditAccount, this, lastUpdate)
                }
            }
        } else if(shouldShowCollectionTip(creditAccount)) {
            val lateTip = errorDictionaryMapper.getMeldeDorLatePaymentTip()
            lateTip?.run {
                this@CreditInsightsPresenter.post {
                    applyCollectionAction(this, creditAccount)
                }
            }
        }
        // The remaining fields are posted after any tip, so the tip is queued before them.
        this.post {bindPaymentDate(lastUpdate)}
        this.post {bindAvailableAmount(creditAccount)}
        this.post {bindPaymentCount(creditAccount)}
        this.post {bindDueCount(creditAccount)}
        this.post {bindLateCount(creditAccount)}
        this.post {bindCurrentBalance(creditAccount)}
        this.post {bindLastUpdated(creditAccount)}
        this.post {bindStatus(creditAccount)}
        this.post {bindMinimumDue(creditAccount)}
        this.post {bindPaymentStatus(creditAccount)}
        this.post {bindAccountType(creditAccount)}
        this.post {bindUtilization(creditAccount)}
    }

    /**
     * `plus` on a nullable value appends the text "null", so null name and null number give the
     * key prefix followed by "null-null".
     */
    fun buildUtilizationTipKey(accountName: String?,
                                         accountNumber: String?) =
        UTILIZATION_TIP_KEY.plus(accountName).plus("-").plus(accountNumber?.takeLast(4))

    /* Loads the insightsDataObject from storage */
    fun loadInsights(accountName: String?,
                               accountNumber: String?,
                               lastUpdate: String) : InsightsData? {

        val rawString = storage.getString(buildUtilizationTipKey(
            accountName,
            accountNumber
        ))
        /* If it is null or empty, create a new insightsDataObject with default info */
        if(rawString.isNullOrEmpty()) {
            // A missing or empty record is replaced by a fresh one saved for `lastUpdate`, so this
            // branch never returns null.
            return createInsights(accountName, accountNumber, lastUpdate)
        }
        /* Otherwise, try to parse it. If there is an exception, return null */
        return try {
            // A new Gson instance is built on every load.
            GsonBuilder().create().fromJson(rawString, InsightsData::class.java)
        } catch(e: java.lang.Exception) {
            // A corrupt record is not overwritten here; each call returns null until something
            // saves a new record.
            Logger2.d("Failure to load insightsDataObject from storage")
            null
        }
    }

    /**
     * Returns true to suppress the tip and false to show it, saving the updated history as a side
     * effect. Example: stored (Jan shown, none) and period Feb gives (Jan, Feb) and false. If Feb
     * is then dismissed and Mar arrives, it saves (Feb, Mar) and returns false. If Jan and Feb
     * were both dismissed, Mar marks the record consecutive, and every later call returns true.
     */
    fun checkAndUpdateTipState(creditAccountUiModel: CreditAccountUiModel?,
                               lastUpdate: String?,) : Boolean {

        /* If you somehow get here and dont have the data, return true and don't render */
        if(lastUpdate.isNullOrEmpty() || creditAccountUiModel == null) return true

        val accountName = creditAccountUiModel.accountName
        val accountNumber = creditAccountUiModel.accountNumber

        // On first use this creates and saves a record whose first period equals `lastUpdate`, so
        // the next check returns that slot's not-dismissed state, false.
        val insightsData = loadInsights(accountName, accountNumber, lastUpdate)
        /* Couldn't find insight data nor initialize it. Don't try to render */
        if(insightsData == null) {
            return true
        }
        /* Check to see if the user has dismissed a current tip two times in a row. If they have,
            don't show another tip */
        if(insightsData.hasDismissedConsecutively) {
            return true
        }

        val firstMonth = insightsData.firstMonth
        if(firstMonth == null) {
            val initialTip = TipState(lastUpdate, false)
            val initialInsight = InsightsData(initialTip, null, false)
            saveInsights(initialInsight, accountName, accountNumber)
            return false
        }

        // Same period as the first slot: repeat the earlier answer without writing.
        if(firstMonth.paymentPeriod == lastUpdate) {
            return firstMonth.hasDismissedTip
        }

        val secondMonth = insightsData.secondMonth
        if(secondMonth == null) {
            val newTip = TipState(lastUpdate, false)
            // A second distinct period is appended, keeping the first slot unchanged.
            val newInsight = InsightsData(firstMonth, newTip, false)
            saveInsights(newInsight, accountName, accountNumber)
            return false
        }

        /* Return the result of the dismissal --- Render it if the user didn't dismiss it already. */
        if(secondMonth.paymentPeriod == lastUpdate) {
            return secondMonth.hasDismissedTip
        }

        /* A new period after both stored months */
        if(secondMonth.paymentPeriod != lastUpdate) {
                /* You've dismissed the tip twice in a row, no matter what day the next utilization
            is, you're not seeing the error page again. */
            if(firstMonth.hasDismissedTip && secondMonth.hasDismissedTip) {
                val newTip = InsightsData(firstMonth, secondMonth, true)
                saveInsights(newTip, accountName, accountNumber)
                return true
            } else if(secondMonth.hasDismissedTip) {
                /* You've dismissed it once, possibly again when you call this again */
                val newInsight = TipState(lastUpdate, false)
                // Shift the window: the dismissed second period becomes the first slot and the new
                // period the second.
                val newTip = InsightsData(secondMonth, newInsight, false)
                saveInsights(newTip, accountName, accountNumber)
                return false
            } else if(!secondMonth.hasDismissedTip) {
                /* Reset the insights data object and start over, hasn't been dismissed twice in
                    a row. */
                val initialInsight = InsightsData(TipState(lastUpdate, false), null, false)
                saveInsights(initialInsight, accountName, accountNumber)
                return false
            }
        }
        /* If you somehow get here and don't know what to do, don't show the tip. */
        return true
    }

    /**
     * Marks as dismissed whichever stored slot has `compareDate` as its period; if neither
     * matches, nothing is saved. Tracking and the rendered state happen even when `compareDate` is
     * null.
     */
    fun onTipDismissed(creditAccount: CreditAccountUiModel, compareDate: String?) {

        val accountName = creditAccount.accountName
        val accountNumber = creditAccount.accountNumber
        if (compareDate != null) {
            // May create and save a fresh record for `compareDate`; its first slot then matches
            // and is immediately marked dismissed.
            val insightsData = loadInsights(
                accountName, accountNumber, compareDate
            )
            val firstDate = insightsData?.firstMonth
            /* If we have the object, and the date matches, its the same date */
            if (insightsData != null && firstDate != null && firstDate.paymentPeriod == compareDate) {
                // The consecutive flag is written as false; only `checkAndUpdateTipState` sets it
                // to true.
                val firstData =
                    InsightsData(TipState(firstDate.paymentPeriod, true),
                        insightsData.secondMonth, false)
                saveInsights(firstData, accountName, accountNumber)
            } else {
                /* The date isn't the first month's; check whether it is the second month's. */
                val secondDate = insightsData?.secondMonth
                if(insightsData != null && secondDate != null && secondDate.paymentPeriod == compareDate) {
                    val secondData = InsightsData(insightsData.firstMonth,
                        TipState(secondDate.paymentPeriod, true), false)
                    saveInsights(secondData, accountName, accountNumber)
                }
            }
        }

        trackInsightsSaved()
        this.post { renderSavedState() }
    }

    fun reloadInsights() {
        trackInsightsLoaded()
        // `reloadInsights` writes nothing to storage; it only tracks and posts the view's retry
        // state.
        this.post{ renderClearedState() }
    }

    fun dismissMissedPaymentTip(accountName: String?,
                                accountNumber: String?) {

        // With either identifier missing, nothing is stored, rendered or tracked.
        if(!accountName.isNullOrEmpty() && !accountNumber.isNullOrEmpty()) {
            val cardIdentifier = accountName.plus("-").plus(accountNumber.takeLast(4))
            val objectKey = TU_MISSED_PAYMENT_SHARED_PREFERENCE_KEY.plus(cardIdentifier)
            // Permanent for this key: nothing here ever writes it back to false.
            storage.putBoolean(objectKey, true)
            this.post { renderDismissedState() }
            trackTipDismissed()
        }
    }

    fun resetInsights() {
        trackReset()
        this.post { renderResetState() }
    }

    /* Analytics */
    fun trackPageView() = analytics.trackAccountDetails()

    /**
     * Each tracking method forwards to one analytics event and is also callable from outside.
     */
    fun trackInsightsSaved() = analytics.trackBalancesTipClose()

    fun trackInsightsLoaded() = analytics.trackBalancesTipOptions()

    fun trackTipDismissed() = analytics.trackLatePaymentTipClose()

    fun trackReset() = analytics.trackLatePaymentTipOptions()

    fun trackRefresh() = analytics.trackToolTip()

    /* Saves a new insightsObject to storage. */
    fun saveInsights(newInsightsObject: InsightsData,
                               accountName: String?,
                               accountNumber: String?) {

        // Serializes the whole record and replaces any earlier value under the account's key.
        val newInsightsObjectString = GsonBuilder().create().toJson(newInsightsObject)

        storage.putString(
            buildUtilizationTipKey(
                accountName,
                accountNumber
            ),
            newInsightsObjectString
        )
    }

    /**
     * One payment period's tip state; `paymentPeriod` is compared as raw text against `lastUpdate`
     * or `compareDate`.
     */
    class TipState(val paymentPeriod: String, val hasDismissedTip: Boolean)

    /**
     * Rolling window of the two most recent periods, first older than second, plus a flag that,
     * once saved as true, keeps the utilization tip hidden.
     */
    class InsightsData(val firstMonth: TipState?,
                           val secondMonth: TipState?,
                           val hasDismissedConsecutively: Boolean)
}
