/*
 * A card that hosts the child-accounts bottom-sheet layout. Callers add account views into its
 * list, and its close control runs a callback they supply. The card styles itself when it is
 * constructed.
 */
package app.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ui.binding.MpsaChildAccountsBottomSheetDialogBinding
import com.mivaria.banking.R

class BottomSheetCard(context: Context) : CardView(context) {
    private val binding: MpsaChildAccountsBottomSheetDialogBinding =
        MpsaChildAccountsBottomSheetDialogBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs after the binding initializer, since initializers execute in declaration order.
     */
    init {
        configureCard()
    }

    fun addChildAccount(mpsaChildAccount: View) {
        binding.accountsList.addView(mpsaChildAccount)
    }

    fun configureCard() {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val cardHorizontalMargin =
            resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        val cardVerticalMargin =
            resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        val cardElevation = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation)
        val cardCornerRadius = resources.getDimensionPixelSize(R.dimen.details_card_radius)

        // The horizontal and vertical margins read the same dimension resource, so all four sides
        // are equal.
        params.setMargins(
            cardHorizontalMargin,
            cardVerticalMargin,
            cardHorizontalMargin,
            cardVerticalMargin,
        )

        layoutParams = params

        // The explicit this is needed because the local cardElevation shadows the card's property.
        this.cardElevation = cardElevation.toFloat()
        radius = cardCornerRadius.toFloat()
    }

    fun setCloseCallback(callback: () -> Unit) {
        binding.tooltipClose.setOnClickListener { callback() }
    }
}
