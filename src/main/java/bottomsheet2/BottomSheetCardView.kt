/*
 * A card view that inflates an info bottom-sheet layout into itself, gives itself full width,
 * wrap-content height and equal margins on every side, and lets callers set the fees label text
 * and attach click callbacks to that label and the close button.
 */
package bottomsheet2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.WuInfoBottomSheetBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class BottomSheetCardView(context: Context, attrs: AttributeSet? = null) : CanvasCardView(context, attrs) {
    /**
     * The layout is inflated and attached to this view only on first access, which happens inside
     * the setters, so the view stays empty until one of them is called.
     */
    private val binding by lazy {
        WuInfoBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        val layoutParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Both margins read the same dimension, so all four sides get identical spacing.
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        layoutParams.setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            verticalMargin
        )
        this.layoutParams = layoutParams
    }

    fun setLearnMoreText(learnMoreText: CharSequence, callback: () -> Unit) {
        binding.fees.text = learnMoreText
        binding.fees.setOnClickListener { callback() }
    }

    fun setCloseOnClick(callback: () -> Unit) {
        binding.closeButton.setOnClickListener { callback() }
    }
}
