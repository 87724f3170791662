/*
 * Declares the screen operations a presenter can drive on the bottom-navigation host, on top of
 * what SessionBase provides. It only states contracts, and all behaviour lives in the implementing
 * screen. Most operations come in show/hide or enable/disable pairs. The caller must issue the
 * matching hide when a state ends, because nothing here orders or guards those calls.
 */
package app.di.accounts

import app.deeplink.BillPaymentParameters
import app.deeplink2.MoneyTransferParameters
import app.event.TrackedEvent
import modalerror.ModalError
import app.payment.Amount
import app.text.SpannableBuilder
import app.ui2.SessionBase
import app.ui2.VerificationState
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import privitor.PriviTorStatusUiModel

interface BottomNavView : SessionBase {
    fun showMoveMoneyIntro()
    fun showAccountSelection()
    fun showPhoneError(message: String)
    fun showFlowChoice(flow: MoveMoneyFlow)
    fun showAmountHint(hint: String)
    /**
     * The hint is nullable, so an implementation must accept null as well as a string.
     */
    fun showRecipientHint(hint: String?)
    fun showTransferSummary(summary: PriviTorStatusUiModel)
    fun hideTransferSummary()
    fun showPaymentOption(event: TrackedEvent)
    fun hidePaymentOption(event: TrackedEvent)
    fun showReviewStep()
    fun hideReviewStep()
    fun showConfirmation()
    fun hideConfirmation()
    fun showProgress()
    fun showBanner(parameters: BillPaymentParameters?)
    fun showTitle(title: String)
    /**
     * Every implementer must provide it (an activity's own does).
     */
    fun onBackPressed()
    fun showSubtitle(subtitle: String)
    fun showAccountRow(status: PriviTorStatusUiModel, isCampaignOnly: Boolean)
    fun showAccountList(accounts: List<BottomMenuItem>)
    fun clearAccountList()
    fun showEmptyState()
    fun showNote(note: String)
    fun hideNote()
    fun showDialog(title: String?, message: String?)
    fun showLimitInfo(event: TrackedEvent)
    fun hideLimitInfo()
    fun showRetry()
    fun hideRetry()
    fun showFooter()
    /**
     * Both showAlert and showSnackbar take a VerificationState, but only this one accepts null.
     */
    fun showAlert(state: VerificationState?)
    fun hideAlert()
    fun enableSubmit()
    fun disableSubmit()
    fun showSearch()
    fun hideSearch()
    fun showEmptyList()
    fun dismissSheet()
    fun openSheet()
    fun showAccountDetails(name: String, number: String, amount: Amount, status: String)
    fun refreshAccounts()
    fun showSnackbar(state: VerificationState)
    fun showTitleText(text: String?)
    fun showErrorText(text: String)
    fun hideErrorText()
    fun showWarning()
    /**
     * The three Int values carry no resource annotation, unlike those in BottomMenuItem, and the
     * implementation decides which dialog choice runs which of the three lambdas.
     */
    fun showThreeChoiceDialog(
        title: Int,
        message: Int,
        button: Int,
        first: () -> Unit,
        second: () -> Unit,
        third: () -> Unit
    )
    fun showLoader()
    fun hideLoader()
    fun showInfoText(text: String)
    fun showLabel(source: String?)
    fun navigateBack()
    fun showFlowDetails(flow: MoveMoneyFlow, moneyTransferParameters: MoneyTransferParameters?)
    fun showNextStep()
    fun hideNextStep()
    fun showHelp()
    fun showMessage(message: String)
    fun hideMessage()
    fun showCancel()
    fun showRegistration(error: ModalError)
    fun showCardInfo(builder: SpannableBuilder)
    fun showCode(code: String)
    fun showDone()
    fun hideDone()
    fun showFlow(flow: MoveMoneyFlow)
    fun showPigeonAlerts(event: TrackedEvent)
    fun showAutopay(accountKey: String?)
    fun showLockCard(accountKey: String?)
    fun showProfileAndSettings()
    fun showPaperlessSettings()
    fun showHandleEcheqsAttachment()
    fun showDiagnostics()
    /**
     * Every argument may be null, so an implementation must handle a transfer screen opened with
     * no accounts, amount or source preselected.
     */
    fun showTransferBetweenAccounts(fromAccountKey: String?, toAccountKey: String?, amount: Amount?, source: String?)
    fun showSettings()
    fun showScotiaRewards()
    fun showOffers()
    fun showChangePassword()
    fun showInvestmentStatements()
    fun showContactUs()
    fun showSecurityQuestions()
    fun showTorvidexSettings()
    fun showSignOut()
    fun showAddPayee()
    fun showKepler(key: String?)
    /**
     * Unlike showKepler, this takes a non-null key, so callers must have one before asking for a
     * specific product.
     */
    fun showAddSpecificProduct(key: String)
    fun showAddProduct()
}
