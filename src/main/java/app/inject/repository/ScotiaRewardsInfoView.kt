/*
 * Declares the screen operations that the rewards presenter calls. Implementers receive the back,
 * account-click and account-selection callbacks and must invoke them with an account key.
 */
package app.inject.repository

import android.view.View
import app.credit.redeem.RedeemRewardsResponse
import app.rewards.ScotiaRewardAccount
import app.ui2.ErrorDialogView
import modalerror.ErrorEntry

interface ScotiaRewardsInfoView : ErrorDialogView {
    fun showFormattedAmount(formattedAmount: String)
    fun setOnBackClick(func: (view: View) -> Unit)
    fun showRewardsBlock()
    fun hideLoading()
    fun showAccounts(scotiaRewardAccounts: List<ScotiaRewardAccount>)
    fun showEmptyAccounts()
    /**
     * The presenter passes a callback that starts the PFC redemption for the clicked account key.
     */
    fun setOnAccountClick(onClick: ((accountKey: String) -> Unit)?)
    /**
     * The presenter wires this to start the Home redemption for the selected account key.
     */
    fun setOnAccountSelected(onAccountSelected: ((accountKey: String) -> Unit)?)
    fun showPfcRewards(data: RedeemRewardsResponse)
    fun showHomeRewards(data: RedeemRewardsResponse)
    fun navigateBack()
    fun resetState()
    fun showLoading()
    fun showContent()
    fun hideContent()
    fun showPointsLoading()
    /**
     * Takes a nullable entry, as passed on from the error dictionary lookup.
     */
    fun showError(errorEntry: ErrorEntry?)
    fun hidePortfolio()
    fun showPortfolio()
    fun showSpinner()
    fun hideSpinner()
    fun hideRewardsBlock()
    fun hideBalance()
    fun showBalance()
}
