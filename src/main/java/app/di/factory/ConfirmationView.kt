/*
 * Declares the calls a confirmation screen must provide on top of ErrorDialogView. Most of them
 * take preformatted strings, and three of them take an AutopayLandingPageUiModel. The interface
 * defines no state or order, so pairs such as showProgress and hideProgress are left for callers
 * to match.
 */
package app.di.factory

import app.text.SpannableBuilder
import app.ui2.ErrorDialogView
import autopay.AutopayLandingPageUiModel

interface ConfirmationView : ErrorDialogView {
    fun dismiss()

    fun showAmountChange(from: SpannableBuilder, to: SpannableBuilder)

    fun showError(message: String)

    fun showAccount(model: AutopayLandingPageUiModel)

    fun showLabels(accountTitle: String, amountTitle: String)

    /**
     * shouldDismiss is passed alongside the text, so each call decides whether the warning ends
     * the screen.
     */
    fun showWarning(heading: String, description: String, shouldDismiss: Boolean)

    fun showMessage(message: String)

    /**
     * All six parameters are Strings, so a swapped argument still compiles. Match the order at
     * every call.
     */
    fun showReceipt(confirmation: String, amount: String, accountNameTest: String, paymentMethod: String, scheduleDetails: String, frequency: String)

    fun showStatus(message: String, amount: String)

    fun disableButtons()

    fun clearInput()

    fun showProgress()

    fun showTransferDetails(
        amount: String,
        accountName: String,
        paymentMethod: String,
        scheduleDetails: String
    )

    fun hideProgress()

    fun showTitle(title: String)

    fun showSchedule(frequency: String, startDate: String, endDate: String)

    fun showAccountError(error: String, status: String, isEnabled: Boolean)

    fun showRecipient(model: AutopayLandingPageUiModel)

    fun showPaymentSummary(
        amount: String,
        accountName: String,
        destination: String,
        paymentMethod: String,
        scheduleDetails: String
    )

    fun setLoading(isLoading: Boolean)

    fun showToast(message: String)

    fun showNote(model: AutopayLandingPageUiModel)
}
