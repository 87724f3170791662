/*
 * Inflates one row per transaction and builds one combined accessibility description for the whole
 * list. USD amounts go through a currency formatter at a fixed text size, and other amounts are
 * shown as given. Rows are appended without clearing the list, so repeated calls add duplicates.
 */
package ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.mivaria.banking.R

import app.contacts.support.formatCurrencyWithSize
import app.insights.model.TransactionItem
import app.payment.Currency
import app.ui.binding.TransactionListBinding
import app.ui.binding.TransactionListItemBinding

class TransactionListView(context: Context) : LinearLayout(context) {
    private val binding: TransactionListBinding = TransactionListBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("StringFormatMatches")
    fun bindTransactions(data: List<TransactionItem>) {
        var transactionListContentDescription = ""
        data.forEachIndexed { index, item ->
            val itemOrder = index + 1
            // The row is inflated without attaching and is added to transactionList below, not to
            // this view.
            val itemBinding = TransactionListItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
                title.text = item.title
                amount.text =
                    if (item.currency == Currency.USD.name)
                        formatCurrencyWithSize(
                            item.amount,
                            context,
                            item.currency,
                            R.dimen.font_10
                        )
                    else item.amount
                description.text = item.description
                // Only the last row hides its divider, so rows stay separated without a trailing
                // line.
                if (index == data.size - 1) {
                    divider.visibility = View.GONE
                }
            }
            // The string gets the 1-based position and the total, e.g. 2 and 3 for the second of
            // three items, then title, date and the displayed amount text.
            transactionListContentDescription +=
                "${context.getString(R.string.dmm_transaction_list_item, itemOrder, data.size)} " +
                        "${item.title}, ${item.date}, ${itemBinding.amount.text}\n"
            binding.transactionList.addView(itemBinding.root)
        }
        contentDescription = transactionListContentDescription
    }
}
