/*
 * Builds a card for a bottom sheet that inflates the note-info layout into itself and sets its own
 * size, margins and elevation during construction. Callers attach the close behaviour afterwards
 * through setCloseCallback, and this class sets no listener on the close button before that call.
 */
package app.dcv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ui.binding.DcvNoteInfoBinding

class DcvBottomSheetCard constructor(
    context: Context
) : CardView(context) {

    /**
     * With attachToParent set to true, the inflated views become children of this card.
     */
    private val binding = DcvNoteInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        configureLayout()
    }

    private fun configureLayout() {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val margin = resources.getDimensionPixelSize(
            com.mivaria.banking.R.dimen.bottom_sheet_card_margin
        )
        val elevation = resources.getDimensionPixelSize(
            com.mivaria.banking.R.dimen.bottom_sheet_card_elevation
        )

        // All four sides use the same dimension resource.
        layoutParams.setMargins(margin, margin, margin, margin)

        this.layoutParams = layoutParams
        cardElevation = elevation.toFloat()
    }

    /**
     * Each call replaces the previous close listener, because a view holds only one click
     * listener.
     */
    fun setCloseCallback(closeCallback: () -> Unit) {
        binding.closeButton.setOnClickListener {
            closeCallback()
        }
    }
}
