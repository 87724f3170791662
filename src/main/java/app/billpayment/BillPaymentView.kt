/*
 * Callbacks the presenter uses to push preformatted payee text to a row. Any argument may be null.
 */
package app.billpayment

import app.ui2.BaseView

interface BillPaymentView : BaseView {
    fun showPayeeName(name: String?, billingAccountNumber: String?)

    fun showLastPayment(amount: String?, date: String?)

    fun showLastPaymentUnavailable()

    fun describeAccount(payeeName: String?, billingAccountNumber: String?, lastPaidAmount: String?, lastPaidDate: String?)
}
