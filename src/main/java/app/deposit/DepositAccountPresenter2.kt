/*
 * Fills a DepositAccountView2 from one DepositAccount. It sends the formatted balance with its
 * currency, an accessibility description built from the raw balance, and the name, type label and
 * parenthesized short account number. Each of the three updates goes through its own runOnView
 * call from BasePresenter.
 */
package app.deposit

import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.TransferAccountLabels
import app.payment.Currency
import app.ui2.BasePresenter
import rdc.deposit.DepositAccount

public class DepositAccountPresenter2(
  private val accountNumberFormat: AccountNumberFormatter,
  private val amountFormat: CurrencyFormatter,
  private val accountTypeFormat: TransferAccountLabels,
) : BasePresenter<DepositAccountView2>() {

  fun bind(depositAccount: DepositAccount) {
    val balance = depositAccount.primaryBalance
    // The default currency is used only when the account has no balance at all
    val currency = if (depositAccount.primaryBalance == null) Currency.getDefaultCurrencyName() else balance?.getCurrency()
    runOnView {
      // A null balance reaches formatNullableCurrency as null. The currency then falls back to the
      // default name, so the view still gets one.
      view.setBalance(amountFormat.formatNullableCurrency(balance?.getValue()), currency)
    }

    runOnView {
      view.setAccountBalanceContentDescription(depositAccount.primaryBalance)
    }

    runOnView {
      view.setAccountInfo(
        depositAccount.displayName,
        accountTypeFormat.getAccountTypeLabel(depositAccount.displayType),
        accountNumberFormat.parenthesize(depositAccount.shortAccountNumber),
      )
    }
  }
}
