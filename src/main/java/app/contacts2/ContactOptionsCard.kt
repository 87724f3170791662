/*
 * Bottom sheet card that offers adding a contact by hand or importing one, plus a cancel button,
 * and fills the parent with equal margins. Each setter attaches the given callback as the click
 * listener of one view, replacing any listener set on that view earlier.
 */
package app.contacts2

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ViewAddContactSelectorBottomSheetBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class ContactOptionsCard(context: Context) : CanvasCardView(context) {
    private val binding = ViewAddContactSelectorBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAddContactManualOnClick(callback: () -> Unit) {
        return binding.manualTitle.setOnClickListener {
            callback()
        }
    }

    fun setImportContactOnClick(callback: () -> Unit) {
        return binding.importTitle.setOnClickListener {
            callback()
        }
    }

    fun setCloseOnClick(callback: () -> Unit) {
        return binding.cancelButton.setOnClickListener {
            callback()
        }
    }

    /**
     * Unlike the other cards, the binding here is not lazy, so the layout is already inflated when
     * this block runs.
     */
    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val marginDimension = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        layoutParams.setMargins(marginDimension, marginDimension, marginDimension, marginDimension)

        this.layoutParams = layoutParams
    }
}
