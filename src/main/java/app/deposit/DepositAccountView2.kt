/*
 * Declares what DepositAccountPresenter2 fills: account info with a string-resource type label,
 * the formatted balance and a balance accessibility description.
 */
package app.deposit

import androidx.annotation.StringRes
import app.payment.Amount
import app.ui2.BaseView

public interface DepositAccountView2 : BaseView {
  fun setAccountInfo(
    displayName: String,
    @StringRes accountType: Int,
    accountNumber: String,
  )

  fun setBalance(balance: String, currency: String?)

  fun setAccountBalanceContentDescription(amount: Amount?)
}
