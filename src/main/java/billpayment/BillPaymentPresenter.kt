/*
 * Drives a bill payment detail screen. setBillPayment either fills each section of the view from a
 * bill or, when there is no bill, hides the data sections. refreshBillPayment passes the bill's
 * account, payee and amount to one of two follow-up view actions. View calls run inside runOnView
 * from the base presenter, and each of these two entry points also fires one analytics event, even
 * when the bill is null.
 */
package billpayment

import app.billpayments.BillsAnalyticsEvents
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.format.TransferAccountLabels
import app.ui2.BasePresenter
import app.log.Logger2
import java.text.ParseException
import java.util.Date
import paymenthistory.CompletedBillPaymentUiModel

class BillPaymentPresenter(
  private val amountFormat: CurrencyFormatter,
  private val accountNumberFormat: AccountNumberFormatter,
  private val apiResponseDateFormat: IsoDateFormat,
  private val shortDateFormat: LocalizedDateFormat,
  private val accountTypeFormat: TransferAccountLabels,
  private val analytics: BillsAnalyticsEvents,
) : BasePresenter<BillPaymentView>() {

  private var parsedTransactionDate: Date? = null

  fun setBillPayment(bill: CompletedBillPaymentUiModel?) {

    if (bill != null) {
      runOnView {
        applyBillPayment(bill)
      }
    } else {
      runOnView {
        showPlaceholders()
      }
    }

    trackAction()
  }

  private fun applyBillPayment(bill: CompletedBillPaymentUiModel) {

    if (bill.isReversed == true) {
      view.showScheduled()
    } else {
      view.hideScheduled()
    }

    // The payee section is filled only when both the name and the number exist; otherwise it is
    // neither shown nor hidden here.
    if (bill.payeeDisplayName != null && bill.payeeShortAccountNumber != null) {

      val payeeAccountNumber =
        accountNumberFormat.parenthesize(bill.payeeShortAccountNumber)
      val shortAccountNumber =
        accountNumberFormat.spaceLastNumericToken(bill.payeeShortAccountNumber)

      view.showPayee(
        bill.payeeDisplayName,
        payeeAccountNumber,
        shortAccountNumber,
        bill.getIsDeleted()
      )
      view.setPayeeDeleted(isDeleted = bill.getIsDeleted())
    }

    // Any one of the three source-account fields is enough to show this section; a missing name
    // becomes empty text.
    if (bill.fromAccountDisplayType != null ||
      bill.fromAccountDisplayName != null ||
      bill.fromAccountShortAccountNumber != null
    ) {

      val accountLabelRes = accountTypeFormat.getAccountTypeLabel(bill.fromAccountDisplayType)
      val accountUserName = bill.fromAccountDisplayName ?: ""
      val accountNumber =
        accountNumberFormat.parenthesize(bill.fromAccountShortAccountNumber)
      val accountShortNumber =
        accountNumberFormat.spaceLastNumericToken(bill.fromAccountShortAccountNumber)

      view.showFromAccount(accountLabelRes, accountUserName, accountNumber, accountShortNumber)

    } else {
      view.hideAccountNumbers()
    }

    parseTransactionDate(bill.processingDate)

    parsedTransactionDate?.let {
      // Both strings come from the same formatter, one from format and one from formatLongMonth,
      // passed as month and day in that order.
      val month = shortDateFormat.format(it)
      val day = shortDateFormat.formatLongMonth(it)
      view.showTransactionDate(month, day)
    } ?: run {
      view.hideTransactionDate()
    }

    bill.amount?.value?.let {
      val formattedAmount = amountFormat.formatNullableCurrency(it)
      // The visible text is the formatted value, while the accessibility text is the amount
      // object's toString.
      view.showAmount(formattedAmount, bill.amount.toString())
    } ?: run {
      view.hideAmount()
    }

    bill.referenceNumber?.let {
      view.showTitle(it)
    } ?: run {
      view.hideDescription()
    }
  }

  /**
   * Leaves the payee section and the reversed state as they are.
   */
  private fun showPlaceholders() {
    view.hideAccountNumbers()
    view.hideTransactionDate()
    view.hideAmount()
    view.hideDescription()
  }

  private fun parseTransactionDate(responseDate: String?) {
    // Cleared first, so a null or unparseable date hides the date instead of reusing the previous
    // bill's date.
    parsedTransactionDate = null
    responseDate?.let {
      try {
        parsedTransactionDate = apiResponseDateFormat.parse(it)
      } catch (e: ParseException) {
        Logger2.e(e)
      }
    }
  }

  fun refreshBillPayment(bill: CompletedBillPaymentUiModel?) {

    runOnView {
      applyPayeeUpdate(bill)
    }
    trackPageView()
  }

  private fun applyPayeeUpdate(bill: CompletedBillPaymentUiModel?) {

    bill?.let {

      // Only an explicit true takes the transfer path, which receives the whole amount object;
      // false or null pass only its numeric value.
      if (it.isAccount == true) {
        view.showTransferTo(
          bill.fromAccountId,
          bill.payeeId,
          bill.amount
        )
      } else {
        view.showPayeeAmount(bill.fromAccountId, bill.payeeId, bill.amount?.value)
      }
    }
  }

  fun trackPageView() {
    analytics.trackMakeAnotherPayment()
  }

  fun trackAction() {
    analytics.trackHistoryDetails()
  }

}
