/*
 * A presenter for a profile settings screen: each view event records an analytics call and then
 * tells the attached view what to show through runOnView. onViewCreated builds the first screen
 * state from feature flags, session permissions and stored values. onStart then either clears the
 * stored accounts token when the integrity checker reports root, loads eligible accounts with that
 * token, or shows an empty account list. onOpenProfile checks connectivity and then shows a
 * confirmation or fetches payer info, turning the result or error into a view state. Shared state
 * sits outside the presenter, in SessionState, BraraVioStorage and the "household-new-badge"
 * preference.
 */
package com.mivaria.nova.more.profile

import app.more.MoreAnalytics
import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.navigation.NavDirections
import com.mivaria.banking.R
import com.mivaria.nova.domain.emt.EmtService
import com.mivaria.nova.domain.emt.errors.EmtUserNotRegisteredException
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.network.ConnectivityChecker
import app.di.pricing.EmtAccessChecker
import app.session2.ValidationErrorViewModel
import app.transactions2.ProfileResponse
import app.errors6.ErrorDictionary
import app.config3.FeatureFlags
import app.lorlevex.RenriRiaViewModel
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.mfa.Directions
import app.mfa.ProfileSettingsNavDirections
import app.preferences.PreferenceStore
import app.ui2.ViewPresenter
import accountmodel.BraraVioStorage
import app.inject.alerts.BraraVioRepository
import retrofit2.HttpException
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.security.keystore.DeviceIntegrityChecker
import app.session4.SessionState
import app.validation2.ValidationErrorCode
import app.factory.profile2.ProfileSettingsView

/**
 * As a data class, equality, hashCode and toString come from all twelve injected collaborators,
 * since the presenter holds no other state of its own.
 */
