/*
 * Contract the presenter drives for the pending-transfer edit screen: loading, form fields,
 * labels, validation errors and fetched results. Calls arrive through runAction after fetches, and
 * edit results are observed on the main-thread scheduler.
 */
package app.factory4

import androidx.annotation.StringRes
import app.transfer.model.PendingTransferUiModel
import app.ui2.BaseView
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary

interface PendingTransfersView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showTransferConfirmation(toAccountDisplayName: String?, toAccountTypeDisplayName: String?, toAccountShortNumber: String?)
    fun showTransferDate(transferDate: String)
    fun showEmptyDate()
    fun setFrequency(frequency: String)
    fun showOnceFrequencyLabel()
    fun showRecurringLabel()
    fun showReferenceNumber(referenceNumber: String)
    fun showReferenceRequiredError()
    fun showMinimumAmountError()
    fun showMaximumAmountError()
    fun showTransferDetails(transfer: PendingTransferUiModel)
    fun showRecurringDetails()
    fun resetForm()
    fun showDetailsEditable()
    fun showFetchError()
    /**
     * The second list is null when any source account lacks a key.
     */
    fun showAccounts(it: List<TransferSummary>, mutableList: List<String>?)
    fun showNoConnectionError()
    fun showDuplicateWarning()
    fun clearDuplicateWarning()
    /**
     * Takes a string resource id, such as the transfer-date or next-transfer label.
     */
    fun showFieldError(@StringRes string: Int)
    /**
     * Receives 0.0 when the transfer has no amount.
     */
    fun showFeeAmount(float: Double)
}
