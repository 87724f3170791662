/*
 * Screen contract that BillPaymentPresenter drives, mostly through show and hide pairs for each
 * section of a bill payment's details.
 */
package billpayment

import androidx.annotation.StringRes
import app.payments.model.DoubleAmount
import app.ui2.BaseView

interface BillPaymentView : BaseView {

  fun hideDescription()

  fun showPayeeAmount(fromAccountId: String?, payeeId: String?, amount: Double?)

  fun hideAccountNumbers()

  /**
   * accountTypeLabel is a string resource id, not text; the presenter gets it from the account
   * type.
   */
  fun showFromAccount(
    @StringRes accountTypeLabel: Int,
    accountName: String,
    accountNumber: String,
    shortNumber: String,
  )

  fun setPayeeDeleted(isDeleted: Boolean)

  fun showTransferTo(fromAccountId: String?, payeeId: String?, amount: DoubleAmount?)

  fun showPayee(payeeName: String, payeeAccountNumber: String, shortAccountNumber: String, isDeleted : Boolean)

  fun showTransactionDate(month: String, day: String)

  fun hideTransactionDate()

  fun hideAmount()

  fun showTitle(description: String)

  fun showScheduled()

  fun hideScheduled()

  fun showAmount(amount: String, amountAccessibility: String)
}
