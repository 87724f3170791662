/*
 * A card that inflates a title, a description, a close button and a primary button into itself.
 * Callers set the two texts and the two click callbacks.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.InfoWithContinueBottomSheetBinding
import com.mivaria.canvascore.cards.CanvasCardView

@StabilityInferred(parameters = 0)
class PromoCardView(context: Context) :
    CanvasCardView(context) {
    /**
     * Assigned only in the init block, which attaches the inflated layout to this card.
     */
    private val binding: InfoWithContinueBottomSheetBinding
    fun setOnCloseClickListener(close: () -> Unit) {
        // Each call replaces the previous close listener, and the clicked view is not passed to
        // the callback.
        binding.closeButton.setOnClickListener { close() }
    }

    fun setOnActionClickListener(callback: () -> Unit) {
        binding.primaryButton.setOnClickListener { callback() }
    }

    fun setDescription(description: CharSequence) {
        binding.description.text = description
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = InfoWithContinueBottomSheetBinding.inflate(inflater, this, true)
    }
}
