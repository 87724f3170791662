/*
 * Drives a savings account screen by loading account details, hold details and transaction
 * history, then pushing each result to the view through post blocks. A feature flag picks which of
 * two repositories serves each request. Requests are RxJava streams subscribed on the io scheduler
 * and observed on the main-thread scheduler. Each successful load stores a retryAction that
 * repeats the same call with the same arguments. JsonCache keeps the last details response without
 * a key and history pages under a key built from a description and two dates, and the
 * cached-lookup methods read these back. Errors are logged, tracked in analytics and mapped
 * through the error dictionary before reaching the view.
 */
package app.data2

import accountdetails2.BusinessFunctionUtils
import accountdetails2.BasePresenter
import account.details.AccountDetails
import android.annotation.SuppressLint
import app.storage.JsonCache
import app.campaigns.CampaignRewardsRepository
import com.mivaria.nova.details.savings.network.SavingsDetailsRepository
import com.mivaria.nova.details.savings.network.SavingsDetailsResponseException
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import app.config3.FeatureFlags
import app.network.ConnectivityChecker
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.history.AccountResponse
import app.overdraft.HoldDetails
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.payment.Amount
import app.preferences.PreferenceStore
import app.savings.SavingsDetailsRepository as SavingsDetailsRepository2
import app.util.ResourceStringProvider
import app.account.model.BankAccountDetails
import app.account.model.SavingsDetailsResponse
import app.scheduler.AppSchedulers
import app.accounts.tracking.AccountsAnalytics

/**
 * The persistentStorage argument is not declared as a property here, so the later
 * this.persistentStorage calls resolve to the member that BasePresenter exposes.
 */
