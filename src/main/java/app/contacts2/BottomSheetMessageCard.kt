/*
 * Card that shows a title and a message in a bottom sheet, filling the parent's width with equal
 * margins on all four sides. Callers set the text through the two setters.
 */
package app.contacts2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.EmtTransactionDetailErrorBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class BottomSheetMessageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CanvasCardView(context, attrs) {
    /**
     * The layout is inflated on first access. Init touches only the layout params, so the layout
     * is attached when setTitle or setMessage is first called.
     */
    private val binding by lazy { EmtTransactionDetailErrorBinding.inflate(LayoutInflater.from(context), this, true) }

    fun setTitle(titleText: CharSequence) {
        binding.errorTitle.text = titleText
    }

    fun setMessage(messageText: CharSequence) {
        binding.errorMsg.text = messageText
    }

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val marginDimension = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        layoutParams.setMargins(marginDimension, marginDimension, marginDimension, marginDimension)
        this.layoutParams = layoutParams
    }
}
