/*
 * Presenter for a card lock and unlock screen that reads card details and sends lock changes
 * through the repository, running each request on the IO scheduler and handling results on the
 * main thread. Every view call is wrapped in post. Selecting an account loads its cards, either
 * right away or once the view reports a state, depending on a feature flag. applyCardLockState
 * then gives each card a confirmation callback that leads to toggleCardLock and performCardLock.
 * After a successful change, the account's details are evicted and the card list is reloaded or
 * the view refreshed. Failures are turned into error-dictionary messages, and any analytics code
 * they carry is logged.
 */
package app.cardlock

import android.annotation.SuppressLint
import app.cardlock2.CardLockUnlockFragmentUiModel as AccountSummary
import app.cardlock2.GetCardLockUnlockUiModel
import app.cardlock2.LockAction
import app.cardlock2.PutLockUnlockCardStatusRequest
import app.cardlock2.PutLockUnlockCardStatusUiModel
import app.quasavel.ClusterCode
import app.analytics2.CreditAccountAnalytics
import app.config3.FeatureFlags
import app.contacts.support.nullToEmptyString
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.navigation2.CardLockRepository
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import cards.LockStatus
import com.mivaria.banking.R
import com.mivaria.nova.details.common.ManageCreditAccountFragment
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.log.Logger2
import app.scheduler.MainThreadScheduler

/**
 * Holds no mutable state of its own, so the account key and the fetched response are passed along
 * as arguments from call to call.
 */