class SavingsManagePresenter(
    private val service: SavingsDetailsRepository,
    private val analytics: SavingsAccountAnalytics,
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,
    private val connectivityChecker: ConnectivityChecker,
    private val errorDictionaryMapper: ErrorDictionary,
    private val featureFlags: FeatureFlags,
    persistentStorage: PreferenceStore,
    private val repository: SavingsDetailsRepository2,
    pigeonRepository: CampaignRewardsRepository,
    stringResourceProvider: ResourceStringProvider,
    fundAccountAnalytics: AccountsAnalytics
) : BasePresenter<SavingsAccountView>(featureFlags, persistentStorage, analytics, pigeonRepository, stringResourceProvider, fundAccountAnalytics) {

    /**
     * Written by setNewBadgeShown together with the stored preference, but the badge check reads
     * the preference, not this field.
     */
    private var newBadgeShown = false
    /**
     * Guards against overlapping history requests. It is set false before a request starts, and
     * the success and error handlers set it back to true.
     */
    private var historyIdle = true
    /**
     * Starts as a no-op and is replaced only in success handlers, so after failures it still
     * repeats the last call that succeeded.
     */
    private var retryAction: () -> Unit = {}

    @SuppressLint("CheckResult")
    fun loadDetails(accountName: String?, accountNumber: String?) {
        // Offline calls make no request and only show the error message, and they leave
        // retryAction unchanged.
        if (connectivityChecker.isConnected()) {
            post { view.hideProgress() }
            // With the new flag on, a null accountName gives a null source, so the safe-call chain
            // below subscribes to nothing and neither handler runs.
            val source = if (isNewFeatureEnabled()) {
                accountName?.let { repository.getDetails(it) }
            } else {
                service.getSavingsDetails(accountName)
            }
            // Set before applying the response, so a retry taken from getRetryAction reloads with
            // the same name and number.
            source?.observeOn(MainThreadScheduler.mainThread())?.subscribeOn(AppSchedulers.io())?.subscribe({ details ->
                retryAction = { loadDetails(accountName, accountNumber) }
                this.applyDetailsResponse(details, accountNumber)
            }, { throwable ->
                this.handleDetailsError(throwable)
            })
        } else {
            post { view.showErrorMessage() }
        }
    }

    @SuppressLint("CheckResult")
    fun loadHoldDetails(
        id: String?,
        holdValue: Double?,
        accountName: String?
    ) {
        // A hold value of null, 0.0 or below, or no connection, skips the request. The empty list
        // below still reaches handleHoldList, which tracks the tooltip and shows an empty document
        // list.
        if (connectivityChecker.isConnected() && holdValue != null && holdValue > 0.0) {
            post { view.hideProgress() }
            service.getHoldDetails(id)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(AppSchedulers.io()).subscribe(
                    { holdResponse ->
                        post { view.showProgress() }
                        // If the response has no data or no holdDetails, null is passed and
                        // handleHoldList does nothing, not even analytics.
                        handleHoldList(
                            holdResponse.data?.holdDetails,
                            accountName
                        )
                    },
                    {
                        // The failure is logged and then treated like the no-request case, with an
                        // empty list.
                        Logger2.e(it)
                        post { view.showProgress() }
                        handleHoldList(
                            ArrayList(),
                            accountName
                        )
                    }
                )
        } else {
            handleHoldList(
                ArrayList(),
                accountName
            )
        }
    }

    fun clearHistoryCache() {
        // Only the AccountResponse entry stored without a key is removed. Pages saved under
        // description-and-date keys are not touched by this call.
        JsonCache.remove(AccountResponse::class.java)
    }

    fun loadHistory(accountNumber: String?, callback: String?,
                    startDate: String?, endDate: String?, receiptNumber: String?){
        // A call made while an earlier request is still running is ignored outright and is not
        // queued.
        if (historyIdle) {
            historyIdle = false
            post { view.hideProgress() }
            val source = if (isNewFeatureEnabled()) {
                // Under the new flag both accountNumber and receiptNumber must be non-null,
                // otherwise no request is made.
                if (accountNumber == null || receiptNumber == null) null
                else repository.getTransactions(accountNumber, receiptNumber)
            } else service.getSavingsExtendedHistory(accountNumber, receiptNumber)
            source?.observeOn(MainThreadScheduler.mainThread())
                ?.subscribeOn(AppSchedulers.io())
                ?.subscribe({ response ->
                    historyIdle = true
                    retryAction = {
                        loadHistory(accountNumber, callback, startDate, endDate, receiptNumber)
                    }
                    // The callback value takes the description position in the key, so these pages
                    // share cache entries with searches whose description equals that string.
                    handleHistoryResponse(buildCacheKey(callback, startDate, endDate), response)
                }, { throwable ->
                    historyIdle = true
                    // History errors from this path pass an empty description to the view.
                    showHistoryError(throwable, "")
                })
        }
    }

    fun loadHistoryByDate(accountNumber: String?, startDate: String?, endDate: String?,
                          description: String, months: Int){
        // When either date is missing, no request is made. The records come from the details
        // response that applyDetailsResponse cached, or an empty list with an empty cursor if that
        // cache is empty.
        if (startDate == null || endDate == null) {
            val response = JsonCache.load(SavingsDetailsResponse::class.java)
            val records = response?.records
            if (records != null) {
                post { view.showScheduledTransactions(records.history, records.nextCursor) }
            } else {
                post { view.showScheduledTransactions(ArrayList(), "") }
            }
        } else {
            // Only date-bounded searches report the period length in months.
            analytics.trackHistoryPeriod(months)
            post { view.hideProgress() }

            val source = if (isNewFeatureEnabled()) {
                // Under the new flag a null accountNumber means no request, while the old service
                // receives it as is.
                if (accountNumber == null) null
                else repository.searchTransactions(
                    accountNumber, startDate, endDate, description
                )
            } else service.getSavingsHistoryForPeriod(
                accountNumber, startDate, endDate, description
            )

            source?.observeOn(MainThreadScheduler.mainThread())
                ?.subscribeOn(AppSchedulers.io())
                ?.subscribe({ historyResponse ->
                    retryAction = {
                        loadHistoryByDate(accountNumber, startDate, endDate, description, months)
                    }
                    // Unlike loadHistory, this path overwrites the cache entry for the key instead
                    // of appending to it.
                    cacheHistoryResponse(buildCacheKey(description, startDate, endDate), historyResponse)
                }, { throwable -> showHistoryError(throwable, description) })
        }
    }

    /**
     * Synchronized on the presenter, so concurrent calls check the cache one at a time, though the
     * fetch they may start still completes asynchronously.
     */
    @Synchronized
    fun loadHistoryWithCache(
        paginationKey: String?, fromDate: String, toDate: String, description: String, months: Int
    ) {
        // Example: description "rent", fromDate "A" and toDate "B" look up key "rentAB", the same
        // key loadHistoryByDate saves under.
        val cached = JsonCache.load(
            AccountResponse::class.java,
            buildCacheKey(description, fromDate, toDate)
        )
        if (cached == null) {
            // paginationKey is passed in the accountNumber position. Both dates are non-null here,
            // so loadHistoryByDate always takes its fetching branch.
            loadHistoryByDate(paginationKey, fromDate, toDate, description, months)
        } else {
            val records = cached.getRecords()
            // A hit is shown straight from cache with no network call, and records may be null, in
            // which case nulls are passed to the view.
            post { view.showScheduledTransactions(records?.history, records?.nextCursor) }
        }
    }

    /**
     * Returns the lambda, so the caller decides when to run it.
     */
    fun getRetryAction(): () -> Unit {
        return retryAction
    }

    /**
     * Reads the keyless details response saved by applyDetailsResponse, and falls back to an empty
     * list and empty cursor when nothing is cached.
     */
    fun loadCachedDetails(){
        val response = JsonCache.load(SavingsDetailsResponse::class.java)
        val records = response?.records
        if (records != null) {
            post { view.showTransactions(records.history, records.nextCursor) }
        } else {
            post { view.showTransactions(ArrayList(), "") }
        }
    }

    /**
     * Each of these tracking methods forwards straight to one analytics call with no other state
     * change.
     */
    fun trackDetailsShown() = analytics.trackStart("savings")

    fun trackPrimaryAction() {
        this.analytics.trackChequeHoldPolicy()
    }

    fun trackSecondaryAction() {
        this.analytics.depositCheque()
    }

    fun trackTertiaryAction() {
        this.analytics.payBill()
    }

    fun trackQuaternaryAction() {
        this.analytics.transferFrom()
    }

    fun trackQuinaryAction() {
        this.analytics.transferTo()
    }

    fun trackEventWithParams(title: String?, tip: String?) {
        this.analytics.trackEvent(title, tip)
    }

    private fun showBusinessFunctions(businessFunctions: List<BusinessFunction>?) {
        // A non-empty list goes to showOffers with a flag that is true only above two entries, so
        // 3 functions give true and 2 give false. Null or empty refreshes the view instead.
        if (businessFunctions != null && businessFunctions.isNotEmpty()) {
            post { view.showOffers(businessFunctions, businessFunctions.size > 2) }
        } else {
            post { view.refreshData() }
        }
    }

    private fun showHoldAmount(amount: Amount?) {
        // The view receives the formatted value, the currency suffix, and the Amount's own
        // toString form.
        if (amount != null) {
            post {
                view.showHoldInfo(
                    this.amountFormat.formatNullableCurrency(amount.value), this.amountFormat.currencyCodeSuffix(amount.currency),
                    amount.toString()
                )
            }
        } else {
            post { view.showEmptyState() }
        }
    }

    private fun showAvailableCredit(creditAmt: Amount?) {
        // Only a positive value counts, so a zero, negative or null amount takes the else branch.
        if (creditAmt != null && creditAmt.value > 0.0) {
            post {
                view.showHoldAmount(
                    creditAmt.value,
                    this.amountFormat.formatNullableCurrency(creditAmt.value),
                    this.amountFormat.currencyCodeSuffix(creditAmt.currency),
                    creditAmt.toString()
                )
            }
        } else {
            post { view.hideEmptyState() }
        }
    }

    private fun showHistoryError(throwable: Throwable, description: String?) {
        Logger2.e(throwable)
        post { view.showProgress() }
        // Server errors carry a body that is both tracked and used as the dictionary lookup key.
        // Other failures pass a null entry.
        if (throwable is SavingsDetailsResponseException) {
            val errorBody = throwable.body
            analytics.trackServerError(errorBody)
            post { view.showBalance(description, errorDictionaryMapper.getErrorEntry(errorBody)) }
        } else {
            analytics.trackGenericError()
            post { view.showBalance(description, null) }
        }
    }


    private fun handleHoldList(holdDetail: List<HoldDetails>?, accountName: String?) {
        // A null list is skipped completely, while an empty list still triggers analytics and a
        // view update.
        if (holdDetail != null){
            analytics.trackHoldToolTip()
            post { view.showDocuments(holdDetail, amountFormat, accountName) }
        }
    }

    private fun buildCacheKey(description: String?, fromDate: String?, toDate: String?): String {
        // Parts are joined with no separator, and a null part becomes the text "null" in the
        // template, so ("rent", null, "B") gives "rentnullB".
        return "$description$fromDate$toDate"
    }

    private fun handleDetailsError(throwable: Throwable) {
        Logger2.e(throwable)
        post { view.showProgress() }
        post { view.hideErrorMessage() }
        // The server error body is also passed as the title text. Generic failures use an empty
        // title and no dictionary entry.
        if (throwable is SavingsDetailsResponseException) {
            val errorBody = throwable.body
            analytics.trackServerError(errorBody)
            post { view.showAccountTitle(errorBody, errorDictionaryMapper.getErrorEntry(errorBody)) }
        } else {
            analytics.trackGenericError()
            post { view.showAccountTitle("", null) }
        }
    }

    private fun handleHistoryResponse(cacheKey: String, historyResponse: AccountResponse) {
        post { view.showProgress() }
        // Appends the new page to the cached history under the same key
        if (JsonCache.load(AccountResponse::class.java, cacheKey) != null) {
            // The entry is read a second time to get the object whose history list gets the new
            // page, and that object is then saved back under the same key.
            val cachedResponse = JsonCache.load(AccountResponse::class.java, cacheKey)
            val newHistory = historyResponse.getRecords()?.history
            if (newHistory != null && cachedResponse != null) {
                cachedResponse.getRecords()?.history?.addAll(newHistory)
            }
            if (cachedResponse != null) {
                JsonCache.save(AccountResponse::class.java, cachedResponse, cacheKey)
            }
        } else {
            JsonCache.save(AccountResponse::class.java, historyResponse, cacheKey)
        }
        // The view gets only the newly fetched page and cursor, not the merged cached list.
        val records = historyResponse.getRecords()
        if (records != null) {
            post { view.showPendingTransactions(records.history, records.nextCursor) }
        } else {
            post { view.showPendingTransactions(ArrayList(), "") }
        }
    }

    private fun applyDetailsResponse(details: SavingsDetailsResponse, accountNumber: String?) {
        // Saved without a key, which is the entry loadCachedDetails and the undated branch of
        // loadHistoryByDate read.
        JsonCache.save(SavingsDetailsResponse::class.java, details)
        post { view.showProgress() }
        val savingsDeets = details.savingsDetails
        // The same object is viewed as BankAccountDetails to reach the balance, rate, hold and
        // direct deposit fields.
        val bank: BankAccountDetails? = savingsDeets

        // A missing productName or businessFunctions makes the whole header model null, and the
        // view still receives that null.
        val accountDetails = savingsDeets?.let {
            val innerName = it.productName ?: return@let null
            val businessFuncs = it.businessFunctions ?: return@let null
            val directDep = bank?.directDeposit
            AccountDetails(
                accountId = details.formattedAccountKey, accountName = it.displayName,
                productName = innerName, accountNumber = it.fullAccountNumber,
                interestRate = bank?.ratePercent, onHold = bank?.holds,
                totalYtdInterest = bank?.accruedValue,
                availableBalance = bank?.availableBalance, overdraftLimit = null,
                shortAccountNumber = accountNumberFormat.parenthesize(it.shortAccountNumber),
                chequeAccountNumber = directDep?.accountNumber, bankCode = directDep?.bankCode,
                transitNumber = directDep?.transitNumber,
                directDepositType = BusinessFunctionUtils.getAccountTypeFromBusinessFunctions(businessFuncs),
                businessFunctions = businessFuncs, overdraftLimitAction = null,
                ciProductCode = bank?.ciProductCode, ciProductSubcode = bank?.ciProductSubCode,
                overdraftPlan = null
            )
        }
        post { view.showAccountHeader(accountDetails) }

        showHoldAmount(savingsDeets?.balance)
        // The holds amount feeds the available-credit display, and the balance feeds the hold
        // display above.
        showAvailableCredit(bank?.holds)
        // The product name, possibly null, is used as the analytics account id for later events.
        analytics.accountId = savingsDeets?.productName

        val records = details.records
        if (records != null) {
            // The first notification whose code equals the string form of any BasePresenter.Item
            // value is chosen.
            val notification = records.notifications?.find {
                BasePresenter.Item.values().map { it2 -> it2.toString() }.contains(it.getCode())
            }
            // When such a notification exists, the transaction list is not shown. The view gets
            // either the dictionary entry for its code or a generic error.
            if (notification != null) {
                val entry = errorDictionaryMapper.getErrorEntry(notification.getCode())
                if (entry != null) {
                    post { view.showFilteredTransactions(entry.title, entry, true) }
                } else {
                    post { view.showGenericError() }
                }
            } else {
                post { view.showTransactionGroups(records.history, records.nextCursor, savingsDeets?.transactionPeriods, analytics) }
            }
        } else {
            post { view.showTransactionGroups(ArrayList(), null, savingsDeets?.transactionPeriods, analytics) }
        }

        // Only the filtered subset is displayed, while initBusinessFunctions below receives the
        // unfiltered list.
        showBusinessFunctions(savingsDeets?.businessFunctions?.let { filterBusinessFunctions(it) })

        val displayName = savingsDeets?.displayName
        val rawFuncs = savingsDeets?.businessFunctions
        // Business functions are initialized only when both the display name and the raw list are
        // present.
        if (displayName != null && rawFuncs != null) {
            initBusinessFunctions(rawFuncs, "chq", details.formattedAccountKey, accountNumber, displayName)
        }
        post { view.hideErrorMessage() }
    }

    fun updateAccountNumber(accountNumber: String?, parentAccountNumber: String?) {
        post {
            view.showSavingsDetails(
                accountNumber,
                this.accountNumberFormat.parenthesize(parentAccountNumber),
                parentAccountNumber?.let { this.accountNumberFormat.spaceEveryChar(it) }
            )
        }
    }

    fun onBusinessFunctionsLoaded(businessFunctions: List<BusinessFunction>?) {
        // The preference defaults to true, so with nothing stored the block is skipped. It runs
        // only once a false value has been stored, and then records true.
        if (!isNewBadgeShown()) {
            setNewBadgeShown(true)
            applyBusinessFunctions(businessFunctions)
        }
        // Navigation and the manage-account event happen on every call, whether or not the block
        // above ran.
        post { view.navigateToManageAccount() }
        this.analytics.manageAccount()
    }

    fun requestHistoryRetry() {
        post { view.navigateBack() }
    }

    private fun applyBusinessFunctions(businessFunctions: List<BusinessFunction>?) {
        showBusinessFunctions(businessFunctions)
    }

    fun isNewBadgeShown(): Boolean {
        // Reads the same key that setNewBadgeShown writes, with true as the default when no value
        // is stored.
        return this.persistentStorage.getBoolean("savings-account-manage-new-badge", true)
    }

    private fun setNewBadgeShown(value: Boolean) {
        this.newBadgeShown = value
        this.persistentStorage.putBoolean("savings-account-manage-new-badge", value, true)
    }

    private fun isNewFeatureEnabled(): Boolean {
        // Read on each call, so one presenter can switch repositories between requests if the flag
        // changes.
        return featureFlags.isNewSavingsDetailsEnabled()
    }

    companion object {
        /**
         * Stored on the companion, so the value is shared by every instance for the life of the
         * process.
         */
        private var sharedFlag = true

        fun isSharedFlagEnabled(): Boolean {
            return sharedFlag
        }

        fun setSharedFlag(enabled: Boolean) {
            sharedFlag = enabled
        }
    }

    private fun cacheHistoryResponse(cacheKey: String, historyResponse: AccountResponse) {
        post { view.showProgress() }
        // Replaces any existing page under this key, so a repeated search shows and keeps only the
        // latest response.
        JsonCache.save(AccountResponse::class.java, historyResponse, cacheKey)
        val records = historyResponse.getRecords()
        if (records != null) {
            post { view.showScheduledTransactions(records.history, records.nextCursor) }
        } else {
            post { view.showScheduledTransactions(ArrayList(), "") }
        }
    }

    // Keeps only the transfer, bill payment and cheque deposit functions
    private fun filterBusinessFunctions(businessFunctions: List<BusinessFunction>): List<BusinessFunction> {
        // Matching is exact and case-sensitive on functionName, so "pay_bill" is dropped while
        // "PAY_BILL" is kept, and the input order is preserved.
        val supportedNames = listOf(
            "TRANSFER_FROM", "TRANSFER_TO", "PAY_BILL", "MAKE_CHEQUE_DEPOSIT"
        )
        return businessFunctions.filter { it.functionName in supportedNames }
    }
}
