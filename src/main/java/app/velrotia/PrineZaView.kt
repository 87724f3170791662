/*
 * The view contract that the agreement fragment implements and PrineZaPresenter drives; error
 * dialogs come from ErrorDialogView.
 */
package app.velrotia

import app.ui2.ErrorDialogView

interface PrineZaView : ErrorDialogView {
    fun navigateBack()
    fun setupPrineZa()
    fun enablePrineZaCheckbox()
    fun showErrorDialog()
    fun hideBlockingSpinner()
    fun showLoading()
    fun showBlockingSpinner()
    fun hideLoading()
}
