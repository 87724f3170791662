/*
 * Feeds a RecyclerView a flat list of completed bill payment rows and divider rows. Each item's
 * ItemType ordinal serves as the view type, and onCreateViewHolder turns that number back into the
 * enum to build either a padded BillPaymentItemView holder or an inflated divider holder. Only
 * payment rows are bound: their holder hands the item's bill and selection listener to the row
 * view, which fills itself and routes taps to the listener.
 */
package billpayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billpayments.BillPaymentsFragment
import app.ui.binding.CompletedBillDividerItemBinding
import com.zenrivik.R
import java.util.UUID
import paymenthistory.CompletedBillPaymentUiModel

/**
 * Adapter for completed bill payment rows and dividers: picks the view type of each item
 * and binds the bill payment data to its row.
 */
class BillPaymentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null
    /**
     * Starts empty, so getItemCount returns 0 until setItems supplies a list.
     */
    private var items: List<BillPaymentItem> = listOf()

    /**
     * Only swaps the list reference; nothing here notifies the RecyclerView, so the caller decides
     * when rows are rebound.
     */
    fun setItems(items: List<BillPaymentItem>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Gives 0 for COMPLETED_BILL_PAYMENT and 1 for DIVIDER; reordering ItemType changes these
        // numbers, and onCreateViewHolder decodes them with values().
        return items[position].viewType.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        // Divider items match no branch and get nothing bound. The cast below holds because
        // onCreateViewHolder built a CompletedBillPaymentViewHolder for this item's view type.
        when (val homeScreenItem = items[i]) {
            is BillPaymentItem.CompletedBillPaymentItem -> {
                val viewHolder = holder as CompletedBillPaymentViewHolder
                viewHolder.bind(
                        completedBillPayment = homeScreenItem.getBillPayment(),
                        paymentDetailsCallback = homeScreenItem.getCallback())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Indexing values() with the number from getItemViewType recovers the enum; a number
        // outside 0..1 would throw.
        return when (BillPaymentItem.ItemType.values()[viewType]) {
            BillPaymentItem.ItemType.COMPLETED_BILL_PAYMENT -> {
                CompletedBillPaymentViewHolder(
                    component = BillPaymentItemView(parent.context).apply {
                        // Full width, with height fitted to the content, and 24-margin padding on
                        // the left and right but none on the top or bottom.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        setPadding(
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                            0,
                            context.resources.getDimensionPixelOffset(
                                R.dimen.margin_24
                            ),
                            0
                        )
                    }
                )
            }
            BillPaymentItem.ItemType.DIVIDER -> {
                DividerViewHolder(
                        divider =
                        CompletedBillDividerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
            }
        }
    }

    /**
     * The private constructor limits item kinds to the nested subclasses, each fixing its view
     * type when it is built.
     */
    abstract class BillPaymentItem private constructor(val viewType: BillPaymentItem.ItemType,
                                                       private val itemId: String = UUID.randomUUID().toString()) {

        enum class ItemType {
            COMPLETED_BILL_PAYMENT,
            DIVIDER
        }

        class CompletedBillPaymentItem(
            private val completedBillPayment: CompletedBillPaymentUiModel,
            private val paymentDetailsCallback: BillPaymentsFragment.BillSelectionListener
        ) : BillPaymentItem(ItemType.COMPLETED_BILL_PAYMENT) {

            fun getBillPayment(): CompletedBillPaymentUiModel {
                return completedBillPayment
            }

            fun getCallback(): BillPaymentsFragment.BillSelectionListener {
                return paymentDetailsCallback
            }
        }

        class DividerItem : BillPaymentItem(ItemType.DIVIDER)
    }

    inner class DividerViewHolder(divider : View) : RecyclerView.ViewHolder(divider) {
    }

    inner class CompletedBillPaymentViewHolder(private val component: BillPaymentItemView) : RecyclerView.ViewHolder(component) {

        fun bind(completedBillPayment: CompletedBillPaymentUiModel, paymentDetailsCallback: BillPaymentsFragment.BillSelectionListener) {
            component.bind(completedBillPayment, paymentDetailsCallback)
        }
    }
}
