package accountdetails2

import account.details.AccountNumberSet
import account.details.ManageAccountUiModel
import app.format.CurrencyFormatter
import app.overdraft.HoldDetails
import app.screens.OverdraftProtectionUiModel
import app.ui2.ErrorDialogView
import com.mivaria.nova.sharedmodels.models.details.BankAccount

/**
 * Screen contract for account details and transactions; error dialogs also come through the
 * inherited ErrorDialogView.
 */
interface TransactionsView : ErrorDialogView {
    fun showErrorDialog(title: String, message: String)

    fun showProgress()
    fun showItems(items: List<AccountDetailsAdapter.AccountDetailsItem>)
    fun clearInput()
    fun showSuccess()
    fun showConfirmation(title: String?, message: String?)
    fun navigateBack()

    /**
     * Open account details for selected
     * [ManageAccountUiModel]
     */
    fun showAccountDetails(accountUiModel: ManageAccountUiModel, isCarded: Boolean)

    fun updateToggle(isChecked: Boolean, uiModel: OverdraftProtectionUiModel)

    /**
     * Send category selection data to the context screen
     */
    fun submitSelection(categoryCode: String?, applyTransaction: Boolean, currencyFormatter: CurrencyFormatter)

    /**
     * Open account details for selected account. idm -> internal domain model
     */
    fun openDetails(accountId: String?, accountName: String?, idm: BankAccount, accountNumber: String?, numberSet: AccountNumberSet?)

    /**
     * The message may be null, so implementations must decide what to show when it is.
     */
    fun showMessage(eligibilityMessage: String)

    fun showEmptyState()
    fun showRetry()
    /**
     * Dismiss dialog
     */
    fun dismissDialog()

    /**
     * Display spinner as trabsactions load
     */
    fun showSpinner()

    /**
     * Only requests a reload; it passes no account data.
     */
    fun showTransactionLimits()

    /**
     * Show list of [HoldDetails]
     */
    fun showTransactions(holds: List<HoldDetails>,currencyFormatter: CurrencyFormatter, accountType: String)

    fun showTitle(string: String?)

    /**
     * Counterpart to showErrorDialog, for removing an error already on screen.
     */
    fun showError()

    fun showLoading()
    fun hideLoading()
}
