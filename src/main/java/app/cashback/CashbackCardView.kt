/*
 * Shows a cashback card whose amount and message text sit over two shimmer containers. The card
 * inflates its layout into itself, takes its size and style from dimension resources, and wires
 * its close button when it is constructed. bindCashback puts placeholder text up and starts both
 * shimmers, and callers later replace that text through the two setters. Closing invokes
 * closeCallback and then stops both shimmers through resetViews.
 */
package app.cashback

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ui.binding.RdcCashBackBinding
import com.mivaria.banking.R

class CashbackCardView(context: Context) : CardView(context) {

    /**
     * Declared before the init block, so the layout is already inflated and attached to this card
     * when configureCard wires the close button.
     */
    val binding = RdcCashBackBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by the host; while it is null, closing only stops the shimmers.
     */
    var closeCallback: (() -> Unit)? = null

    init {
        configureCard()
    }

    private fun onCloseClicked() {
        closeCallback?.invoke()
        resetViews()
    }

    private fun configureCard() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val margin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        val elevation = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation)
        val radius = resources.getDimensionPixelSize(R.dimen.global_custom_card_radius)
        layoutParams.setMargins(margin, margin, margin, margin)
        this.layoutParams = layoutParams
        this.cardElevation = elevation.toFloat()
        this.radius = radius.toFloat()

        binding.rdcCashBackCloseButton.setOnClickListener { onCloseClicked() }
    }

    fun resetViews() {
        binding.rdcCashBackCashAmountShimmerContainer.stop()
        binding.rdcCashBackMessageShimmerContainer.stop()
    }

    fun bindCashback() {
        // Fills both texts with the placeholder amount and starts the shimmers
        val unavailable = context.getString(R.string.rdc_cash_back_amount_placeholder)
        setCashbackAmount(context.getString(R.string.rdc_cash_back_amount, unavailable))
        setCashbackMessage(context.getString(R.string.rdc_cash_back_message, unavailable))
        binding.rdcCashBackCashAmountShimmerContainer.startWhenMeasured()
        binding.rdcCashBackMessageShimmerContainer.startWhenMeasured()
    }

    fun setCashbackAmount(amount: String?) {
        binding.rdcCashBackCashAmount.text = amount
    }

    fun setCashbackMessage(message: String?) {
        binding.rdcCashBackMessage.text = message
    }
}
