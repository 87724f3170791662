/*
 * Turns one executed-payment response into calls on a TorbeTiaView, then records a completion
 * analytics event. render drives everything: it pushes formatted amounts, contact, exchange rate,
 * date and reference through withView blocks. It then chooses between showing and hiding the
 * promotion and security-question sections, and passes the total and reference to analytics. The
 * lifecycle methods only fire separate analytics events.
 */
package app.service

import app.format.CurrencyFormatter
import app.monitor.TorbeTiaAnalytics
import app.payment.Currency
import app.ui2.BasePresenter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import gardavo.TorbeTiaExecutePaymentResponse

/**
 * Fills a TorbeTiaView from one executed-payment response, then reports a completion event.
 */
class TorbeTiaPresenter(
    private val amountFormat: CurrencyFormatter,
    private val analytics: TorbeTiaAnalytics,
) : BasePresenter<TorbeTiaView>() {
    /**
     * Nothing is cached between calls, and for a non-null response the promotion and note sections
     * are each either shown or explicitly hidden.
     */
    fun render(
        transaction: TorbeTiaExecutePaymentResponse?
    ) {
        // A null response updates no view and sends no completion event.
        if (transaction == null) return

        withView {
            view.showTitle(transaction.mtcn)
            view.showFee(
                account = transaction.fromAccount,
                fee = amountFormat.formatNullableCurrency(transaction.fromAccount?.balance?.value)
            )
            view.showRecipient(recipient = transaction.contact)
            view.showAmountSent(
                amount = amountFormat.formatNullableCurrency(transaction.youSendAmount?.value),
                currency = transaction.youSendAmount?.currency
            )
            view.showTotal(
                amount = amountFormat.formatNullableCurrency(transaction.totalSendAmount?.value),
                currency = transaction.totalSendAmount?.currency
            )
        }

        // A null receiveAmount gives a null currency, which matches neither USD nor CAD, so its
        // formatted text also loses any dollar sign below.
        var receiveAmountString: String = amountFormat.formatAmount(transaction.receiveAmount?.getValue())
        // Only USD and CAD amounts keep the dollar sign
        if (transaction.receiveAmount?.getCurrency() != Currency.USD.name &&
            transaction.receiveAmount?.getCurrency() != Currency.CAD.name
        ) {
            // For example, a formatted "$ 12.50" in a non-dollar currency becomes "12.50", and
            // trim drops the space the sign left.
            receiveAmountString = receiveAmountString.replace("$", "")
            receiveAmountString = receiveAmountString.trim()
        }

        withView {
            view.showRecipientName(amount = receiveAmountString, currency = transaction.receiveAmount?.getCurrency())
            view.showAmountReceived(
                amount = amountFormat.formatNullableCurrency(transaction.transactionFee?.value),
                currency = transaction.transactionFee?.currency
            )
            view.showTransferMethod(exchangeRate = transaction.exchangeRate, currency = transaction.receiveAmount?.getCurrency())
            // effectiveDate must match "yyyy-MM-dd'T'HH:mm:ssZ" with a numeric zone offset.
            // Otherwise, or when it is null, the date is not shown. Output is abbreviated month,
            // two-digit day and four-digit year.
            transaction.effectiveDate?.let { effectiveDate ->
                try {
                    // The parsed instant is formatted in the device's default time zone, so the
                    // shown day can differ from the day written in the input string.
                    view.showDate(SimpleDateFormat("MMM dd, yyyy", Locale.CANADA).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CANADA).parse(effectiveDate)))
                } catch (e: ParseException) {
                }
            }
            view.showReference(transaction.referenceNumber)
        }

        // Only the discount value decides visibility, so a promotion object without one is hidden.
        if (transaction.promotion?.discount?.value != null) {
            withView {
                view.showPromotion(promotion = transaction.promotion)
            }
        } else {
            withView { view.hidePromotion() }
        }

        // Both question and answer must be non-blank, so a null contact or either part missing or
        // whitespace-only hides the note.
        if (transaction.contact?.securityAnswer.isNullOrBlank() || transaction.contact?.securityQuestion.isNullOrBlank()) {
            withView { view.hideNote() }
        } else {
            withView {
                view.showRecipientContact(
                    question = transaction.contact?.securityQuestion,
                    answer = transaction.contact?.securityAnswer
                )
            }
        }
        // Runs after the view updates and passes the total sent amount, not the received one.
        trackAmountAndReference(transaction.totalSendAmount?.value, transaction.referenceNumber)
    }

    fun onStart() {
        analytics.trackCopyMtcn()
    }

    override fun onDestroy() {
        super.onDestroy()
        analytics.trackReturnToHome()
    }

    override fun onStop() {
        analytics.trackMakeAnotherTransfer()
    }

    private fun trackAmountAndReference(totalSentAmount: Double?, referenceNumber: String?) {
        analytics.trackComplete(
            wuAmount = totalSentAmount,
            referenceNumber = referenceNumber
        )
    }

}
