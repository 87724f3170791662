/*
 * Shows merchant search results in a RecyclerView, one PayeeSummaryView per row, and passes a
 * tapped merchant to the callback given to the constructor. ListAdapter diffs each submitted list
 * with PayeeDiffCallback, matching rows by merchantId and redrawing when the merchants differ by
 * equals. Holders look up their merchant by adapter position at bind and click time instead of
 * storing it.
 */
package app.dalnoto.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Merchant

class SearchPayeeAdapter(
    private val searchPayeeClickListener: (Merchant) -> Unit
) : ListAdapter<Merchant, SearchPayeeAdapter.PayeeViewHolder>(PayeeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayeeViewHolder {
        val searchPayeeComponent = PayeeSummaryView(parent.context)
        return PayeeViewHolder(searchPayeeComponent)
    }

    override fun onBindViewHolder(holder: PayeeViewHolder, position: Int) = holder.bind()

    inner class PayeeViewHolder(
        searchPayeeComponent: PayeeSummaryView
    ) : RecyclerView.ViewHolder(searchPayeeComponent), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        // Reads the current position, so after moves the merchant matches the row's present place.
        private fun getPayeeAtPosition(): Merchant = getItem(adapterPosition)

        fun bind() {
            (itemView as? PayeeSummaryView)?.setPayee(getPayeeAtPosition())
        }

        override fun onClick(v: View) {
            // A row being removed has no position; the guard keeps getItem from being called with
            // NO_POSITION.
            if (adapterPosition != RecyclerView.NO_POSITION) searchPayeeClickListener(getPayeeAtPosition())
        }
    }

    class PayeeDiffCallback : DiffUtil.ItemCallback<Merchant>() {
        override fun areItemsTheSame(oldItem: Merchant, newItem: Merchant): Boolean {
            return oldItem.merchantId == newItem.merchantId
        }
        override fun areContentsTheSame(oldItem: Merchant, newItem: Merchant): Boolean {
            return oldItem == newItem
        }
    }
}
