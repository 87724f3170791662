package app.slice

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accounts3.PlanAdapter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.slice.ui.SliceUiModel
import app.slice.ui.SliceUiModel.SliceTransactionUiModel

/**
 * Adapter class for transactions which can be used to populate the Slice Purchases screen. This
 * adapter is dependent on the [TransactionItemView] class to populate the each item of the
 * eligible information.
 *
 * @param transactionUiModels List of [SliceUiModel.SliceTransactionUiModel] objects representing
 * Slice transactions.
 * @param amountFormat [CurrencyFormatter] instance to format the transaction amounts.
 */
internal class EligibleTransactionsAdapter(
    private val transactionUiModels: MutableList<SliceTransactionUiModel>,
    private val amountFormat: CurrencyFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val transactionOnClick: (SliceTransactionUiModel) -> Unit
) : PlanAdapter() {

    override fun <T : SliceUiModel> submitPlans(moreItems: List<T>) {
        // Appends rather than replaces, so later pages add to rows already shown. The cast is
        // unchecked: every item must be a SliceTransactionUiModel, or a failure surfaces only when
        // a row is read.
        transactionUiModels.addAll(moreItems as List<SliceTransactionUiModel>)
    }

    override fun getItemCount() = transactionUiModels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TransactionViewHolder
        // Only the last row hides its separator. This is decided at bind time, so a row bound as
        // last keeps it hidden until it is bound again.
        val bindPosition = position == itemCount - 1
        viewHolder.bind(transactionUiModels[position], bindPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val component = TransactionItemView(parent.context)

        return TransactionViewHolder(component, transactionOnClick, amountFormat, shortDateFormat)
    }

    class TransactionViewHolder(
        private val component: TransactionItemView,
        private val onClick: (SliceTransactionUiModel) -> Unit,
        private val amountFormat: CurrencyFormatter,
        private val shortDateFormat: LocalizedDateFormat
    ) : RecyclerView.ViewHolder(component) {
        fun bind(transactionUiModel: SliceTransactionUiModel, isLast: Boolean) {
            component.bindTransaction(
                transactionUiModel,
                amountFormat,
                shortDateFormat
            )

            // The listener is replaced on every bind, so a recycled view reports the item it
            // currently shows.
            component.setOnClickListener { onClick.invoke(transactionUiModel) }
                .run {
                    if (isLast) {
                        component.hideSeparator()
                    } else {
                        component.showSeparator()
                    }
                }
        }
    }
}
