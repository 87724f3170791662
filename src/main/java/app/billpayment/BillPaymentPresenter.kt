/*
 * Turns a possibly null payee into display strings and pushes them to the attached view. bindBill
 * formats everything first: the account number in parentheses, the last paid amount and the last
 * paid date. It then makes three separate withView calls: the name line, then either the last
 * payment or the unavailable state, then a spoken description. Formatting failures and missing
 * data become null strings or the unavailable state rather than exceptions.
 */
package app.billpayment

import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.log.Logger2 as Logger
import app.payment.options.PayeeAccount
import app.ui2.BasePresenter
import java.util.Date

class BillPaymentPresenter(private val amountFormat: CurrencyFormatter, private val dateFormat: LocalizedDateFormat, private val accountNumberFormat: AccountNumberFormatter) : BasePresenter<BillPaymentView>() {
    private var memo: String? = null

    /**
     * A NumberFormatException from the formatter is logged and turned into null, so the view
     * receives a null amount instead of the bind failing.
     */
    private fun formatAmount(amount: Double): String? {
        var amountFormatted: String? = null
        try {
            amountFormatted = amountFormat.formatDefault(amount)
        } catch (e: NumberFormatException) {
            Logger.e(e)
        }

        return amountFormatted
    }

    /**
     * Null in gives null out; the formatter is only called with a real date.
     */
    private fun formatDate(date: Date?): String? {
        var dateFormatted: String? = null
        if (date != null) {
            dateFormatted = dateFormat.format(date)
        }

        return dateFormatted
    }

    fun bindBill(payee: PayeeAccount?) {
        // Cleared to null whenever the payee is null, so a rebind never keeps the previous payee's
        // key.
        memo = payee?.getPayeeKey() ?: null

        val accountNumberFormatted = accountNumberFormat.parenthesize(payee?.shortBillingAccountNumber)
        val lastPaymentAmount = payee?.lastPaidAmount
        val amount = lastPaymentAmount?.let { formatAmount(lastPaymentAmount.getValue()) }
        val dateFormatted = formatDate(payee?.lastPaidDate)

        withView { view.showPayeeName(payee?.displayName, accountNumberFormatted) }

        // Both fields must be present to show a payment. If the amount exists but failed to
        // format, showLastPayment still runs with a null amount.
        if (payee?.lastPaidAmount != null && payee.lastPaidDate != null) {
            withView { view.showLastPayment(amount, dateFormatted) }
        } else {
            withView { view.showLastPaymentUnavailable() }
        }

        withView {
            // Puts a space after every character, e.g. "(1234)" becomes "( 1 2 3 4 ) ".
            val accountNumberWithSpaceBetween = accountNumberFormatted.replace("(.)".toRegex(), "$1 ")

            // Trims from both ends every char whose code is <= ' ', as String.trim does. In the
            // example, only the trailing space goes, leaving "( 1 2 3 4 )".
            var startTrim = 0
            var endTrim = accountNumberWithSpaceBetween.length - 1

            var startSet = false
            while (startTrim <= endTrim) {
                val index = if (startSet) endTrim else startTrim

                val match = accountNumberWithSpaceBetween[index] <= ' '
                if (!startSet) {
                    if (!match)
                        startSet = true
                    else
                        startTrim++
                } else {
                    if (!match)
                        break
                    else
                        endTrim--
                }
            }
            view.describeAccount(payee?.displayName, accountNumberWithSpaceBetween.subSequence(startTrim, endTrim + 1).toString(), amount, dateFormatted)
        }
    }
}
