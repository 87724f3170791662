/*
 * Screen contract for credit score views. It extends ErrorDialogView with loading, retry and error
 * states, account detail and header display, back navigation, and one open call per report
 * section. Most arguments are nullable Strings, so implementations must accept null account types,
 * links and dates.
 */
package app.statement.factory

import app.credit.CreditAccountUiModel
import app.text.SpannableBuilder
import app.ui2.ErrorDialogView

interface CreditScoreNavigator : ErrorDialogView {

    fun showLoading()

    fun hideLoading()

    fun showRetry()

    fun showErrorMessage(message: String?)

    fun showAccountDetails(accountNumber: SpannableBuilder?, creditAccount: CreditAccountUiModel, lastUpdate: String?)

    fun goBack()

    fun navigateToUrl(url: String?)

    fun openCreditHistory(accountType: String?)

    fun openBalances(accountType: String?)

    fun openLatePayments(accountType: String?)

    fun openDebtDetails(accountType: String?)

    fun openAccountDetails(accountType: String?)

    fun openAccountSummary(accountType: String?)

    fun openCreditReport(reportLink: String?)

    fun openTransactions(accountType: String?)

    fun openCreditScoreTips(link: String?)

    fun openInquiries(link: String?)

    fun showTitle(title: String?)

    fun showAccountHeader(accountNumber: SpannableBuilder?, accountType: String?, lastUpdated: String?)

    fun showSnackbar(link: String?)

}
