/*
 * Contract that the report presenter drives: displayList on each full rebuild with its formatters,
 * showItems after a tip is dismissed, and showCreditAccountDetails on an account click. That
 * presenter never passes startIndex.
 */
package app.statement.factory

import app.credit.CreditAccountUiModel
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.scorereport.ScoreReportItem
import app.ui2.ErrorDialogView

interface CreditScoreReportView : ErrorDialogView {

    fun displayList(items: List<ScoreReportItem>,
                    startIndex: Int = 0,
                    amountFormat: CurrencyFormatter,
                    accountNumberFormat: AccountNumberFormatter)

    fun showItems(items: List<ScoreReportItem>)

    fun showCreditAccountDetails(creditAccount: CreditAccountUiModel, lastUpdate: String?)
}
