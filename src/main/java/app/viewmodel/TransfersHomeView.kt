/*
 * Declares the screen operations the presenter calls to switch layouts, show states and dialogs,
 * and navigate; it extends ErrorDialogView.
 */
package app.viewmodel

import app.ui2.ErrorDialogView

import com.mivaria.nova.navigator.params.MoveMoneyFlow

import app.deeplink2.MoneyTransferParameters

/**
 * View interface for TransfersHomeFragment.
 */
interface TransfersHomeView: ErrorDialogView {

    fun showEmptyStateView()

    /**
     * config defaults to null, and the presenter's INTERAC_SEND call relies on that default.
     */
    fun navigateToEmt(flow: MoveMoneyFlow, config: MoneyTransferParameters? = null)

    fun dismissPendingView()

    fun showProgressView()

    fun hideLoading()

    fun showTransfersLayout()

    fun showMoveMoneyLayout()

    fun setupQuickActions()

    fun close()

    fun openTab(flow: MoveMoneyFlow)

    /**
     * Receives the Boolean from the user consent request, together with the tab to open.
     */
    fun showImmTabView(isEligible: Boolean, flow: MoveMoneyFlow)

    fun showErrorDialog(title: Int, message: Int)

    fun showRetryView()

    fun navigateToDepositCheque()

    fun showSyncingView()

    fun showContentView()

    fun showTamperMessageView(tamperMessage: String)

    fun showOnboardingPromptView()

    fun showMainContentView()

    fun setupActionList()

    fun setupViewUi()

    fun showPasswordPromptView()

    fun setTitle(title: Int)
}
