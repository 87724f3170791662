/*
 * Wraps a read-only list of completed bill payments.
 */
package billpayment

import paymenthistory.CompletedBillPaymentUiModel

class BillPaymentList(private val bills: List<CompletedBillPaymentUiModel>) {

    fun getBills(): List<CompletedBillPaymentUiModel> {
        return bills
    }
}
