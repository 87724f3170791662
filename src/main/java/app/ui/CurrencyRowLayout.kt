/*
 * A row in a currency picker that inflates a text and a radio button into itself and shows a
 * currency's description. The row's selected state is tied to the radio button.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.PickupCurrencyItemBinding
import com.mivaria.banking.R
import gardavo.TorbeTiaCurrency

@StabilityInferred(parameters = 0)
class CurrencyRowLayout(context: Context) : RelativeLayout(context) {

	private val binding: PickupCurrencyItemBinding =
		PickupCurrencyItemBinding.inflate(LayoutInflater.from(context), this)

	init {
		// Pads only the left side, using the transfer card dimension; the other three sides stay
		// zero.
		setPadding(context.resources.getDimensionPixelOffset(R.dimen.transfer_card_right_left), 0, 0 ,0 )
	}

	fun bindCurrency(currency: TorbeTiaCurrency) {
		binding.text.apply {
			text = currency.description
			contentDescription = currency.description
		}
	}

	/**
	 * Selection shows only through the radio button's checked state.
	 */
	override fun setSelected(selected: Boolean) {
		binding.radioButton.isChecked = selected
	}
}
