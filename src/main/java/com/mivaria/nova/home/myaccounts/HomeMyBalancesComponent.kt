/*
 * A balances card with two optional sections, amount owed and amount owned, each filled by its own
 * setter. A setter given a non-empty list writes a section title made of a label, a space and a
 * coloured bullet, renders the amounts into that section's container and makes the section
 * visible. A single amount goes through renderSingleItem, which can hide the CAD code; several
 * amounts go through renderItems, which shows every code. Amounts are formatted with the formatter
 * taken from the application's main component.
 */
package com.mivaria.nova.home.myaccounts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import app.format.CurrencyFormatter
import app.fonts.AppFonts
import app.payment.Currency
import app.payments.model.DoubleAmount
import app.text.SpannableBuilder
import app.ui.binding.HomeMyBalancesBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.BankingApplication

@StabilityInferred(parameters = 0)
class HomeMyBalancesComponent(context: Context, attrs: AttributeSet) : CanvasCardView(context, attrs) {

    private val binding: HomeMyBalancesBinding = HomeMyBalancesBinding.inflate(LayoutInflater.from(context), this)

    private val amountFormat: CurrencyFormatter = BankingApplication.fromContext(context).mainComponent.getStateStore()

    /**
     * Clears the container, then adds one text view for each amount whose value is not null; for
     * example, [CAD 10, null, USD 5] gives two views. A currency code, when present, always
     * follows the value after a space, in the default font at the font_14 size.
     */
    private fun renderItems(amounts: List<DoubleAmount>, container: LinearLayout) {
        container.removeAllViews()
        for (amount in amounts) {
            if (amount.value == null) {
                continue
            }
            val amountView = CanvasTextView(context)
            amountView.textSize = 16f
            val builder = SpannableBuilder(amountView.context)
            builder.appendTextWithSpans(
                amountFormat.formatNullableCurrency(amount.value, amount.currency),
                builder.createTypefaceSpan(AppFonts.getRegularFont(amountView.context)),
                builder.createColorSpan(R.color.HighEmphasis)
            )
            if (amount.currency != null) {
                builder.appendText(amountView.context.getString(R.string.unicode_space))
                builder.appendTextWithSpans(
                    amount.currency,
                    builder.createTypefaceSpan(AppFonts.getDefaultFont(amountView.context)),
                    builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14),
                    builder.createColorSpan(R.color.HighEmphasis)
                )
            }
            amountView.text = builder

            container.addView(amountView)
        }
    }

    /**
     * Clears the container even when the value is null, so a null amount leaves the section empty.
     */
    private fun renderSingleItem(amount: DoubleAmount, container: LinearLayout, alwaysShowCurrency: Boolean) {
        container.removeAllViews()
        if (amount.value == null) {
            return
        }
        val amountView = CanvasTextView(context)
        amountView.textSize = 16f
        val builder = SpannableBuilder(amountView.context)
        builder.appendTextWithSpans(
            amountFormat.formatNullableCurrency(amount.value, amount.currency),
            builder.createTypefaceSpan(AppFonts.getRegularFont(amountView.context)),
            builder.createColorSpan(R.color.HighEmphasis)
        )

        // The code is shown when it is present and either alwaysShowCurrency is true or the code
        // differs from Currency.CAD.toString(). If that string is "CAD", a USD amount always shows
        // its code, while a CAD amount shows it only when the flag is set.
        if (amount.currency != null && (alwaysShowCurrency || amount.currency != Currency.CAD.toString())) {
            builder.appendText(amountView.context.getString(R.string.unicode_space))
            builder.appendTextWithSpans(
                amount.currency,
                builder.createTypefaceSpan(AppFonts.getDefaultFont(amountView.context)),
                builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14),
                builder.createColorSpan(R.color.HighEmphasis)
            )
        }
        amountView.text = builder
        container.addView(amountView)
    }

    /**
     * A null or empty list returns without touching the views, so a section shown by an earlier
     * call stays as it was. The owed title's bullet uses MediumEmphasis, while the owned title's
     * bullet uses teal.
     */
    fun setAmountOwed(amountsPayable: List<DoubleAmount>?, alwaysShowCurrency: Boolean) {
        if (amountsPayable != null && amountsPayable.isNotEmpty()) {
            binding.amountOwed.removeAllViews()
            val builder = SpannableBuilder(context)
            builder.appendResourceWithSpan(
                R.string.my_balances_amount_owed,
                builder.createColorSpan(R.color.MediumEmphasis)
            )
            builder.appendString(R.string.unicode_space)
            builder.appendResourceWithSpan(
                R.string.unicode_bullet_point,
                builder.createColorSpan(R.color.MediumEmphasis)
            )
            binding.amountOwedTitle.text = builder

            if (amountsPayable.size == 1) {
                val amount = amountsPayable[0]
                renderSingleItem(amount, binding.amountOwed, alwaysShowCurrency)
            } else {
                renderItems(amountsPayable, binding.amountOwed)
            }

            binding.amountOwedRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same steps as setAmountOwed, for the receivable list and its own views.
     */
    fun setAmountOwned(amountsReceivable: List<DoubleAmount>?, alwaysShowCurrency: Boolean) {
        if (amountsReceivable != null && amountsReceivable.isNotEmpty()) {
            binding.amountOwned.removeAllViews()
            val builder = SpannableBuilder(context)
            builder.appendResourceWithSpan(
                R.string.my_balances_amount_owned,
                builder.createColorSpan(R.color.MediumEmphasis)
            )
            builder.appendString(R.string.unicode_space)
            builder.appendResourceWithSpan(
                R.string.unicode_bullet_point,
                builder.createColorSpan(R.color.teal)
            )
            binding.amountOwnedTitle.text = builder

            if (amountsReceivable.size == 1) {
                val amount = amountsReceivable[0]
                renderSingleItem(amount, binding.amountOwned, alwaysShowCurrency)
            } else {
                renderItems(amountsReceivable, binding.amountOwned)
            }

            binding.amountOwnedRoot.visibility = View.VISIBLE
        }
    }

    /**
     * The icon goes on the tooltip view, but the listener is set on the whole card, so a tap
     * anywhere on the card fires it.
     */
    fun setIconClickListener(@DrawableRes iconRes: Int, clickListener: View.OnClickListener) {
        binding.tooltip.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
        setOnClickListener(clickListener)
    }

    /**
     * Kotlin's uppercase() is locale-invariant, so the title is upper-cased the same way in every
     * locale.
     */
    fun setAndDisplayMyBalancesTitle(title: String) {
        binding.comboTitle.run {
            text = title.uppercase()
            visibility = View.VISIBLE
        }
    }
}
