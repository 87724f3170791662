/*
 * Contract for the autopay flow screen: it shows product terms, a summary and the chosen account
 * and amount details, raises alerts, steps next or back, and runs a dismiss listener.
 */
package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopayDetailsUiModel
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel

interface AutopayFlowView : ErrorDialogView {
    fun showProduct(product: ScrollToAcceptTermsAndConditionsUiModel)
    fun showSummary(model: AutopayDetailsUiModel)
    fun showDetails(displayName: String?, mask: String?, amountSelected: String?)
    fun onBack(): Unit?
    fun showAlert(title: String, msg: String)
    fun onNext(): Unit?
    fun setOnDismiss(listener: () -> Unit)
}
