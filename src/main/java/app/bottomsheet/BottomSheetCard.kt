/*
 * A CardView that inflates the CVV tooltip layout into itself when built, then sets its own layout
 * params and elevation from dimension resources. It lets a caller attach a close action.
 */
package app.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.ui.binding.NewCvvToolTipBinding
import com.mivaria.banking.R

class BottomSheetCard(
	context: Context,
	attrs: AttributeSet? = null
) : CardView(context, attrs) {

	/**
	 * Inflating with attachToParent true makes the layout's views children of this card.
	 */
	private val binding: NewCvvToolTipBinding =
		NewCvvToolTipBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		applyCardLayout()
	}

	private fun applyCardLayout() {
		val lp = LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT
		).apply {
			val margin = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
			// The bottom margin reads the same resource, so all four margins are equal.
			setMargins(margin, margin, margin, resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin))
		}
		layoutParams = lp
		cardElevation = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation).toFloat()
	}

	/**
	 * Calling this again replaces the earlier click listener.
	 */
	fun setCloseCallback(closeCallback: () -> Unit) {
		binding.newCvvClose.setOnClickListener { closeCallback() }
	}
}
