/*
 * Renders one completed bill payment row and forwards taps on it to a selection listener. The list
 * can call bind again on the same recycled view, so the date, reversed badge, payee text, amount
 * and click listener are all set again from the new bill. For the date, parseTransactionDate
 * stores the parsed value in a field, and bind reads that field to choose between formatted text
 * and an "unavailable" string. Formatters are fetched lazily from the application's component on
 * first use.
 */
package billpayment

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.billpayments.BillPaymentsFragment
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.DayDateFormat
import app.format.IsoDateFormat
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.text.TypefaceSpan
import app.ui.binding.CompletedBillPaymentItemBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.log.Logger2
import java.text.ParseException
import java.util.Date
import paymenthistory.CompletedBillPaymentUiModel

class BillPaymentItemView(context: Context) : ConstraintLayout(context) {

    /**
     * Holds the latest parse result; null means the date was missing or could not be parsed.
     */
    private var transactionDate: Date? = null

    private val amountFormat: CurrencyFormatter by lazy {
        BankingApplication.fromContext(context).mainComponent.stateStore
    }

    private val accountNumberFormat: AccountNumberFormatter by lazy {
        BankingApplication.fromContext(context).mainComponent.cache
    }

    private val apiResponseDateFormat: IsoDateFormat by lazy {
        BankingApplication.fromContext(context).mainComponent.tracker
    }

    private val transactionDateFormat: DayDateFormat by lazy {
        BankingApplication.fromContext(context).mainComponent.session
    }

    /**
     * Inflates the row layout straight into this ConstraintLayout, so the bound views are its
     * children.
     */
    private val binding = CompletedBillPaymentItemBinding.inflate(LayoutInflater.from(context), this)

    private fun parseTransactionDate(responseDate: String?) {
        // Reset first, so a failed parse leaves null rather than the date of the row this view
        // showed before.
        transactionDate = null
        try {
            transactionDate = apiResponseDateFormat.parse(responseDate)
        } catch (e: ParseException) {
            // A malformed date is only logged, and bind then shows the unavailable text.
            Logger2.e(e)
        }
    }

    private fun onRowClicked(paymentDetailsCallback: BillPaymentsFragment.BillSelectionListener, completedBillPayment: CompletedBillPaymentUiModel, view: View) {
        paymentDetailsCallback.onBillSelected(completedBillPayment)
    }

    fun bind(completedBillPayment: CompletedBillPaymentUiModel, paymentDetailsCallback: BillPaymentsFragment.BillSelectionListener) {

        parseTransactionDate(completedBillPayment.processingDate)

        transactionDate?.let {
            binding.completedBillPaymentDate.run {
                text = transactionDateFormat.format(it)
                contentDescription = transactionDateFormat.formatLong(it)
            }
        } ?: run {
            binding.completedBillPaymentDate.text = context.getString(R.string.common_unavailable)
        }

        val isReversed = completedBillPayment.isReversed
        binding.completedBillPaymentReversedBadge.run {
            // isReversed is nullable, so only an explicit true shows the badge; null and false
            // both hide it.
            visibility = if (isReversed == true) View.VISIBLE else View.GONE
        }

        // Empty unless the payee was deleted, so both the visible text and the spoken description
        // end with the deleted note only then.
        val statusTemplate = if (completedBillPayment.getIsDeleted()) context.getString(R.string.bill_payment_deleted_payee) else ""

        // Builds "name (number) status", where only the parenthesized number gets the default
        // typeface and the medium-emphasis color.
        val payeeDetail = SpannableBuilder(context).apply {
            appendText(completedBillPayment.payeeDisplayName)
            appendText(context.resources.getString(R.string.unicode_space))
            val number = accountNumberFormat.parenthesize(completedBillPayment.payeeShortAccountNumber)
            appendTextWithSpans(number,
                    TypefaceSpan(AppFonts.getDefaultFont(context)),
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.MediumEmphasis)))
            appendText(statusTemplate)

        }

        binding.completedBillPaymentPayeeDetail.run {
            text = payeeDetail
            // The spoken text uses the number from spaceLastNumericToken instead of the
            // parenthesized form shown on screen.
            contentDescription = "${completedBillPayment.payeeDisplayName} ${context.getString(R.string.talkback_home_account_number_template, accountNumberFormat.spaceLastNumericToken(completedBillPayment.payeeShortAccountNumber))} $statusTemplate"
        }

        binding.completedBillPaymentAmount.text = amountFormat.formatNullableCurrency(completedBillPayment.amount?.value)

        // Replaced on every bind, so a recycled row reports the bill it is showing now.
        setOnClickListener {
            onRowClicked(paymentDetailsCallback, completedBillPayment, it)
        }
    }
}
