/*
 * Declares what an account details screen can render on top of BaseView. This covers banner
 * colours, account name and balance, notes, periods, contribution summaries, alerts and dialogs,
 * and loading, content, retry and tutorial states. Nearly every text argument is nullable, so
 * implementers must handle absent values.
 */
package app.savings.details

import androidx.annotation.ColorInt
import app.ui2.BaseView

interface AccountDetailsView : BaseView {
    fun setBannerColor(gradientColor1: Int, gradientColor2: Int, @ColorInt contentColor: Int)

    fun showAccountName(accountName: String?)

    fun showAccountInfo(accountBalance: String?, isAmountCcy: String?, bottomText: String?)

    fun showDeepLink(header: String?, subHeader: String?)

    fun onBackPressed()

    fun showAlert(title: String?, message: String?)

    fun hideContent()

    fun showRetry()

    fun showSuccess()

    fun clearData()

    fun focusAccountNumber()

    fun showNote(title: String?)

    fun showHeader(title: String?)

    fun showDescription(title: String?)

    fun showPeriod(title: String?)

    fun showLink(title: String?)

    fun showLoading()

    fun hideLoading()


    fun showError()

    fun showIcon(title: String?)

    fun showInterestRateUnavailable()

    fun showEmptyTutorial()

    fun closeTutorial()

    fun showNotice(title: String?)

    fun showBalance(title: String?)

    fun showDetail(title: String?, value: String?)

    fun showWarning(title: String?)

    fun showContributionSummary(
        balance: String?,
        period: String?,
        bonusCondition: String?,
        currentInterest: String?,
        isMaxedOut: Boolean
    )

    fun showSubtitle(title: String?)

    fun showContent()

    /**
     * Overloaded with the no-argument showDialog below. Callers pick one by whether they supply a
     * title and message.
     */
    fun showDialog(title: String?, message: String?)

    fun showDialog()

    fun hideKeyboard()
}
