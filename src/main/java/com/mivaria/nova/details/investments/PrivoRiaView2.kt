/*
 * Lists the display operations an investment details screen implements: title, balance, maturity,
 * rate and term, transfer and renew prompts, plus unavailable and error states.
 */
package com.mivaria.nova.details.investments

import app.ui2.BaseView

interface PrivoRiaView2 : BaseView {

    fun showUnavailable()
    fun showTransferDetails(fromAccount: String, toAccount: String)
    fun showRenewDialog()
    fun showTitle(title: String)
    fun showBalance(balance: String)
    fun showMaturity(maturityDate: String, effectiveDate: String)
    fun showRateDetails(rate: String, term: String, frequency: String?)
    fun showError()
    fun focusAccountNumber()
}
