/*
 * Runs an account enrolment screen. onStartClicked either shows a disclaimer or fetches eligible
 * accounts on the IO scheduler, caches them in accountsModel and renders them. loadAccounts sends
 * the chosen ids to get a token and stores it with SessionState.customerId. On a first save it
 * merges the selection into FlowRegistry and reports SUCCESS; when a token was already stored it
 * shows registration complete instead. The stored accountsToken is shared state: it sets the
 * hasAccountsToken flag passed to the view, one analytics value and onResume, which clears it.
 * Both subscriptions sit in one CompositeDisposable that onDestroy disposes.
 */
package app.braravio.manage

import accountmodel.AccountIdUiModel
import accountmodel.AccountsUiModel
import accountmodel.ChildAccountUiModel
import accountmodel.BraraVioStorage
import app.accounts.di.BraraVioAnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import app.inject.alerts.BraraVioRepository
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.navigation3.FlowRegistry
import app.scheduler.AppSchedulers
import app.session4.SessionState
import app.ui2.BasePresenter
import auth.oauth.OAuthStateManager
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow

class BraraVioPresenter(
    private val repository: BraraVioRepository,
    private val braraVioState: BraraVioStorage,
    private val oAuthState: OAuthStateManager,
    private val braraVioAnalytics: BraraVioAnalyticsTracker
) : BasePresenter<BraraVioView>() {

    /**
     * Cached by loadBraraVioToken and onAccountsReceived. mergeAccounts filters against it, so while this is null a
     * merge finds no accounts and puts nothing into FlowRegistry.
     */
    private var accountsModel: AccountsUiModel? = null

    /**
     * Once onDestroy has disposed this, any later add disposes the new subscription at once, so
     * late loads deliver nothing.
     */
    private val disposables = CompositeDisposable()

    /**
     * The token may be null. The result is cached before rendering so that a later mergeAccounts
     * can match selected ids against it, and any error is routed to handleAccountsError.
     */
    private fun loadBraraVioToken(token: String?) {
        postAction { view.showPlaceholder() }

        disposables.add(
            repository.getEligibleAccounts(token)
                .subscribeOn(AppSchedulers.ioScheduler())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { accounts ->
                        accountsModel = accounts
                        // isClickRefresh stays false here, so the save action is shown and
                        // showError is not posted.
                        applyAccounts(accounts)
                    },
                    { error -> handleAccountsError(error) }
                )
        )
    }

    private fun handleAccountsError(e: Throwable?) {
        // A null error is expected when applyAccounts finds no accounts, and in that case nothing
        // is logged.
        e?.let { Logger2.e(it) }
        postAction { view.showEmptyState() }
        postAction { view.hideError() }
        // Both a failed fetch and an empty result end the flow as FAILURE.
        postAction { view.showCompleteFlow(BraraVioCompleteFlow.FAILURE) }
    }

    /**
     * Handles a failed token request. Unlike handleAccountsError it leaves the empty state alone
     * and records the couldn't-complete analytics event.
     */
    private fun handleTokenFailure(e: Throwable?) {
        e?.let { Logger2.e(it) }
        postAction { view.hideError() }
        postAction { view.showCompleteFlow(BraraVioCompleteFlow.FAILURE) }
        braraVioAnalytics.trackCouldntCompleteError()
    }

    private fun mergeAccounts(
        personalAccounts: List<AccountIdUiModel>,
        businessAccounts: List<AccountIdUiModel>
    ) {
        // Matching is by key against each cached account's key. Selected ids with no
        // cached match are dropped, and repeated ids add nothing because the filter walks the
        // cached list.
        val selectedPersonal = personalAccounts.map { it.key }
        // A null cache or a null personal list becomes an empty list through orEmpty.
        val personalAccountsSelectedList = accountsModel
            ?.personal
            .orEmpty()
            .filter { it.key in selectedPersonal }
            .map { account ->
                account.copy(
                    enrolled = true,
                    childAccounts = CheckedAccountsMapper(account.childAccounts)
                )
            }

        val selectedBusiness = businessAccounts.map { it.key }
        val businessAccountSelectedList = accountsModel
            ?.business
            .orEmpty()
            .filter { it.key in selectedBusiness }
            .map { account ->
                account.copy(
                    enrolled = true,
                    childAccounts = CheckedAccountsMapper(account.childAccounts)
                )
            }

        // FlowRegistry is written only when something matched; otherwise it keeps its earlier
        // entry. Example: selecting personal id A against cached personal [A, B] and business []
        // stores personal [A enrolled] and business [].
        if (businessAccountSelectedList.isNotEmpty() || personalAccountsSelectedList.isNotEmpty()) {
            FlowRegistry.put(
                AccountsUiModel::class.java,
                AccountsUiModel(
                    personal = personalAccountsSelectedList,
                    business = businessAccountSelectedList
                )
            )
        }
    }

    /**
     * Picks the view call from which lists are non-empty, and null lists count as empty.
     * isClickRefresh is true only from onAccountsReceived, where it suppresses showSave and adds
     * showError.
     */
    private fun applyAccounts(accounts: AccountsUiModel, isClickRefresh: Boolean = false) {
        val biz = accounts.business.orEmpty()
        val per = accounts.personal.orEmpty()
        val hasBiz = biz.isNotEmpty()
        val hasPer = per.isNotEmpty()
        // Read from storage at render time and handed to the view unchanged.
        val hasAccountsToken = braraVioState.accountsToken != null

        if (hasBiz && hasPer) {
            postAction { view.showAllAccounts(per, biz, hasAccountsToken) }
        } else if (hasPer) {
            postAction { view.showBusinessAccounts(per, hasAccountsToken) }
        } else if (hasBiz) {
            postAction { view.showPersonalAccounts(biz, hasAccountsToken) }
        } else {
            // With no accounts the error path posts FAILURE, and the steps below still run, so
            // hideError is posted too.
            handleAccountsError(null)
        }

        if (hasBiz || hasPer) {
            if (!isClickRefresh) {
                postAction { view.showSave() }
            }
            postAction { view.showContentLoaded() }
        }
        if (isClickRefresh) {
            postAction { view.showError() }
        }
        // hideError is posted last in every branch, after any showError.
        postAction { view.hideError() }
    }

    fun onEditAccounts() {
        braraVioAnalytics.trackDisabledByDeselection()
    }

    fun onLimitChecked() {
        braraVioAnalytics.trackSave(braraVioState.accountsToken == null)
    }

    fun onContinueClicked() {
        braraVioAnalytics.trackSaveChanges()
    }

    fun trackScreenView() {
        braraVioAnalytics.trackTrustDeviceCancel()
    }

    /**
     * A non-null model replaces the cache and renders in refresh mode. trackStart records whether
     * accounts arrived, and showContent is posted in both cases.
     */
    fun onAccountsReceived(accounts: AccountsUiModel?) {
        postAction { view.showAccountsLoading() }

        if (accounts != null) {
            accountsModel = accounts
            applyAccounts(accounts, isClickRefresh = true)
            braraVioAnalytics.trackStart(true)
        } else {
            postAction { view.showEmptyState() }
            braraVioAnalytics.trackStart(false)
        }
        postAction { view.showContent() }
    }

    fun onResume() {
        // Read before clearing. If a token was present it is cleared and showNextStep is posted,
        // so a second resume without a new save does not post showNextStep.
        val hasToken = braraVioState.accountsToken != null
        postAction { view.showEmptyState() }
        postAction { view.showSubmitted() }
        postAction { view.showError() }

        if (hasToken) {
            braraVioState.clearAccountsToken()
            postAction { view.showNextStep() }
        }
    }

    fun onStartClicked() {
        // Without a saved OAuth state no fetch is made.
        if (!oAuthState.isSaved()) {
            postAction { view.showDisclaimer() }
        } else {
            loadBraraVioToken(braraVioState.accountsToken)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun trackBack() {
        braraVioAnalytics.trackLeaveYes()
    }

    /**
     * Personal ids come first, then business ids, all in one request.
     */
    fun loadAccounts(personalAccounts: List<AccountIdUiModel>, businessAccounts: List<AccountIdUiModel>) {
        postAction { view.showPlaceholder() }
        disposables.add(
            repository.getBraraVioToken((personalAccounts + businessAccounts))
                .subscribeOn(AppSchedulers.ioScheduler())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { braraVioToken ->
                        val hasAccountsToken = braraVioState.accountsToken != null

                        // The new token is stored before any view action, so the hasAccountsToken
                        // flags in later renders see it.
                        braraVioState.storeAccountsToken(braraVioToken, SessionState.customerId)

                        postAction { view.hideError() }
                        postAction { view.showError() }

                        if (hasAccountsToken) {
                            postAction { view.showRegistrationComplete() }
                            braraVioAnalytics.trackToast()
                        } else {
                            mergeAccounts(personalAccounts, businessAccounts)
                            postAction { view.showCompleteFlow(BraraVioCompleteFlow.SUCCESS) }
                        }
                        // Posted in both branches, after the completion or registration action.
                        postAction { view.showNextStep() }
                    },
                    { error -> handleTokenFailure(error) }
                )
        )
    }

    fun onExit() {
        // The device is first disabled as trusted. If isTrusted then reports false, it is elevated
        // again before the analytics call.
        oAuthState.disableTrustedDevice()

        if (!oAuthState.isTrusted()) {
            oAuthState.elevateToTrusted()
        }

        braraVioAnalytics.trackTrustDeviceRemember()
    }

    // Marks every child account of a selected account as enrolled.
    private object CheckedAccountsMapper : (List<ChildAccountUiModel>?) -> List<ChildAccountUiModel>? {
        /**
         * A null child list stays null rather than becoming empty, so the copied account keeps
         * null children.
         */
        override fun invoke(childAccounts: List<ChildAccountUiModel>?): List<ChildAccountUiModel>? {
            return childAccounts?.map {
                it.copy(
                    enrolled = true
                )
            }
        }
    }
}
