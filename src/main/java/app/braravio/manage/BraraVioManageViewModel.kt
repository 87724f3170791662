/*
 * Drives the manage screen. Each load method queues a fixed, ordered sequence of view calls
 * through execute and records an analytics event. loadDefaultState reads the stored OAuth
 * credentials to pick one of two branches. onStart closes the view and then records analytics,
 * while onStop only records analytics.
 */
package app.braravio.manage

import app.accounts.di.BraraVioAnalyticsTracker
import com.mivaria.banking.R
import auth.oauth.OAuthStateManager
import app.ui2.BasePresenter

class BraraVioManageViewModel(
    private val oAuthState: OAuthStateManager,
    private val braraVioAnalytics: BraraVioAnalyticsTracker
) :
    BasePresenter<BraraVioManageView>() {

    fun loadStartState() {
        execute { view.showProgress() }
        execute { view.showError() }
        execute { view.navigateToHome() }
        execute { view.navigateToAccounts() }
        execute { view.hideLoading() }
        execute { view.showDisclaimer() }
    }

    /**
     * Uses the rooted subtitle string and records a modified-device error after queuing all of its
     * view calls.
     */
    fun loadRootState() {
        execute { view.showSuccess() }
        execute { view.showSubtitle(R.string.quick_balance_manage_rooted_subtitle) }
        execute { view.showAccountsList() }
        execute { view.showAddAccount() }
        execute { view.navigateToHome() }
        execute { view.showDetails() }
        execute { view.navigateToAccounts() }
        execute { view.showConfirmation() }
        execute { view.hideLoading() }
        execute { view.showFailure() }
        braraVioAnalytics.trackModifiedDeviceError()
    }

    fun loadDefaultState() {
        execute { view.showSuccess() }
        execute { view.showSubtitle(R.string.quick_balance_manage_success_subtitle) }
        execute { view.showSubmitted() }
        execute { view.showRemoveAccount() }
        execute { view.navigateToAccounts() }
        // A null credentials list counts as zero. For example, one stored credential gives 1,
        // which is below 2, so the view navigates home and tracks false. Two or more credentials
        // show the single-account view and track true.
        if ((oAuthState.getCredentials()?.size ?: 0) >= 2) {
            execute { view.showSingleAccount() }
            braraVioAnalytics.trackConfirmation(true)
        } else {
            execute { view.navigateToHome() }
            braraVioAnalytics.trackConfirmation(false)
        }
        execute { view.showConfirmation() }
        execute { view.hideLoading() }
        execute { view.showFailure() }
    }

    /**
     * Queues view.close() first, then records the return-to-home event; the function returns
     * whatever execute returns.
     */
    fun onStart() = execute { view.close() }.also {
        braraVioAnalytics.trackReturnToHome()
    }

    /**
     * Only records analytics and returns the tracker's result as onStop's result.
     */
    override fun onStop() = braraVioAnalytics.trackConfirmationClose()
}
