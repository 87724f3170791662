/*
 * Card view for a bottom-sheet prompt with a title, description, icon, pill action, link action
 * and close button. Construction fixes match-parent layout params with equal margins and equal
 * padding on all sides. Each setter writes into a layout binding that is inflated lazily, so the
 * child views appear on the first setter call. Callers configure the card by calling the setters
 * they need; each click setter installs a listener that just invokes the supplied lambda.
 */
package bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.binding.TransferPromptBottomSheetBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class BottomSheetCardView(context: Context, attributeSet: AttributeSet? = null) :
    CanvasCardView(context, attributeSet) {
    /**
     * Inflation attaches the layout to this card, so the first access to binding adds the
     * children; the init block does not touch it.
     */
    private val binding by lazy {
        TransferPromptBottomSheetBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    init {
        // All four margins use the same dimension resource.
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                setMargins(
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin),
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin),
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin),
                    resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
                )
            }

        // The single dimension value is applied as padding on all four sides, not only the bottom.
        val bottomPadding = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36)
        setPadding(
            bottomPadding,
            bottomPadding,
            bottomPadding,
            bottomPadding
        )
    }

    fun setTitle(title: String) {
        binding.promptTitle.text = title
    }

    fun setDescription(description: String) {
        binding.promptDescription.text = description
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.mediaIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setPillAction(
        actionText: String,
        callback: () -> Unit
    ) {
        // Calling this again replaces both the label and the earlier click listener.
        with(binding.positiveActionButton) {
            text = actionText
            setOnClickListener { callback.invoke() }
        }
    }

    fun setLinkAction(
        actionText: String,
        callback: () -> Unit
    ) {
        with(binding.negativeActionButton) {
            text = actionText
            setOnClickListener { callback.invoke() }
            // The localized button word is appended after a comma, so a label "Cancel" is
            // announced as "Cancel, " followed by that string.
            contentDescription = actionText + ", " + context.getString(R.string.button_string)
        }
    }

    /**
     * Each call replaces the close button's previous listener.
     */
    fun setCloseCallback(callback: () -> Unit) {
        binding.closeButton.setOnClickListener {
            callback.invoke()
        }
    }
}
