/*
 * Declares the screen operations PendingTransactionPresenter calls through post, plus the error
 * dialogs inherited from ErrorDialogView. The presenter shows each part separately, so
 * implementations receive strings and resource ids that are already formatted rather than the
 * model.
 */
package app.emt.pending

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui2.ErrorDialogView
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.transfers.emt.manage.pending.model.TransactionTransferStatus
import modalerror.ErrorEntry

interface TransactionDetailsView : ErrorDialogView {
    fun showTitle(title: CharSequence)
    /**
     * The presenter fills formattedDate with the participant reference number, or with the hyphen
     * string when that is empty.
     */
    fun showTransactionSummaryText(
        transactionType: PendingTransactionType?,
        transferStatus: TransactionTransferStatus,
        @DrawableRes bannerBackgroundDrawableRes: Int,
        @StringRes bannerStatusTextRes: Int,
        recipientName: String?,
        formattedAmount: String,
        formattedDate: String
    )
    fun showReferenceText(reference: String)
    fun hideMessageText()
    fun showMessageText(message: String)
    fun showDateText(date: String)
    /**
     * accountShortAccNumber gets the parenthesized number, and accountLongAccNumber gets the
     * number with its last numeric token spaced.
     */
    fun showAccountDetails(
        accountTitleRes: String,
        accountDisplayName: String,
        accountShortAccNumber: String,
        accountLongAccNumber: String,
        accountTypeLabelRes:Int
    )
    fun showDescriptionText(description:String)
    fun hideDescriptionText()
    fun showDueDateText(date: String)
    fun showTransactionNote(note:String)
    /**
     * Both result calls receive the model's recipientKey and accountKey in these two slots.
     */
    fun showRefundResultText(displayName: String?, invoiceNumber: String?)
    fun showPaymentResultText(displayName: String?, invoiceNumber: String?)
    fun showIncomingActionsView()
    fun showHistoryFooter()
    fun showRetry()
    fun showPendingActions()
    fun showActions()
    /**
     * Callers can leave out errorEntry, and the generic-error path does.
     */
    fun displayError(@StringRes messageId: Int, errorEntry: ErrorEntry?=null)
    fun hideProgress()
    fun showMemo(memo: String)
    fun hideContentView()
}
