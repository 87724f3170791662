/*
 * Declares the screen operations the mortgage presenter drives, extending ManageAccountView.
 * Formatted amounts, dates and account numbers arrive as ready strings, with separate
 * content-description strings for amounts and account numbers. The other methods toggle content,
 * loading, error and empty states, show overdue or arrears details, list prepayment functions and
 * open navigation targets. The view only renders what it is given, with formatting and eligibility
 * decided before each call.
 */
package app.mortgage.account

import accountdetails2.ManageAccountView
import account.details.MortgageAccountDetails
import androidx.annotation.StringRes
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgageAccountDetails as MortgageAccount
import modalerror.ErrorEntry

interface MortgageAccountView : ManageAccountView {
    fun showAmountSummary(amount: String?, amountText: String, amountContentDescription: String)

    fun showContent()

    fun hideProgress()

    fun showErrorState()

    fun showEmpty()

    /**
     * Receives a string resource id, in practice the payment frequency's resString.
     */
    fun showTitleResource(@StringRes res: Int)

    fun showAccountHeader(accountType: String?, accountNumber: String, accountNumberContentDescription: String)

    fun showDueDate(date: String?)

    fun showBalanceDetails(amount: String?, amountText: String, amountContentDescription: String)

    fun hideMortgageAmount()

    fun showMortgageInfo(mortgageAccountDetails: MortgageAccountDetails)

    fun showErrorDialog(errorEntry: ErrorEntry?)

    fun showLoadingSpinner()

    override fun showLoading()

    fun showDetailsError()

    fun hideNewBadgeLabel()

    fun showNewBadge(isNewBadgeShown: Boolean)

    /**
     * showSeeAll and isPrepaymentEligible arrive as computed flags rather than being derived here.
     */
    fun showPrepaymentFunctions(businessFunctions: List<BusinessFunction>, showSeeAll: Boolean, isPrepaymentEligible: Boolean, showNewBadge: Boolean)

    fun showOverdueState(account: MortgageAccount)

    fun showArrearsState(account: MortgageAccount)

    fun showHelpMessage()

    fun openDetailsScreen()

    fun showAccountManagement()

    /**
     * Either argument can be null if called before the details are loaded.
     */
    fun openAccountDetails(accountKey: String?, accountNumber: String?)
}
