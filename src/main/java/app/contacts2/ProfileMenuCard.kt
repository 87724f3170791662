/*
 * Shows a card inside a bottom-sheet dialog for choosing the personal or business profile, or for
 * closing. The card inflates its layout lazily on the first call to a click setter, and each
 * setter replaces the listener on one button. `show` creates the card and the dialog, and makes
 * the sheet container transparent. Each button then runs the caller's action and dismisses the
 * sheet.
 */
package app.contacts2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ProfileSelectorBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class ProfileMenuCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CanvasCardView(context, attrs) {

    private val binding: ProfileSelectorBottomSheetBinding by lazy {
        ProfileSelectorBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // The same margin on all four sides keeps the card inset from every edge of its container.
        val marginPx = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .also { it.setMargins(marginPx,marginPx,marginPx,marginPx) }
    }

    /**
     * Each setter replaces any earlier listener on its button, so only the last action given runs.
     */
    fun setPersonalProfileOnClick(action: () -> Unit) = binding.personalButton.setOnClickListener { action() }
    fun setBusinessProfileOnClick(action: () -> Unit) = binding.businessButton.setOnClickListener { action() }
    fun setCloseOnClick(action: () -> Unit) = binding.cancelButton.setOnClickListener { action() }

    companion object Launcher {
        // Shows the card in a bottom sheet; each action runs its listener and then dismisses the sheet
        fun show(
            context: Context,
            closeListener: () -> Unit = {},
            personalProfileClickListener: () -> Unit = {},
            businessProfileClickListener: () -> Unit = {}
        ) {
            // The default listeners do nothing, so a button with no listener only dismisses the
            // sheet.
            val card = ProfileMenuCard(context)
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            // The card has no parent until it is set as the dialog's content, so this must come
            // before the background change below.
            dialog.setContentView(card)
            with(card.parent as View) {
                // Clearing the container's background lets the card's own shape and margins show.
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
        
            // This first setter call inflates the card's layout.
            card.setCloseOnClick {
                closeListener()
                // The caller's action runs before the dismiss, while the dialog is still showing.
                dialog.dismiss()
            }
        
            card.setPersonalProfileOnClick {
                personalProfileClickListener()
                dialog.dismiss()
            }
        
            card.setBusinessProfileOnClick {
                businessProfileClickListener()
                dialog.dismiss()
            }
        
            dialog.show()
        }
    }
}