class CardLockPresenter(
    private val stringResourceProvider: ResourceStringProvider,
    private val errorDictionaryMapper: ErrorDictionary,
    private val repository: CardLockRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val shortAccountNumberFormat: AccountNumberFormatter,
    private val featureFlags: FeatureFlags,
    private val analytics: CreditAccountAnalytics
) : ViewPresenter<ManageCreditAccountView>() {

    /**
     * When offline, nothing is loaded and only a retry is offered. When online, the Amex overview
     * branch runs whichever way the manage-account flag points.
     */
    fun onAccountSelected(account: AccountSummary?) {
        if (connectivityChecker.isConnected()) {
            post { view.clearInput() }
            if (featureFlags.isManageAccountFlowEnabled()) {
                post { view.setOnDeleteListener { state -> listenerConsumer(state, account) } }
            } else {
                fetchCardsForAccount(account)
            }
            if (isAmexOverview(account)) {
                post {
                    view.scrollToTop()
                    view.navigateBack()
                }
            }
        } else {
            // The retry re-enters with the same account, so the connectivity and flag checks run
            // again.
            post { view.onRetry { onAccountSelected(account) } }
        }
    }

    // Amex accounts with the Amex overview flag turned on
    private fun isAmexOverview(account: AccountSummary?): Boolean =
        account?.displayType == "Amex" && featureFlags.isAmexOverviewEnabled()

    /**
     * Only an Error state reports a failure. Any other state, including null, starts the card
     * fetch.
     */
    private fun listenerConsumer(state: ManageCreditAccountFragment.ViewState?, account: AccountSummary?) {
        if (state is ManageCreditAccountFragment.ViewState.Error) {
            handleError(state.throwable)
        } else {
            fetchCardsForAccount(account)
        }
    }

    /**
     * A null account gives a null key, and that null is still passed to the repository.
     */
    private fun fetchCardsForAccount(account: AccountSummary?) {
        val accountKey = account?.accountKey

        repository.getDetails(accountKey)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.get())
            .doFinally {
                // doFinally runs after both success and error. On success, enableSubmit is
                // therefore posted twice, because applyCardLockState posts it too.
                post { view.enableSubmit() }
            }
            .subscribe(
                { response ->
                    applyCardLockState(response, account)
                },
                { throwable ->
                    handleError(throwable)
                }
            )
    }

    private fun applyCardLockState(
        response: GetCardLockUnlockUiModel?,
        account: AccountSummary?
    ) {
        post { view.enableSubmit() }
        post { view.dismissDialog() }

        // True if at least one card is LOCKED. A null response or null card list yields false
        // through the == true comparison. For example, [UNLOCKED, LOCKED] gives true.
        val cardCurrentlyLocked =
            response?.cards?.any { it.lockStatus == LockStatus.LOCKED } == true

        if (cardCurrentlyLocked) {
            post { view.showProgress() }
        } else {
            post { view.refreshContent() }
        }

        // The description key depends on the same Amex check used in onAccountSelected.
        if (isAmexOverview(account)) {
            post { view.setDescription(errorDictionaryMapper.getContent("cc.lockunlock.description.tsys")) }
        } else {
            post { view.setDescription(errorDictionaryMapper.getContent("cc.lockunlock.description")) }
        }

        // Registers one confirmation per card. Each callback passes the view's isLocked value and
        // this same response to toggleCardLock.
        if (response != null) {
            response.cards?.forEach { card ->
                post {
                    view.askConfirmation(
                        card,
                        shortAccountNumberFormat.spaceEveryChar(nullToEmptyString(card.shortAccountNumber))
                    ) { isLocked: Boolean ->
                        toggleCardLock(account?.accountKey, card.cardUniqueId, response, isLocked)
                    }
                }
            }
        }

        // Only an empty list shows the bottom sheet. A null card list does not.
        if (response?.cards?.isEmpty() == true) {
            post { view.showBottomSheet(null) }
        }
    }

    /**
     * Posts the submit and loading updates before choosing what to show, whatever the error type.
     */
    private fun handleError(throwable: Throwable) {
        post {
            view.enableSubmit()
            view.showLoading()
        }

        if (throwable is NovaErrorFromDictionaryException) {
            post {
                view.showErrorMessage(
                    throwable.error?.title,
                    throwable.error?.message
                )
            }

            // The analytics code is logged only when it is neither null nor empty.
            val analyticsCode = throwable.error?.analyticsCode
            if (!analyticsCode.isNullOrEmpty()) {
                logAnalyticsCode(analyticsCode)
            }
        } else {
            // Any exception that is not a dictionary error gets the bottom sheet with no content.
            post { view.showBottomSheet(null) }
        }
    }

    @SuppressLint("CheckResult")
    fun toggleCardLock(
        accountKey: String?,
        cardUniqueId: String?,
        response: GetCardLockUnlockUiModel,
        isLocked: Boolean
    ) {
        // A dialog is shown only when the response says it has multiple cards, the multi-card flag
        // is on, and isLocked is true. In every other online case, the change is sent at once.
        if (connectivityChecker.isConnected()){
            if (response.hasMultipleCards == true && featureFlags.isMultiCardLockEnabled() && isLocked) {
                trackLockAttempt()
                post {
                    view.showDialogWithActions(
                        positiveAction = {
                            performCardLock(accountKey, cardUniqueId, response, isLocked)
                        },
                        negativeAction = {
                            selectCardByNumber(cardUniqueId, response)
                        }
                    )
                }
            } else
                performCardLock(accountKey, cardUniqueId, response, isLocked)
        }else{
            // The retry repeats the whole check with the same arguments and response.
            post { view.onRetry { toggleCardLock(accountKey, cardUniqueId, response, isLocked) } }
        }
    }

    @SuppressLint("CheckResult")
    fun performCardLock(
        accountKey: String?,
        cardUniqueId: String?,
        response: GetCardLockUnlockUiModel,
        isLocked: Boolean
    ) {
        // This is stricter than the check in toggleCardLock because the list must also hold more
        // than one card. For example, hasMultipleCards true with one card gives false, so a
        // successful update ends in refreshCardsView instead of a reload.
        val hasMultiple =
            response.hasMultipleCards == true &&
                    (response.cards?.size ?: 0) > 1 && featureFlags.isMultiCardLockEnabled()
        // If no card matches the id, card is null and a null card id is sent to the repository.
        val card = response.cards?.firstOrNull { it.cardUniqueId == cardUniqueId }
        beginLockRequest()
        // The requested action is the opposite of the current state: isLocked true sends UNLOCK,
        // and false sends LOCK.
        val request = PutLockUnlockCardStatusRequest(
            if (isLocked) LockAction.UNLOCK else LockAction.LOCK
        )
        repository.updateCardLockStatus(accountKey, card?.cardUniqueId, request)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { cardLockResponse: PutLockUnlockCardStatusUiModel ->
                    if (cardLockResponse.cardStatusUpdated == true) {

                        // Details are evicted only when the update is confirmed. This happens
                        // before loadCardsFor asks getDetails for the same key.
                        repository.evictDetails(accountKey)

                        // The LOCKED and UNLOCKED checks are independent. Any other returned
                        // status posts neither pair.
                        if (cardLockResponse.updatedStatus == LockStatus.LOCKED) {
                            post { view.showMessage(card?.cardUniqueId) }
                            post { view.showTitle(card?.shortAccountNumber) }
                        }
                        if (cardLockResponse.updatedStatus == LockStatus.UNLOCKED) {
                            post { view.navigateToUrl(card?.cardUniqueId) }
                            post { view.showSubtitle(card?.shortAccountNumber) }
                        }
                        post { view.hideProgress() }
                        if (hasMultiple) {
                            loadCardsFor(accountKey)
                        } else {
                            refreshCardsView()
                        }
                    } else {
                        // A false or null cardStatusUpdated refreshes the view, shows the account
                        // message and reloads the cards. The reload runs even when the account has
                        // only one card.
                        refreshCardsView()
                        showAccountMessage()
                        loadCardsFor(accountKey)
                    }
                },
                { throwable: Throwable ->
                    refreshCardsView()
                    // The error path logs and shows the message but does not reload the cards.
                    Logger2.e(throwable)
                    showAccountMessage()
                }
            )
    }

    /**
     * Used as the dialog's negative action. If no card matches the id, the view still receives
     * null.
     */
    fun selectCardByNumber(cardUniqueId: String?, response: GetCardLockUnlockUiModel) {
        val card = response.cards?.firstOrNull { card ->
            card.cardUniqueId == cardUniqueId
        }
        post { view.showMessage(card?.cardUniqueId) }
    }

    @SuppressLint("CheckResult")
    private fun loadCardsFor(accountKey: String?) {
        // doFinally posts refreshCardsView after both success and error.
        beginLockRequest()
        repository.getDetails(accountKey)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.get())
            .doFinally { refreshCardsView() }
            .subscribe(
                { response ->
                    response?.cards?.forEach { card ->
                        if (card.lockStatus == LockStatus.LOCKED) {
                            // Each card's UI is set from its fetched status. A card with any other
                            // status is left unchanged.
                            post { view.showMessage(card.cardUniqueId) }
                        }
                        if (card.lockStatus == LockStatus.UNLOCKED) {
                            post { view.navigateToUrl(card.cardUniqueId) }
                        }
                    }
                    post { view.hideProgress() }
                },
                {
                    // The throwable is ignored here, unlike in handleError.
                    post { view.showBottomSheet(null) }
                }
            )
    }

    private fun showAccountMessage() {
        // Looks up the CLU002 dictionary entry. If it is missing, the empty state is shown instead
        // of a snackbar.
        errorDictionaryMapper.getErrorEntry(ClusterCode.CLU002.value)?.let { errorEntry ->
            post { view.showSnackbar(errorEntry.title, errorEntry.message) }
            val analyticsCode = errorEntry.analyticsCode
            if (!analyticsCode.isNullOrEmpty()) {
                logAnalyticsCode(analyticsCode)
            }
        } ?: run {
            post { view.showEmptyState() }
        }
    }

    fun renderAccountNumbers(account: AccountSummary?) {
        // The account number is cut to its last four digits first, and that result is then spaced
        // for display.
        val cardNumber = shortAccountNumberFormat.lastFourDigits(account?.accountNumber)
        val formattedCardNumber = shortAccountNumberFormat.spaceEveryChar(cardNumber)
        post { view.showAlertDialog(categoryLabel(account?.category), cardNumber, formattedCardNumber) }
    }

    /**
     * Any category other than the two listed, including null, gets an empty label.
     */
    private fun categoryLabel(category: AccountCategory?) =
        when (category) {
            AccountCategory.CREDITCARDS -> stringResourceProvider.getString(R.string.account_type_credit_card)
            AccountCategory.BORROWING -> stringResourceProvider.getString(R.string.account_type_borrowing)
            else -> ""
        }

    fun logAnalyticsCode(analyticsCode: String) {
        analytics.lockUnlockError(analyticsCode)
    }

    /**
     * Any category other than CREDITCARDS is tracked as a line of credit. The same split applies
     * to the two tracking methods below.
     */
    fun trackCategoryView(category: AccountCategory) {
        if (isCreditCard(category)) {
            analytics.creditCardListLockedToast()
        } else {
            analytics.lineOfCreditListLockedToast()
        }
    }

    fun trackCategoryAction(category: AccountCategory) {
        if (isCreditCard(category)) {
            analytics.creditCardListUnLockedToast()
        } else {
            analytics.lineOfCreditListUnlockedToast()
        }
    }

    /**
     * The isLocked value is passed to analytics unchanged.
     */
    fun trackCategoryToggle(isLocked: Boolean, category: AccountCategory) {
        if (isCreditCard(category)) {
            analytics.listCreditCardLockClick(isLocked)
        } else {
            analytics.listLineOfCreditLockClick(isLocked)
        }
    }

    /**
     * Called from toggleCardLock just before the multi-card dialog is posted.
     */
    fun trackLockAttempt() {
        analytics.creditCardListUnlockThisCardModal()
    }

    private fun isCreditCard(category: AccountCategory) =
        AccountCategory.CREDITCARDS == category

    /**
     * Posted before each lock request and each reload. This pairs with refreshCardsView, which is
     * posted when those requests finish.
     */
    private fun beginLockRequest() {
        post {
            view.clearInput()
            view.closeScreen()
        }
    }

    /**
     * Posted after lock requests and reloads finish, both on success and on failure.
     */
    private fun refreshCardsView() {
        post {
            view.enableSubmit()
            view.openSettings()
        }
    }
}
