package app.slice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.fonts.AppFonts
import app.slice.ui.SliceUiModel
import app.slice.ui.SliceUiModel.SliceTransactionUiModel
import app.text.SpannableBuilder
import app.ui.binding.SliceEligibleItemBinding
import com.mivaria.banking.R

/**
 * Custom view component that displays a single eligible Slice transaction as an item of a
 * RecyclerView.
 */
internal class TransactionItemView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated into this view on first use of binding, not at construction.
     */
    val binding: SliceEligibleItemBinding by lazy {
        SliceEligibleItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        val params = RecyclerView.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Before the view is attached, rootView is this view itself. So the item gets RecyclerView
        // params that fill the list's width and wrap its height.
        rootView.layoutParams = params
    }

    /**
     * Bind the [transactionUiModel] model passed in to the [binding] component.
     * @param transactionUiModel [SliceUiModel.SliceTransactionUiModel] UiModel for the transaction
     * @param amountFormat The Currency amount format interface to bind the transaction amounts.
     * @param shortDateFormat The LocalizedDateFormat interface to format the transaction date.
     */
    fun bindTransaction(
        transactionUiModel: SliceTransactionUiModel,
        amountFormat: CurrencyFormatter,
        shortDateFormat: LocalizedDateFormat
    ) {
        with(binding) {
            sliceEligibleItemTitle.text = transactionUiModel.merchantName
            sliceEligibleItemAmount.run {
                text = amountFormat.formatNullableCurrency(
                    transactionUiModel.amount?.value,
                    transactionUiModel.amount?.currency
                )
                // Spoken text is the amount's toString, and null when there is no amount.
                contentDescription = transactionUiModel.amount?.toString()
            }

            // A null expiry date is passed to the formatter as an empty string.
            val transactionDate = shortDateFormat.format(transactionUiModel.offerExpiryDate ?: "")
            val expiryString = context.getString(R.string.slice_transaction_expires_by, transactionDate)
            // Both the typeface span and the colour span cover the whole expiry text.
            sliceEligibleItemExpiry.text = SpannableBuilder(context).apply {
                appendTextWithSpans(
                    expiryString,
                    createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    createColorSpan(R.color.MediumEmphasis)
                )
            }
        }
    }

    fun hideSeparator() {
        binding.sliceEligibleItemDivider.visibility = View.GONE
    }

    fun showSeparator() {
        binding.sliceEligibleItemDivider.visibility = View.VISIBLE
    }
}
