/*
 * Drives the rewards info screen through a ScotiaRewardsInfoView. showSummary resets and fills the
 * view, then wires account clicks to fetchPfcRewards and account selection to fetchHomeRewards.
 * Each fetch checks connectivity first, then calls redeemRewards with a "PFC" or "Home" request,
 * runs it on the IO scheduler and delivers the outcome on the main thread to a matching success or
 * error handler. The handlers restore the content before showing rewards or an error. The
 * presenter keeps no mutable state of its own, only its injected collaborators.
 */
package app.inject.repository

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.config3.FeatureFlags
import app.credit.redeem.RedeemRewardsRequest
import app.credit.redeem.RedeemRewardsResponse
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.network.ConnectivityChecker
import app.rewards.ScotiaRewardAccount
import app.ui2.ViewPresenter
import com.mivaria.nova.details.rewards.network.AccountRewardsClient
import com.mivaria.nova.details.rewards.network.RedeemRewardsException
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
class ScotiaRewardsInfoPresenter constructor(
    private val analytics: AccountDetailsAnalytics,
    private val amountFormat: CurrencyFormatter,
    private val accountRewardsService: AccountRewardsClient,
    private val connectivityChecker: ConnectivityChecker,
    private val featureFlags: FeatureFlags,
    private val errorDictionaryMapper: ErrorDictionary
) :
    ViewPresenter<ScotiaRewardsInfoView>() {

    fun setLoading(isLoading: Boolean) {
        if(isLoading) {
            analytics.trackViewMoreDetails()
            runOnView { view.hideSpinner()}
        } else {
            analytics.trackViewLessDetails()
            runOnView { view.showSpinner()}
        }
    }
    /**
     * The back, click and selection callbacks are registered inside the first block, so account
     * actions reach the fetch methods only once this has run.
     */
    fun showSummary(portfolioBalance: Int?, scotiaRewardsAccountList: List<ScotiaRewardAccount>?) {
        analytics.trackLoyaltyRewardsScreen()
        runOnView {
            view.resetState()
            view.setOnBackClick {
                onBackPressed()
            }
            view.showRewardsBlock()
            view.hideLoading()
            view.setOnAccountClick { accountKey ->
                fetchPfcRewards(accountKey)
            }
            view.setOnAccountSelected { accountKey ->
                fetchHomeRewards(accountKey)
            }

        }

        // The visibility set by this flag can be overridden further down, because a null
        // portfolioBalance calls hidePortfolio after it.
        if(featureFlags.isPortfolioEnabled()) {
            runOnView { view.showPortfolio() }
        } else {
            runOnView { view.hideRewardsBlock() }
        }

        if(featureFlags.isBalanceEnabled()) {
            runOnView { view.showBalance() }
        } else {
            runOnView { view.hideBalance() }
        }


        // Any non-null balance, including 0, is formatted and shown; only null hides the
        // portfolio.
        portfolioBalance?.let { runOnView { view.showFormattedAmount(formatAmount(portfolioBalance)) }
        } ?: runOnView { view.hidePortfolio() }

        // The account list is only shown when there is more than one account to choose from
        scotiaRewardsAccountList?.let { if(scotiaRewardsAccountList.size > 1) runOnView { view.showAccounts(scotiaRewardsAccountList) } else runOnView { view.showEmptyAccounts() }
        } ?: runOnView { view.showEmptyAccounts() }
    }

    /**
     * Formatting is delegated entirely to the injected CurrencyFormatter's integer formatting.
     */
    fun formatAmount(points: Int): String {
        return amountFormat.formatInteger(points)
    }

    fun loadScreen() {
        runOnView { view.showPointsLoading() }
    }

    /**
     * Records the back event before navigating; showSummary registers this method as the
     * back-button handler.
     */
    fun onBackPressed() {
        analytics.trackLoyaltyRewards()
        view.navigateBack()
    }

    @SuppressLint("CheckResult")
    fun fetchPfcRewards(accountKey: String) {
        // When offline, no analytics event is sent and no request is made; the content is hidden
        // instead.
        if(connectivityChecker.isConnected()) {
            analytics.trackRedeemCredit()
            runOnView { view.showLoading() }
            // Only the request label, the analytics event and the handlers differ from
            // fetchHomeRewards. subscribeOn moves the network call to the IO scheduler, and
            // observeOn brings the handler calls back to the Android main thread, where the view
            // is updated.
            accountRewardsService.redeemRewards(accountKey, RedeemRewardsRequest("PFC"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handlePfcSuccess, ::handlePfcError)
        } else {
            runOnView { view.hideContent() }
        }
    }

    @SuppressLint("CheckResult")
    fun fetchHomeRewards(accountKey: String) {
        if(connectivityChecker.isConnected()) {
            analytics.trackRedeemRewards()
            runOnView { view.showLoading() }
            accountRewardsService.redeemRewards(accountKey, RedeemRewardsRequest("Home"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleHomeSuccess, ::handleHomeError)
        } else {
            runOnView { view.hideContent() }
        }
    }

    /**
     * showContent runs first, so the content returns before the error appears. A
     * RedeemRewardsException has its errorCode looked up in the ErrorDictionary, while any other
     * Throwable falls back to the generic error.
     */
    private fun handlePfcError(error: Throwable) {
        app.log.Logger2.e(error)
        runOnView { view.showContent() }
        if(error is RedeemRewardsException) {
            runOnView { view.showError(errorDictionaryMapper.getErrorEntry(error.errorCode)) }
        } else {
            runOnView { view.showGenericError() }
        }
    }

    /**
     * Restores the content, then hands the whole response to the view for PFC display.
     */
    private fun handlePfcSuccess(response: RedeemRewardsResponse) {
        runOnView {
            view.showContent()
            view.showPfcRewards(response)
        }
    }

    /**
     * Follows the same error path as handlePfcError, applied to the Home request.
     */
    private fun handleHomeError(error: Throwable) {
        app.log.Logger2.e(error)
        runOnView { view.showContent() }
        if(error is RedeemRewardsException) {
            runOnView { view.showError(errorDictionaryMapper.getErrorEntry(error.errorCode)) }
        } else {
            runOnView { view.showGenericError() }
        }
    }

    /**
     * Restores the content, then hands the whole response to the view for Home display.
     */
    private fun handleHomeSuccess(response: RedeemRewardsResponse) {
        runOnView {
            view.showContent()
            view.showHomeRewards(response)
        }
    }

    companion object
}
