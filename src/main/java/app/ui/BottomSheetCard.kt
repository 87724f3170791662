/*
 * A card that shows an info bottom sheet: a title, a description, an optional action button and a
 * close button. Its margins are fixed at construction, and callers fill the text and register
 * click callbacks through the setters.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.ui.binding.InfoBottomSheetBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class BottomSheetCard(context: Context) : CanvasCardView(context) {
    /**
     * attachToParent is true, so the inflated layout is added to this card directly.
     */
    private val binding: InfoBottomSheetBinding = InfoBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding) {
            applyDefaultMargins()
        }
    }

    /**
     * Fills the parent and uses the same dimension for all four margins, replacing any layout
     * params the card already had.
     */
    private fun applyDefaultMargins() {
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val cardMarginLeftAndRight = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        val cardMarginTopAndBottom = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        layoutParams.setMargins(cardMarginLeftAndRight, cardMarginTopAndBottom, cardMarginLeftAndRight, cardMarginTopAndBottom)

        this.layoutParams = layoutParams
    }

    fun hideCloseButton() {
        binding.bottomSheetInfoCloseButton.visibility = View.GONE
    }

    /**
     * The action button is made visible only here, so a card that never calls this keeps whatever
     * visibility the layout declares.
     */
    fun setButton(buttonText: String, callback: () -> Unit) {
        binding.bottomSheetInfoButton.apply {
            text = buttonText
            setOnClickListener { callback.invoke() }
            visibility = VISIBLE
        }
    }

    /**
     * Each call replaces the previous close listener.
     */
    fun setCloseCallback(close: () -> Unit) {
        binding.bottomSheetInfoCloseButton.setOnClickListener { close.invoke() }
    }

    fun setDescription(description: CharSequence) {
        binding.bottomSheetInfoDescription.text = description
    }

    fun setDescriptionTextColor(@ColorInt color: Int) {
        binding.bottomSheetInfoDescription.setTextColor(color)
    }

    fun setTitle(title: CharSequence) {
        binding.bottomSheetInfoTitle.text = title
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        binding.bottomSheetInfoTitle.setTextColor(color)
    }
}
