package com.mivaria.nova.product

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.CurrencyFormatter
import app.payment.Amount
import com.mivaria.banking.R

/**
 * Adapter for multiple balances of a product view
 * @param [listOfBalances]  List of balances for an account
 * @param [onClickListener] Click action for the account product
 */
class BalanceListAdapter(listOfBalances: List<Amount>,
                         private val amountFormat: CurrencyFormatter,
                         private val onClickListener: View.OnClickListener) :
        RecyclerView.Adapter<BalanceListAdapter.BalanceViewHolder>() {

    /**
     * The list passed in is kept as is; the item count and every row read from it.
     */
    private val balances: List<Amount> = listOfBalances

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        // The position argument is unused; the holder looks up its balance by adapterPosition.
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder = with(parent) {
        val view = AccountProductCurrencyComponent(context)
        return BalanceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return balances.size
    }

    /**
     * ViewHolder class for drawing a view for an account balance entry
     * @param [view] for account product
     */
    inner class BalanceViewHolder(private val view: AccountProductCurrencyComponent) : RecyclerView.ViewHolder(view) {

        fun bind() = with(view) {
            val balance = balances[adapterPosition]
            val value = amountFormat.formatNullableCurrency(balance.getValue(), balance.getCurrency())
            setValue(value)
            if (balances.size == 1) {
                // A single balance shows the currency suffix given by the formatter.
                val currencySymbol = amountFormat.currencyCodeSuffix(balance.getCurrency())
                setCurrencyEnd(currencySymbol)
            }
            else {
                // Multiple balances show the currency code.
                setCurrencyEnd(balance.getCurrency())
            }
            // Spoken text uses the raw value and currency code, not the formatted amount. For
            // example, value 12.5 with "CAD" reads as "12.5", then the unicode_space string, then
            // "CAD".
            val balanceDescriptor = "${balance.getValue()}${view.context.getString(R.string.unicode_space)}${balance.getCurrency()}"
            view.contentDescription = balanceDescriptor
            // Every row shares one listener, so tapping any balance triggers the same action.
            view.setOnClickListener(onClickListener)
        }
    }
}
