/*
 * A header row that inflates its layout into itself and shows a transaction's icon, amount and
 * descriptions, depending on the component. The icon and amount are always set, and credit
 * transactions are recolored with CanvasGreen. "credit_card" adds content descriptions and shows
 * the description lines only when they are non-null. "emt" sets the texts without content
 * descriptions. Any other component leaves the descriptions untouched.
 */
package views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TransactionDetailsHeaderBinding
import com.mivaria.banking.R

class TransactionRowView(context: Context) : ConstraintLayout(context) {

    private val binding: TransactionDetailsHeaderBinding

    init {
        binding = TransactionDetailsHeaderBinding.inflate(LayoutInflater.from(getContext()),this,true)
    }

    fun bindTransaction(
        drawable: Drawable,
        amount: String,
        amountContentDescription: String? = null,
        isCreditTransaction: Boolean? = false,
        description: String?,
        descriptionContentDescription: String? = null,
        descriptionLines: CharSequence?,
        descriptionLinesContentDescription: String? = null,
        component: String
    ) = with(binding) {

        drawable.let {
            imageView.setImageDrawable(it)
        }
        amountView.apply {
            text = amount
            // The flag is nullable: both null and false skip the recoloring, and no other color is
            // set in that case.
            if(isCreditTransaction == true) {
                context.let {
                    ContextCompat.getColor(it, R.color.CanvasGreen)
                }.also {
                    setTextColor(it)
                }
            }
        }

        if(component == "credit_card"){
            binding.amountView.contentDescription = amountContentDescription
            descriptionView.apply {
                text = description
                contentDescription = descriptionContentDescription
            }
            descriptionLines?.let {
                descriptionLinesView.apply {
                    visibility = View.VISIBLE
                    text = it
                    contentDescription = descriptionLinesContentDescription
                }
            }
        }
        else if(component == "emt"){
            descriptionView.text = description
            // Unlike the credit_card branch, this makes the lines view visible even when
            // descriptionLines is null, which leaves it with empty text.
            descriptionLinesView.apply {
                text = descriptionLines
                visibility = View.VISIBLE
            }
        }
    }
}
