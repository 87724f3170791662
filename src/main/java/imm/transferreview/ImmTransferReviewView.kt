/*
 * Declares the screen contract the presenter drives: progress control, one setter per review
 * section, receipt display, navigation and error dialogs. Most setters take strings already
 * formatted by the presenter, plus the currency code passed alongside.
 */
package imm.transferreview

import app.ui2.ErrorDialogView

import transfer.receipt.TransferReceipt

interface ImmTransferReviewView : ErrorDialogView {

    fun hideProgress()

    fun showProgress()

    fun showResponse(transferResponse: TransferReceipt)

    fun setDebitDetails(accountName: String?, bankName: String?)

    fun setRecipientDetails(recipientGet: String?, receiveCurrency: String?, recipientSend: String?, sendCurrency: String?)

    fun setAmountSummary(exchangeRate: String, sendCurrency: String?)

    /**
     * The presenter passes true here when the fees equal zero.
     */
    fun setAmountWarning(fees: String, feesCurrency: String?, hidden: Boolean)

    fun setNote(selectedPurpose: String?)

    /**
     * displayType is the Int label from TransferAccountLabels, and mask is the parenthesized short
     * account number.
     */
    fun setAccountSummary(name: String?, displayType: Int, mask: String, value: String)

    fun setPayeeInfo(labelKey: String?, value: String?)

    fun setReference(labelKey: String?, value: String?)

    fun setFooter(labelKey: String?, value: String?)

    fun setFromAccount(amount: String, currency: String?)

    fun showSuccessScreen()

    /**
     * All three arguments are resource ids, from R.string for the text and R.drawable for the
     * icon.
     */
    fun showErrorDialog(
        titleResourceId: Int,
        messageResourceId: Int,
        iconId: Int
    )
}
