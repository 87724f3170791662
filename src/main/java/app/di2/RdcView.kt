/*
 * Declares the screen operations RdcPresenter calls to show deposit confirmation details, limits,
 * errors and navigation.
 */
package app.di2

import app.payment.Amount
import app.ui2.ErrorDialogView

interface RdcView : ErrorDialogView {
    /**
     * Both values may be null, since the presenter forwards formatted values that can be missing.
     */
    fun showConfirmationDetails(displayName: String?, accountNumber: String?, balanceLabel: Amount?, balance: String?)

    fun showBalance(balanceLabel: Amount?, balance: String?)

    fun showPostedDate(postedDate: String?)

    fun showReferenceNumber(referenceId: String?)

    fun showCashbackLimitValue(cashbackLimit: String?)

    fun finishFlow()

    fun navigateToHome()

    fun startAnotherDeposit()

    fun dismissCashbackDialog()

    fun showSuccessScreen()

    fun showErrorState()

    /**
     * iconResourceId is a drawable resource id.
     */
    fun showServiceUnavailableDialog(title: String?, message: String?, iconResourceId: Int)
}
