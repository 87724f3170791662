/*
 * Renders one transaction row by copying the icon, destination, status and amount from a
 * TransactionUiModel into the item layout.
 */
package app.ui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TransactionItemBinding
import transactions.TransactionUiModel

class TransactionView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding by lazy {
        // The layout is inflated and attached to this view on the first bindTransaction call, so a
        // view that was never bound has no children.
        TransactionItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindTransaction(transactionUiModel: TransactionUiModel) {
        with(binding) {
            // transactionIcon is used as a drawable resource id.
            transactionItemImage.setImageResource(transactionUiModel.transactionIcon)
            transactionItemDestination.text = transactionUiModel.destinationName
            transactionItemStatus.text = transactionUiModel.transactionStatus
            transactionItemExpanse.text = transactionUiModel.amount
        }
    }
}
