/*
 * Declares the screen actions and display states that the transfers and payments view offers, on
 * top of error dialog support.
 */
package transfers.managepayments

import app.ui2.ErrorDialogView
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView

interface TransfersPaymentsView: ErrorDialogView {
    fun onRefresh()
    fun onRetry()
    fun onBack()
    fun showPaymentItems(items: List<TransfersPaymentsRecyclerView.TransfersPaymentsItem>)
    fun showEmptyState()
    fun showErrorState()
    fun hideProgress()
}
