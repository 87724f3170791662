/*
 * Drives an accounts screen through two state flows: uiState starts at StabilityMarkerOne, and
 * accounts starts empty. refresh or fetchAccounts sets StabilityMarkerTwo and asks
 * getAccountsUseCase to load, passing showAccounts and onGetDmmAccountsError as callbacks. Each of
 * those callbacks sets StabilityMarkerOne again. On success the list is replaced with sections
 * built from the result. On failure it is replaced with a full-page error item, but only if the
 * error handler chooses to show one.
 */
package app.dmm.accounts

import androidx.annotation.VisibleForTesting
import app.config3.FeatureFlags
import app.di.network.DmmAccountsSectionBuilder
import app.di.network.DmmAccountsViewModel
import app.di.network.DmmErrorHandler
import app.errors5.toFullPageErrorItem
import app.insights.InsightsTracker
import app.ui.layout.StabilityMarkers
import app.ui2.BasePresenter
import budget.ui.AccountsEligibility
import compose.item.ComposeItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import modalerror.ErrorEntry

class DmmAccountsPresenter(
    private val createSsmEligibleAccountsUseCase: DmmAccountsSectionBuilder,
    private val getAccountsUseCase: DmmAccountsViewModel,
    private val handleGetAccountsFailureUseCase: DmmErrorHandler,
    private val featureFlags: FeatureFlags,
    private val calteVioAnalytics: InsightsTracker
) : BasePresenter<DmmAccountsView>() {

    private val mutableState = MutableStateFlow<StabilityMarkers>(StabilityMarkers.StabilityMarkerOne)
    val uiState = mutableState as StateFlow<StabilityMarkers>

    private val mutableAccounts = MutableStateFlow<List<ComposeItem>>(emptyList())
    val accounts = mutableAccounts as StateFlow<List<ComposeItem>>

    /**
     * Clears the loading use case after the base presenter's own cleanup has run.
     */
    override fun onCleared() {
        super.onCleared()
        getAccountsUseCase.clear()
    }

    fun refresh() {
        fetchAccounts()
    }

    @VisibleForTesting
    fun fetchAccounts() {
        mutableState.value = StabilityMarkers.StabilityMarkerTwo
        getAccountsUseCase.loadAccounts(
            showAccounts = ::showAccounts,
            onGetDmmAccountsError = ::onGetDmmAccountsError
        )
    }

    /**
     * Returns null when the open-SSM flag is off, so callers get no action. When the flag is on,
     * it returns a lambda that asks the view to retry each time it is invoked.
     */
    fun getOpenSsmAction(): (() -> Unit)? {
        return if (featureFlags.isOpenSsmEnabled()) {
            {
                execute { view.retry() }
            }
        } else {
            null
        }
    }

    private fun showAccounts(accountsUiModel: AccountsEligibility) {
        // Each section's click callback first records the account name with the tracker, then asks
        // the view to navigate using the same four values.
        mutableAccounts.value = createSsmEligibleAccountsUseCase.buildSections(accountsUiModel) { accountId, accountName, isPds, hasUnfunded ->
            calteVioAnalytics.trackAccountSelected(accountName)
            execute { view.navigateToAccount(accountId, accountName, isPds, hasUnfunded) }
        }
        mutableState.value = StabilityMarkers.StabilityMarkerOne
    }

    private fun onGetDmmAccountsError(throwable: Throwable) {
        // The marker is reset after handleError returns, whether or not showFullPageError was
        // called.
        handleGetAccountsFailureUseCase.handleError(throwable, ::showFullPageError)
        mutableState.value = StabilityMarkers.StabilityMarkerOne
    }

    private fun showFullPageError(errorData: ErrorEntry?) {
        mutableAccounts.value = errorData.toFullPageErrorItem()
    }
}
