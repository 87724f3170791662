/*
 * Contract the Fund Your Account presenter drives: option selection, navigation for each funding
 * method, fallbacks to account setup, and the screen's sections.
 */
package app.fundaccount

import app.fundaccount.ui.FundAccountOptionItemComponentUiModel as FundAccountOptionItemUiModel
import app.ui2.ErrorDialogView

interface FundAccountView : ErrorDialogView {
    fun selectOptionById(id: Int)
    fun openRallarenRequest()

    fun openDepositCheque()

    fun openDirectDeposit()

    fun openTransferBetweenAccounts()

    fun navigateToAddAccount()

    fun navigateToAccountSetup()

    fun showOptions(items: List<FundAccountOptionItemUiModel>)

    fun showFooter()

    fun showHeader()

    fun showDisclaimer()

    /**
     * onRetry is supplied by the presenter and rebinds the same UI model.
     */
    fun showNoConnectionError(onRetry: () -> Unit)

}