data class ProfileSettingsPresenter(
    private val emtService: EmtService,
    private val renriRiaNavigationManager: RenriRiaViewModel,
    private val analytics: MoreAnalytics,
    private val connectivityChecker: ConnectivityChecker,
    private val eligibilityValidator: EmtAccessChecker,
    private val featureFlags: FeatureFlags,
    private val braraVioState: BraraVioStorage,
    private val braraVioRepository: BraraVioRepository,
    private val securityVerifier: DeviceIntegrityChecker,
    private val errorDictionaryMapper: ErrorDictionary,
    private val emtErrorUseCase: ValidationErrorViewModel,
    private val persistenceStorage: PreferenceStore
) : ViewPresenter<ProfileSettingsView>() {

    fun onScreenShown() {
        analytics.trackHouseholds()

        // The badge flag reads as true when nothing is stored, so this branch runs only after
        // false was saved; writing true back makes a following call skip it.
        if (!isHouseholdNewBadgeVisible()) {
            runOnView { view.setToggleState(true) }
            setHouseholdNewBadge(true)
        }

        runOnView { view.showInputError() }
    }

    fun onScreenHidden() {
        analytics.trackPersonalContactInfo()

        runOnView { view.refreshScreen() }
    }

    /**
     * Exposes the injected error handler so the view can use the same instance that
     * handleValidationError feeds.
     */
    fun getEmtErrorUseCase() = emtErrorUseCase

    fun onBackPressed() {
        analytics.trackManageNotification()

        // Back navigation is handed to the RenriRia view model; this presenter does not call the
        // view here.
        renriRiaNavigationManager.fetchRenriRia()
    }

    fun getRenriRiaNavigationManager() = renriRiaNavigationManager

    fun onPrimaryActionClicked() {
        runOnView { view.clearInputs() }
    }

    fun onOpenProfile() {
        if (connectivityChecker.isConnected()) {
            analytics.trackManageTorviDex()

            val userSession = SessionState
            // This check is case-sensitive, unlike the one in handleValidationResult, so an id
            // such as "combo" takes the else branch here.
            if ("COMBO" == userSession.selectedAccountId) {
                runOnView { view.showConfirmation() }
            } else {
                // The selected account id is passed on as profileType, so the later
                // "BUSINESS"/"RETAIL" branches test this same string.
                loadAccountsForProfile(userSession.selectedAccountId)
            }
        }
        else {
            // When offline, no analytics event is sent and no request is made.
            runOnView { view.showRetryPrompt() }
        }
    }

    fun onNavigationCompleted() {
        analytics.trackViewTransactionsLimit()

        runOnView { view.showDisableDialog() }
    }

    @VisibleForTesting
    fun shouldShowPersonalProfile(): Boolean {
        val userSession = SessionState
        return if ("COMBO" == userSession.selectedAccountId) {
            userSession.permissions.contains("VIEW_PERSONAL_PROFILE")
        } else {
            true
        }
    }

    fun onAddressClicked() {
        analytics.trackManageCreditScore()

        runOnView { view.showNetworkError() }
    }

    fun onPhoneClicked() {
        analytics.trackManageDocumentDelivery()

        runOnView { view.showSettingsError() }
    }

    fun onProfileTapped() {
        runOnView { view.showEmptyState() }
    }

    fun onEmailClicked() {
        analytics.trackEmailPreferences()

        runOnView { view.showRemoveWidgetPrompt() }
    }

    fun onCustomerTapped() {
        analytics.trackMyBalances()

        runOnView { view.showCloseConfirmation() }
    }

    fun onHelpClicked() {
        analytics.trackProfileTheme()

        runOnView { view.showLoading() }
    }

    fun onRetry() {
        runOnView { view.showPrivacyPolicy() }
    }

    fun onViewCreated() {
        analytics.trackProfileSettingsScreen()

        // Runs first, before the flag checks, and adds one of two views based on session
        // permissions.
        showAccountSpecificPrompt()

        if (featureFlags.isHouseholdsEnabled) {
            // Hides the toggle only when the stored badge flag is false; the default of true
            // leaves it untouched.
            if (!isHouseholdNewBadgeVisible()) {
                runOnView { view.setToggleState(false) }
            }

            runOnView { view.hideDialog() }
        }

        if (featureFlags.isActionsEnabled()) {
            runOnView { view.enableActions() }
        }

        if (featureFlags.isBackNavigationEnabled()) {
            runOnView { view.navigateBack() }
        }

        // Each branch makes two calls, so either flag value leaves the view with both parts of its
        // accounts state set.
        if (featureFlags.isLinkedAccountsEnabled()) {
            runOnView { view.disableActions() }
            runOnView { view.showLinkedAccounts() }
        } else {
            runOnView { view.showUnlinkedAccounts() }
            runOnView { view.showDeleteConfirmation() }
        }

        if (featureFlags.isBraraVioEnabled()) {
            runOnView { view.showBackButton() }

            // onStart marks this setting as seen when no token is stored, so a later onViewCreated
            // takes the showEnableDialog branch.
            if (braraVioState.isBraraVioSettingSeen) {
                runOnView { view.showEnableDialog() }
            } else {
                runOnView { view.showNavigationBar() }
            }
        } else {
            runOnView { view.showHeader() }
        }

        if (isProfileFlagEnabled()) {
            runOnView { view.showSwitchSuccess() }
        } else {
            runOnView { view.showNotificationsOff() }
        }

        // Both the session check and the flag must pass; for "COMBO" without the permission, the
        // terms of use are shown even when the flag is on.
        if (shouldShowPersonalProfile() && featureFlags.isPersonalProfileEnabled()) {
            runOnView { view.showPasswordPrompt() }
        } else {
            runOnView { view.showTermsOfUse() }
        }
    }

    fun onStart() {
        // A rooted device never reaches the accounts request: any stored token is dropped and the
        // sign-out prompt is shown.
        if (securityVerifier.rootDetected) {
            if (braraVioState.accountsToken != null) {
                braraVioState.clearAccountsToken()
            }

            runOnView { view.showSignOutPrompt() }
        } else {
            if (braraVioState.accountsToken != null) {
                // With a token and no root, the account list comes from the repository; without a
                // token, the list is shown empty at once.
                loadBraraVioState()
            } else {
                if (!braraVioState.isBraraVioSettingSeen) {
                    // Writing the seen flag only when it is unset keeps this a single write across
                    // repeated starts.
                    braraVioState.markSettingSeen()
                }

                runOnView { view.showEnableDialog() }
                runOnView { view.showAccountsList(null) }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadAccountsForProfile(profileType: String?) {
        // showContent comes before the request, and both result handlers call hideProgress first.
        runOnView { view.showContent() }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where runOnView touches the view.
        emtService.getPayerInfo(profileType).subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadScheduler.getMainThread())
            .subscribe({
                handleValidationResult(it, profileType)
            }, { throwable ->
                handleEmtError(throwable, profileType)
            })
    }

    private fun handleValidationResult(response: ProfileResponse?, profileType: String?) {
        runOnView { view.hideProgress() }

        if (response != null) {
            // Both flags must be true; if either is false, the response goes to the no-accounts
            // error path even when it is not null.
            if (response.isEligibleToUseEmt && response.hasEligibleAccounts) {
                if (profileType == "BUSINESS") {
                    runOnView { view.showSaveSuccess() }
                }
                else if (profileType == "RETAIL") {
                    // "RETAIL" and every other type, null included, lead to the same toast; only
                    // "BUSINESS" differs.
                    runOnView { view.showToast() }
                } else {
                    runOnView { view.showToast() }
                }
            } else {
                // Ignores case, so "combo" or "Combo" select the COMBO error code.
                if ("COMBO".equals(SessionState.selectedAccountId, true)) {
                    handleValidationError(ValidationErrorCode.EMD_VALIDATION_COMBO_NO_ACCOUNTS)
                } else {
                    handleValidationError(ValidationErrorCode.EMD_VALIDATION_NON_COMBO_NO_ACCOUNTS)
                }
            }
        } else {
            // A null response is treated like an unknown error and gets the generic message.
            runOnView { view.showErrorMessage(R.string.error_generic_message) }
        }
    }

    private fun handleValidationError(validationCode: ValidationErrorCode) {
        // The enum's value is the lookup key; when the dictionary has an entry, the error goes to
        // emtErrorUseCase rather than straight to the view.
        val errorEntry = errorDictionaryMapper.getErrorEntry(validationCode.value)

        if (errorEntry != null) {
            emtErrorUseCase.handleError(NovaErrorFromDictionaryException(errorEntry, validationCode.value))
        } else {
            runOnView { view.showSwitchFailure() }
        }
    }

    private fun handleEmtError(error: Throwable?, profileType: String?) {
        runOnView { view.hideProgress() }

        if (error is NovaErrorFromDictionaryException) {
            // Dictionary errors are passed to the view whole, with -1 as the second argument.
            runOnView { view.showErrorDictionary(error, -1) }
        }
        else if (error is EmtUserNotRegisteredException) {
            val ent = error.detail

            // The ownership checks take the error's detail and the same profileType; both must be
            // true to show enrollment status.
            if (eligibilityValidator.isEnabledForOwnership(ent, profileType) &&
                eligibilityValidator.isActiveForOwnership(ent, profileType)
            ) {
                runOnView { view.showEnrollmentStatus(true, profileType) }
            } else {
                runOnView { view.showSwitchFailure() }
            }
        }
        else {
            // Any other throwable, null included, falls through to the generic message.
            runOnView { view.showErrorMessage(R.string.error_generic_message) }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadBraraVioState() {
        // The network state is checked before the token request, matching onOpenProfile's offline
        // prompt.
        if (connectivityChecker.isConnected()) {
            runOnView { view.showContent() }

            braraVioRepository
                .getEligibleAccounts(braraVioState.accountsToken)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.getMainThread())
                .subscribe(
                    { accounts ->
                        runOnView { view.hideProgress() }
                        // On success the list is shown and the stored token is kept.
                        runOnView { view.showAccountsList(accounts) }
                    },
                    { err ->
                        Logger2.logError(err)

                        // Progress is hidden for every error, before the status code is checked.
                        runOnView { view.hideProgress() }

                        // A bad request means the stored token is no longer valid
                        if (err is HttpException && err.code() == 400) {
                            braraVioState.clearAccountsToken()

                            // Once the token is cleared, the empty list matches the no-token path
                            // in onStart.
                            runOnView { view.showAccountsList(null) }
                        }

                        // Runs for every error, 400 included, after the token handling.
                        runOnView { view.hideNavigationBar() }
                    }
                )
        } else {
            runOnView { view.showRetryPrompt() }
        }
    }

    private fun showAccountSpecificPrompt() {
        val userSession = SessionState
        if (!userSession.permissions.isEmpty()) {
            // The first "VIEW_CREDIT_SCORE" match returns at once; for example, ["A",
            // "VIEW_CREDIT_SCORE"] shows only showNotificationsOn.
            for (permission in userSession.permissions) {
                if ("VIEW_CREDIT_SCORE" == permission) {
                    runOnView { view.showNotificationsOn() }
                    return
                }
            }

            // Reached when no permission matched, the same outcome as an empty list.
            runOnView { view.showBraraVioWidget() }
        } else {
            runOnView { view.showBraraVioWidget() }
        }
    }

    private fun setHouseholdNewBadge(value: Boolean) {
        // Shares its key literal with isHouseholdNewBadgeVisible; changing one without the other
        // splits the flag in two.
        persistenceStorage.putBoolean("household-new-badge", value, true)
    }

    private fun isHouseholdNewBadgeVisible(): Boolean {
        // Returns true when the key was never stored.
        return persistenceStorage.getBoolean("household-new-badge", true)
    }

    private fun isProfileFlagEnabled(): Boolean {
        return featureFlags.isProfileFeatureEnabled()
    }

    companion object {
        /**
         * Created once when the companion object is first used, so every call to
         * getSettingsDirections returns this same instance.
         */
        private val settingsDestination =
            Directions.factory.createDirections(route = "nova/settings/profile-settings")

        fun getSettingsDirections(): NavDirections {
            return settingsDestination
        }

        fun getBraraVioDirections(flow: BraraVioCompleteFlow): NavDirections {
            // Unlike getSettingsDirections, this builds a new NavDirections on each call around
            // the given flow.
            return ProfileSettingsNavDirections.toBraraVioComplete(flow)
        }
    }
}
