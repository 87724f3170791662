package app.data2

import accountdetails2.ManageAccountView
import account.details.AccountDetails
import app.format.CurrencyFormatter
import app.history.Transaction
import app.overdraft.HoldDetails
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import modalerror.ErrorEntry

/**
 * Savings account view
 */
interface SavingsAccountView : ManageAccountView {

    /**
     * Pairs with showErrorMessage.
     */
    fun hideErrorMessage()

    fun showErrorMessage()

    /**
     * Asks the view to reload its account data.
     */
    fun refreshData()

    /**
     * Pairs with showProgress.
     */
    fun hideProgress()

    fun showProgress()

    /**
     * Leaves the savings account screen.
     */
    fun navigateBack()

    /**
     * Returns the view to its initial state.
     */
    fun resetState()

    /**
     * Show title/nickname of the account in the toolbar title
     *
     * @param title                        the account title
     * @param accountDataLoadErrorMessage error message
     */
    fun showAccountTitle(title: String?, accountDataLoadErrorMessage: ErrorEntry?)

    /**
     * @param accountDetails service response
     */
    fun showAccountHeader(accountDetails: AccountDetails?)

    /**
     * Show the filtered transactions
     *
     * @param filter                       the applied filter
     * @param accountDataLoadErrorMessage error message
     * @param isPending                    whether the transactions are pending
     */
    fun showFilteredTransactions(
        filter: String?, accountDataLoadErrorMessage: ErrorEntry?,
        isPending: Boolean
    )

    /**
     * Show transactions with a header
     *
     * @param transactions the [Transaction] list
     * @param header       the header
     */
    fun showTransactions(transactions: List<Transaction>?, header: String?)

    /**
     * Show scheduled transactions with a header
     *
     * @param transactions the [Transaction] list
     * @param header       the header
     */
    fun showScheduledTransactions(transactions: List<Transaction>?, header: String?)

    /**
     * Show pending transactions with a header
     *
     * @param transactions the [Transaction] list
     * @param header       the header
     */
    fun showPendingTransactions(transactions: List<Transaction>?, header: String?)

    /**
     * Show balance
     *
     * @param balance                      the account balance
     * @param accountDataLoadErrorMessage error message
     */
    fun showBalance(balance: String?, accountDataLoadErrorMessage: ErrorEntry?)

    /**
     * Show on hold amount
     *
     * @param holdValue          the account hold amount
     * @param onHold             hold amount caption
     * @param currency           currency symbol
     * @param contentDescription content description
     */
    fun showHoldAmount(
        holdValue: Double?,
        onHold: String?,
        currency: String?,
        contentDescription: String?
    )

    /**
     * Show the empty state
     */
    fun showEmptyState()

    /**
     * Hide the empty state
     */
    fun hideEmptyState()

    /**
     * Show transactions grouped, with filtering.
     *
     * @param transactions                 the [Transaction] list
     * @param header                       the header
     * @param filterApplied                All applied filter
     * @param savingsAnalytics             Analytics method
     */
    fun showTransactionGroups(
        transactions: List<Transaction>?, header: String?,
        filterApplied: List<String>?, savingsAnalytics: SavingsAccountAnalytics?
    )

    /**
     * Show hold info
     *
     * @param holdTitle            Title of the popup
     * @param dollarCurrency       Currency symbol like $
     * @param holdAmountDisclaimer long description
     */
    fun showHoldInfo(holdTitle: String?, dollarCurrency: String?, holdAmountDisclaimer: String?)

    /**
     * Show offers
     *
     * @param businessFunctions the business functions list
     * @param offers            hold the status of offer section
     */
    fun showOffers(businessFunctions: List<BusinessFunction?>?, offers: Boolean)

    /**
     * Show documents
     *
     * @param holdDetails  the hold details
     * @param formatter    the info about the currency format
     * @param documentItem the documents title
     */
    fun showDocuments(holdDetails: List<HoldDetails?>?, formatter: CurrencyFormatter?, documentItem: String?)

    /**
     * Show savings summary
     *
     * @param accountTitle        account title
     * @param maskedAccountNumber account id number
     * @param accountBalance      account balance
     */
    fun showSavingsDetails(accountTitle: String?, maskedAccountNumber: String?, accountBalance: String?)

    /**
     * Opens the account's manage screen (after the manage action is tracked).
     */
    fun navigateToManageAccount()
}
