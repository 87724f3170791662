/*
 * A card that inflates the updates info layout into itself, styles itself from dimension resources
 * when constructed, and passes close-button taps to a callback its owner sets. The callback starts
 * as a no-op, so a tap before setCloseCallback does nothing.
 */
package app.updates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ui.binding.UpdatesInfoBinding
import com.mivaria.banking.R

class BottomSheetCard(context: Context, attrs: AttributeSet? = null) : CardView(
    context,
    attrs
) {

    private var closeCallback: () -> Unit = {}

    /**
     * Lazy, yet setupCard touches it from init, so inflation, attached to this card, happens
     * during construction.
     */
    private val binding: UpdatesInfoBinding by lazy {
        UpdatesInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }
    init {
        setupCard()
    }

    private fun setupCard() {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        // Reads the same dimension as margin, so all four sides get equal margins.
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        val cardElevation = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation)
        val cardRadius = resources.getDimensionPixelSize(R.dimen.details_card_radius)

        layoutParams.setMargins(margin, verticalMargin, margin, verticalMargin)
        this.layoutParams = layoutParams
        this.cardElevation = cardElevation.toFloat()
        this.radius = cardRadius.toFloat()

        binding.updatesInfoCloseButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(v: View?) {
        // The field is read at tap time, so a callback set after setup still replaces the earlier
        // one.
        closeCallback.invoke()
    }

    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }
}
