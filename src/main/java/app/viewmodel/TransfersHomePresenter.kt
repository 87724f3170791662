/*
 * Drives the transfers home screen: each public handler records an analytics event through
 * TransfersHomeAnalytics, then tells the attached TransfersHomeView what to show or where to go
 * through runOnView. setupView runs the security and onboarding checks, then picks the layout and
 * title from the IMM feature flag. Bank deposit and cash pickup share openTransferFlow, which
 * gates both on the INTERNATIONAL_TRANSFER permission in SessionState. Bank deposit then fetches
 * user consent off the main thread before opening its tab. Errors go through the error dictionary
 * when it has an entry, and to a dialog otherwise.
 */
package app.viewmodel

import android.annotation.SuppressLint

import app.ui2.FreshInstallStore
import app.ui2.ViewPresenter

import com.mivaria.banking.R
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

import app.contacts.support.InteracTextFactory

import app.util.ResourceStringProvider

import app.events.TransferEvents
import app.validation.ValidationMessages

import app.session3.FeatureFlagSettings

import app.session4.SessionState

import app.movemoney.DepositAnalytics
import app.movemoney.ImmBadgeStore

import app.emt.di.MoveMoneyViewModel

import app.config3.FeatureFlags

import app.bundle.OnboardingStorage

import app.errors6.ErrorDictionary

import cards2.ImmViewModel

import app.security.keystore.DeviceIntegrityChecker
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter for TransfersHomeFragment.
 * Handles navigation flows from the transfers tab.
 */
