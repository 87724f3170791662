/*
 * Shows completed bill payments as RecyclerView rows, one per item in the submitted list, using
 * the supplied callback for diffing. Four formatters are fetched once in init from the
 * application's main component and shared by every view holder. Each bind reads its item by
 * adapter position, fills in the amount, a styled payee title and an uppercased date, sets
 * screen-reader descriptions and forwards row taps to the optional click callback.
 */
package app.billpayments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.SearchBillPaymentItemBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.format.AccountNumberFormatter
import app.format.IsoDateFormat as ApiDateFormat
import app.format.CurrencyFormatter
import app.format.DayDateFormat as DisplayDateFormat
import java.text.ParseException
import java.util.Locale
import app.log.Logger2
import paymenthistory.CompletedBillPaymentUiModel

class BillPaymentListAdapter(
    callback: DiffUtil.ItemCallback<CompletedBillPaymentUiModel>,
    context: Context,
    val billPaymentClickCallback: ((CompletedBillPaymentUiModel) -> Unit)?
) : ListAdapter<CompletedBillPaymentUiModel, BillPaymentListAdapter.BillPaymentViewHolder>(callback) {

    /**
     * All four formatters are nullable and every use goes through ?., so a null one leaves that
     * text null or empty instead of throwing.
     */
    val accountNumberMasker: CurrencyFormatter?
    val accountNameFormatter: DisplayDateFormat?
    val apiDateFormat: ApiDateFormat?
    val accountNumberFormatter: AccountNumberFormatter?

    init {
        val screen = BankingApplication.from(context).mainComponent
        accountNumberMasker = screen.stateStore
        accountNameFormatter = screen.session
        apiDateFormat = screen.tracker
        accountNumberFormatter = screen.cache
    }

    inner class BillPaymentViewHolder(
        private val binding: SearchBillPaymentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Parses the API date string, then reformats it for display. A null display formatter
         * gives "", and a ParseException is logged and replaced by the common unavailable string.
         */
        private fun formatDate(apiDateString: String?): String {
           return try {
               val date = apiDateFormat?.parse(apiDateString)
               accountNameFormatter?.format(date)?: ""
           } catch (e: ParseException) {
               Logger2.e(e)
               itemView.context.getString(R.string.common_unavailable)
           }
        }

        fun bind() {
            val billPayment = getItem(adapterPosition)
            // No divider below the last item
            if (adapterPosition == itemCount - 1) {
                binding.divider.visibility = View.GONE
            } else {
                // Visibility is set in both branches because a recycled holder may still have the
                // divider hidden from an earlier last row.
                binding.divider.visibility = View.VISIBLE
            }
            billPayment?.let {
                val billPaymentAmount = accountNumberMasker?.formatNullableCurrency(billPayment.amount?.value)
                binding.amount.text = billPaymentAmount

                val spannable = SpannableBuilder(binding.root.context)
                val payeeDisplayName = billPayment.payeeDisplayName
                // Builds text like "Name (1234)": the payee name in regular font at high emphasis,
                // a space, then the parenthesised short account number at medium emphasis.
                spannable.appendTextWithSpans(
                    payeeDisplayName,
                    spannable.createTypefaceSpan(AppFonts.getRegularFont(binding.root.context)),
                    spannable.createColorSpan(R.color.HighEmphasis)
                )
                spannable.appendText(binding.root.context.getString(R.string.unicode_space))
                spannable.appendTextWithSpan("(", spannable.createColorSpan(R.color.MediumEmphasis))
                spannable.appendTextWithSpan(billPayment.payeeShortAccountNumber, spannable.createColorSpan(R.color.MediumEmphasis))
                spannable.appendTextWithSpan(")", spannable.createColorSpan(R.color.MediumEmphasis))
                binding.title.text = spannable
                // The spoken title joins the name with the account-number template, and the number
                // in it is passed through spaceLastNumericToken first.
                binding.title.contentDescription = "$payeeDisplayName " + binding.root.context.getString(
                    R.string.talkback_home_account_number_template,
                    accountNumberFormatter?.spaceLastNumericToken(billPayment.payeeShortAccountNumber)
                )
                val billPaymentDate = formatDate(billPayment.processingDate).uppercase(Locale.getDefault())
                binding.paymentDate.text = billPaymentDate

                // The spoken date parses the same string again but uses formatLong. On a
                // ParseException it logs and falls back to the unavailable string, and a null
                // formatter leaves the description null.
                binding.paymentDate.contentDescription = try {
                    val date = apiDateFormat?.parse(billPayment.processingDate)
                    accountNameFormatter?.formatLong(date)
                } catch (e: ParseException) {
                    Logger2.e(e)
                    binding.root.context.getString(R.string.common_unavailable)
                }
            }
            // Set on every bind, so a tap passes the item this holder was last bound to. Nothing
            // happens when the callback is null.
            binding.root.setOnClickListener {
                billPaymentClickCallback?.invoke(billPayment)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BillPaymentListAdapter.BillPaymentViewHolder {
        val binding = SearchBillPaymentItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return BillPaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BillPaymentListAdapter.BillPaymentViewHolder, position: Int) {
        holder.bind()
    }
}
