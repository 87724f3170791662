/*
 * Declares the display and navigation calls the prepayment confirmation presenter makes. Formatted
 * values arrive as nullable strings, while the currency name and the account type are required.
 */
package mortgage.prepayment

import app.ui2.ErrorDialogView

interface MortgagePrepaymentView: ErrorDialogView {

    fun showRecipient(name: String?, accountNumber: String?)

    fun showConfirmationDetails(name: String?, accountNumber: String?, balance: String?, currency: String)

    fun showDate(date: String?)

    fun showAmount(amount: String?)

    fun showTransferId(transferId: String?)

    fun showAccountDetails(accountKey: String?,accountNumber: String?,accountType:String)

    /** Leaves the confirmation for the mortgage account. */
    fun showNextScreen(nextStep: String?, currentStepNumber: String?, totalSteps: String?)
}
