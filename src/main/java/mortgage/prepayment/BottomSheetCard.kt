/*
 * Builds a card, styled by CanvasCardView, that shows two prepayment figures and a close button
 * from PrepaymentTooltipBinding. The constructor only sizes the card. The binding is lazy, so the
 * tooltip layout is inflated into the card on the first call to any setter. Each setter writes a
 * displayed value and a matching accessibility description.
 */
package mortgage.prepayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.PrepaymentTooltipBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class BottomSheetCard(
    context: Context, attrs: AttributeSet? = null
) : CanvasCardView(context, attrs) {

    private val separator = " "

    /**
     * Inflated with attachToParent set to true, so the first access adds the layout to this card.
     */
    private val binding: PrepaymentTooltipBinding by lazy {
        PrepaymentTooltipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        applyCardLayout()
    }

    private fun applyCardLayout() {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        val elevation = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation)

        // The same margin goes on all four sides, and the elevation is converted from whole pixels
        // to the float the card expects.
        layoutParams.setMargins(margin, margin, margin, margin)
        this.layoutParams = layoutParams
        this.setCardElevation(elevation.toFloat())
    }

    fun setFirstDetail(value: String?, contentDesc: String?) {
        binding.prepaymentRemainingAllowance.text = value
        // Announce the label together with the value for accessibility
        binding.prepaymentRemainingAllowanceLayout.contentDescription =
            "${binding.prepaymentRemainingAllowanceLabel.text}$separator$contentDesc"
    }

    fun setSecondDetail(value: String?, contentDesc: String?) {
        binding.prepaymentYtdContribution.text = value
        // Built as label, one space, then the description: a label "Contribution" and "ten
        // dollars" give "Contribution ten dollars".
        binding.prepaymentYearToDateContributionLayout.contentDescription =
            "${binding.prepaymentYtdContributionLabel.text}$separator$contentDesc"
    }

    fun setCloseCallback(callback: () -> Unit) {
        binding.prepaymentTooltipClose.setOnClickListener {
            callback()
        }
    }

}
