/*
 * Declares the screen operations a presenter calls to drive a between-accounts prepayment form:
 * loading, account choice, date and detail display, confirmation, errors and navigation. It
 * extends ErrorDialogView, so implementers must also supply that interface's members.
 */
package mortgage.prepayment

import androidx.annotation.StringRes
import app.transfer.model.TransferConfirmationUiModel
import app.ui2.ErrorDialogView
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary

interface BetweenAccountsView: ErrorDialogView {

    fun showLoading()

    fun showAccounts(accounts: List<TransferSummary>, displayableNames: List<String>)

    /**
     * All three arguments are nullable, so implementers must handle a call with no selected
     * account.
     */
    fun showSelectedAccount(account: TransferSummary?, name: String?, number: String?)

    fun showDate(year: Int, month: Int, day: Int)

    fun showDisclaimer()

    fun showTransferDetails(
        accountName: String, accountNumber: String, date: String?, amount: String
    )

    fun showTransferConfirmation(confirmation: TransferConfirmationUiModel)

    fun showSuccessMessage()

    fun showAccountSelection()

    fun showEmptyState()

    /** The loaded prepayment form, in place of the loading state. */
    fun showContent()

    fun showNetworkError()

    fun clearInputs()

    fun showErrorMessage(title: String?, message: String?)

    /**
     * The message comes from a string resource id, and the limit may be absent.
     */
    fun showTransferLimitError(@StringRes errorStringId: Int, transferLimit: Double?)

    fun navigateToConfirmation()

    fun navigateBack()
}
