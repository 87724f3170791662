/*
 * Screen contract that TransactionDetailsPresenter calls to show transaction details. Every method
 * gets text that is already formatted, and most of it may be null. The exceptions are
 * showFormattedDate, which gets a parsed date string, and showAccountDetails, whose type is an Int
 * label.
 */
package app.transactions3

import app.ui2.BaseView

interface TransactionDetailsView: BaseView {

    fun showAmount(value: String?, currency: String?)
    fun showExchangeRate(value: String?, currency: String?)
    fun showMemo(value: String?)
    fun showPaymentInfo(value: String?, valueDescription: String?)
    fun showFormattedDate(value: String)
    fun showCalculatedTotal(value: String?, currency: String?)
    fun showConvertedAmount(value: String?, currency: String?)
    fun showToAccount(accountType: String?, displayNameWithNumber: String?)
    fun showSecondaryAccount(accountType: String?, displayNameWithNumber: String?)
    fun showFromAccount(accountType: String?, displayNameWithNumber: String?)

    fun showAccountDetails(displayName: String?, type: Int, value: String?, currency: String?)
    /**
     * The presenter sets isInvalidBalance to true when the fee amount shown here is zero.
     */
    fun showBalance(value: String?, currency: String?, isInvalidBalance: Boolean)
    fun showReference(value: String?)
}