data class TransfersHomePresenter(
    private val featureFlags: FeatureFlags,
    private val transfersOnboardingState: OnboardingStorage,
    private val appInstallStatus: FreshInstallStore,
    private val immBadgeState: ImmBadgeStore,
    private val immRepository: ImmViewModel,
    private val immAnalytics: DepositAnalytics,
    private val transfersHomeAnalytics: TransfersHomeAnalytics,
    private val errorDictionaryMapper: ErrorDictionary,
    private val transfersErrorHandler: TransferEvents,
    private val appSecConfig: FeatureFlagSettings,
    private val securityVerifier: DeviceIntegrityChecker,
    private val stringResourceProvider: ResourceStringProvider,
    private val emtNavigationManager: MoveMoneyViewModel
) : ViewPresenter<TransfersHomeView>() {

    /**
     * Runs the prerequisite checks before any layout call, so a tamper message or main content
     * view is queued ahead of the screen setup. The view calls then run in this fixed order and
     * end with the layout and title chosen by isImmEnabled.
     */
    fun setupView() {
        checkPrerequisites()
        runOnView { view.showEmptyStateView() }
        runOnView { view.setupActionList() }
        runOnView { view.showContentView() }
        runOnView { view.showProgressView() }
        runOnView { view.setupQuickActions() }
        runOnView { view.showRetryView() }
        runOnView { view.showSyncingView() }
        if (isImmEnabled()) {
            runOnView { view.showMoveMoneyLayout() }
            runOnView { view.setTitle(R.string.move_money_title) }
        } else {
            runOnView { view.showTransfersLayout() }
            runOnView { view.setTitle(R.string.transfers) }
        }
    }

    /**
     * Records the tap, then opens the EMT flow with INTERAC_SEND, leaving config at its null
     * default.
     */
    fun onInteracSendClicked() {
        transfersHomeAnalytics.trackInteracRallaRen()
        runOnView { view.navigateToEmt(MoveMoneyFlow.INTERAC_SEND) }
    }

    /**
     * @param immTab Which IMM tab to open, [MoveMoneyFlow.IMM_SEND] by default.
     */
    fun navigateToBankDeposit(immTab: MoveMoneyFlow = MoveMoneyFlow.IMM_SEND) {
        transfersHomeAnalytics.trackBankDeposit()
        // TO_BANK_DEPOSIT equals IMM_BANK_DEPOSIT_TYPE, so an entitled user reaches
        // loadImmEligibility with immTab.
        openTransferFlow(TO_BANK_DEPOSIT, immTab = immTab)
    }

    /**
     * @param wuTab Which WU tab to open, [MoveMoneyFlow.WU_SEND] by default.
     */
    fun navigateToCashPickup(wuTab: MoveMoneyFlow = MoveMoneyFlow.WU_SEND) {
        transfersHomeAnalytics.trackCashPickup()
        // TO_CASH_PICKUP does not match IMM_BANK_DEPOSIT_TYPE, so an entitled user gets
        // openTab(wuTab) directly, with no consent request.
        openTransferFlow(TO_CASH_PICKUP, wuTab = wuTab)
    }

    fun onTransferBetweenAccounts() {
        transfersHomeAnalytics.trackTransferBetweenAccounts()
        runOnView { view.close() }
    }

    fun onDepositCheque() {
        transfersHomeAnalytics.trackDepositCheque()
        runOnView { view.navigateToDepositCheque() }
    }

    fun onHelpIconClicked() {
        transfersHomeAnalytics.trackHelpIcon()
        runOnView { view.setupViewUi() }
    }

    private fun checkPrerequisites() {
        // The tampering check runs only when isDebugFlag is true.
        if (appSecConfig.isDebugFlag) {
            checkSecurity()
        }

        // On a fresh install, onboarding is marked as seen and nothing is shown. Otherwise the
        // main content view appears only if onboarding has not been seen yet.
        if (appInstallStatus.isFreshInstall) {
            markOnboardingComplete()
        } else if (!transfersOnboardingState.hasSeenOnboarding()) {
            runOnView { view.showMainContentView() }
        }
    }

    private fun checkSecurity() {
        if (securityVerifier.isTamperingDetected()) {
            // The message is the presenter's simple class name followed by " prod", for example
            // "TransfersHomePresenter prod".
            val tamperMessage = TransfersHomePresenter::class.java.simpleName + " prod"
            showTamperMessage(tamperMessage)
        }
    }

    private fun showTamperMessage(tamperMessage: String) {
        runOnView { view.showTamperMessageView(tamperMessage) }
    }

    fun openTransferFlow(
        immType: String,
        wuTab: MoveMoneyFlow = MoveMoneyFlow.WU_SEND,
        immTab: MoveMoneyFlow = MoveMoneyFlow.IMM_SEND
    ) {
        // Dismisses the pending view before the entitlement check chooses between a tab, a consent
        // request and an error.
        runOnView { view.dismissPendingView() }
        routeToImm(immType, wuTab, immTab)
    }

    /**
     * Checks the international transfer entitlement, then opens the bank deposit or cash pickup flow.
     * @param immType "bank_deposit" or "cash_pickup"
     * @param wuTab Tab to open for cash pickup
     * @param immTab Tab to open for bank deposit
     */
    private fun routeToImm(
        immType: String,
        wuTab: MoveMoneyFlow,
        immTab: MoveMoneyFlow
    ) {
        // Requires a non-empty permission list that contains the exact string
        // "INTERNATIONAL_TRANSFER". An empty list, or a list without it, falls through to the
        // not-entitled error.
        val sessionState = SessionState
        if (sessionState.permissions.isNotEmpty()) {
            val isEntitled = sessionState.permissions
                .firstOrNull { it == "INTERNATIONAL_TRANSFER" } != null
            if (isEntitled) {
                if (IMM_BANK_DEPOSIT_TYPE == immType) {
                    loadImmEligibility(immTab)
                } else {
                    runOnView {
                        view.hideLoading()
                        view.openTab(wuTab)
                    }
                }
                // Returning here keeps an entitled user from also reaching the not-entitled error
                // below.
                return
            }
        }
        showImmError(ValidationMessages.IMM_VALIDATION_NOT_ENTITLED)
    }

    private fun showImmError(validationError: ValidationMessages) {
        runOnView { view.hideLoading() }
        // If the dictionary has an entry for the message's value, it is reported through
        // TransferEvents as a NovaErrorFromDictionaryException. The fallback dialog appears only
        // when there is no entry, and only for IMM_VALIDATION_NOT_ENTITLED; any other message
        // shows nothing.
        val entry = errorDictionaryMapper.getErrorEntry(validationError.value)
        if (entry != null) {
            transfersErrorHandler.report(NovaErrorFromDictionaryException(entry, validationError.value))
        } else {
            when (validationError) {
                ValidationMessages.IMM_VALIDATION_NOT_ENTITLED -> runOnView {
                    view.showErrorDialog(R.string.not_eligible_error_title,
                        R.string.not_eligible_error_description)
                }
                else -> {
                }
            }
        }
    }

    private fun handleFailure(error: Throwable) {
        runOnView { view.hideLoading() }
        // The generic dialog is skipped only when the error's cause, not the error itself, is a
        // NoConnectivityException. A null cause still shows the dialog.
        if ((error.cause !is NoConnectivityException)) {
            runOnView {
                view.showErrorDialog(R.string.pigeon_connection_error_title_priority_card,
                    R.string.sign_in_error_generic_message)
            }
        }
        // Dictionary errors also send their code to the deposit analytics, whether or not the
        // dialog was shown.
        if (error is NovaErrorFromDictionaryException) {
            immAnalytics.trackSendOptions(error.code)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadImmEligibility(flow: MoveMoneyFlow) {
        // Fetches consent on the io scheduler and delivers it on the main thread. Success passes
        // the Boolean to showImmTab, failure goes to handleFailure, and the returned Disposable is
        // not stored.
        immRepository.getUserConsent().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> showImmTab(response, flow) }, { error -> handleFailure(error) })
    }

    private fun showImmTab(isEligible: Boolean, flow: MoveMoneyFlow) {
        // Loading is hidden before the tab view gets the eligibility flag and the requested flow.
        runOnView { view.hideLoading() }
        runOnView { view.showImmTabView(isEligible, flow) }
    }

    fun isImmEnabled(): Boolean = featureFlags.isImmEnabled()

    fun isTransferEnabled(): Boolean = featureFlags.isTransferEnabled()

    fun getResourceText(): CharSequence = with(InteracTextFactory) { stringResourceProvider.interacRallaRenBold() }

    fun getTransfersErrorHandler(): TransferEvents = transfersErrorHandler

    fun getEmtNavigationManager() = emtNavigationManager

    fun onHomeEvent() {
        transfersHomeAnalytics.trackHome()
    }

    fun onPayBillClicked() {
        transfersHomeAnalytics.trackPayBill()
    }

    /**
     * Persists onboarding as seen, so later checkOnboarding calls show nothing.
     */
    fun markOnboardingComplete() {
        transfersOnboardingState.setOnboardingSeen(true)
    }

    fun checkOnboarding() {
        if (!transfersOnboardingState.hasSeenOnboarding()) {
            runOnView { view.showOnboardingPromptView() }
        }
    }

    fun markImmBadgeSeen() {
        immBadgeState.resetBadgeSeen()
    }

    fun isImmBadgeVisible(): Boolean = immBadgeState.isStatusBadgeSeen()

    fun showPasswordPromptAction() {
        runOnView { view.showPasswordPromptView() }
    }

    companion object {
        /**
         * TO_BANK_DEPOSIT and IMM_BANK_DEPOSIT_TYPE share the value "bank_deposit", which sends
         * bank deposit to the consent check in routeToImm.
         */
        private const val TO_BANK_DEPOSIT = "bank_deposit"

        private const val TO_CASH_PICKUP = "cash_pickup"

        private const val IMM_BANK_DEPOSIT_TYPE = "bank_deposit"
    }
}
