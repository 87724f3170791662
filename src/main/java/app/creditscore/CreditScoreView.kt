/*
 * Declares the screen operations CreditScorePresenter drives: score and history pages,
 * score-change states, consent results, error messages and the help phone number.
 */
package app.creditscore

import app.credit.CreditReportUiModel
import app.credit.CreditScoreResponseUiModel
import app.ui2.ErrorDialogView

interface CreditScoreView : ErrorDialogView {
    fun setRetryAction(action: () -> Unit)
    fun showScoreDetails(creditReport: CreditReportUiModel?, lastUpdate: String?)
    fun showConsentErrorMessage(title: String, message: String)
    fun showRetryAlert()
    fun showMaintenanceMessage()
    fun showGenericMessage()
    fun showHistoryItems(pageItems: List<CreditHistoryPagerAdapter.PageData>)
    fun showScoreIncrease(changeAmount: Int)
    fun showFetchError()
    fun showRegisterPrompt()
    /**
     * CreditScorePresenter passes its own load or consent method here when offline and relies on
     * the view to call it later.
     */
    fun runWhenReady(onReady: () -> Unit)
    fun hideProgressBar()
    fun showCreditScore(creditScoreResponse: CreditScoreResponseUiModel?)
    fun showLoading()
    fun hideLoading()
    fun showHelpPhone(helpPhone: String)
    fun showNoCreditScoreState()
    fun showConsentFailure(message: String?)
    fun showConsentConfirmation()
    fun showScoreDecrease(changeAmount: Int)
}
