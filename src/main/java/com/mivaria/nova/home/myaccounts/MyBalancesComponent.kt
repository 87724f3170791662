/*
 * Fills a balances card with owed, owned and total amounts, each drawn into a LinearLayout from a
 * list of DoubleAmount values. setAmountOwed and setAmountOwned build a styled title with a
 * bullet, then use renderSingleAmount for a one-item list and renderAmountList for longer lists.
 * updateAmountTotal uses the same two helpers for the total row. Both helpers clear their
 * container first, so calling a setter again replaces the rows instead of adding to them.
 */
package com.mivaria.nova.home.myaccounts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.BankingApplication
import app.ui.binding.MyBalancesBinding2 as MyBalancesBinding
import app.fonts.AppFonts
import app.payments.model.DoubleAmount
import app.payment.Currency
import app.text.SpannableBuilder

/**
 * Component to show amount owed, amount owned and amount total.
 */
@StabilityInferred(parameters = 0)
class MyBalancesComponent(
  context: Context,
  attrs: AttributeSet
) : CanvasCardView(context, attrs) {

  private val binding = MyBalancesBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Fetched once at construction from the application's mainComponent. Both render helpers use its
   * formatNullableCurrency to produce the numeric text.
   */
  private val amountFormat = BankingApplication.fromContext(context).mainComponent.getStateStore()

  /**
   * Hides the title and icon, and gives the owned and owed roots a left margin of margin_18 with
   * zero top, right and bottom. This overwrites any margins set in the layout.
   */
  fun resetMargins() {
    with(binding) {
      title.visibility = View.GONE
      comboIcon.visibility = View.GONE

      amountOwnedRoot.let {
        // The cast requires each root's parent to be a ConstraintLayout. The params are assigned
        // back below so the view is laid out again with the new margins.
        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
          it.resources.getDimension(com.zenrivik.R.dimen.margin_18).toInt(),
          0,
          0,
          0
        )
        it.layoutParams = layoutParams
      }

      amountOwedRoot.let {
        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
          it.resources.getDimension(com.zenrivik.R.dimen.margin_18).toInt(),
          0,
          0,
          0
        )
        it.layoutParams = layoutParams
      }
    }
  }

  /**
   * A null or empty list changes neither the text nor the visibility of the owed row, so it keeps
   * whatever it showed before. The title is the owed label, a space and a bullet, with both label
   * and bullet in MediumEmphasis.
   */
  fun setAmountOwed(
    amountDue: List<DoubleAmount>?,
    isMultiCurrencyAccount: Boolean
  ) = with(binding) {
    val amounts = amountDue?.takeIf { it.isNotEmpty() }
    if (amounts != null) {
      val buttonText = SpannableBuilder(context)
      buttonText.appendResourceWithSpan(
        R.string.my_balances_amount_owed,
        buttonText.createColorSpan(R.color.MediumEmphasis)
      )
      buttonText.appendString(R.string.unicode_space)
      buttonText.appendResourceWithSpan(
        R.string.unicode_bullet_point,
        buttonText.createColorSpan(R.color.MediumEmphasis)
      )

      amountOwedTitle.text = buttonText
      // Example: one CAD amount on an account that is not multi-currency shows only the formatted
      // value. Two amounts go to renderAmountList, which appends a code for every amount that has
      // a currency.
      if (amounts.size == 1) {
        amounts.first()
            .let { amount ->
              renderSingleAmount(amount, amountOwed, isMultiCurrencyAccount)
            }
      } else {
        renderAmountList(amounts, amountOwed)
      }
      amountOwedRoot.isVisible = true
    }
  }

  /**
   * Works like setAmountOwed but for the owned row. The only visual difference is that the bullet
   * is teal.
   */
  fun setAmountOwned(
    amountBalance: List<DoubleAmount>?,
    isMultiCurrencyAccount: Boolean
  ) = with(binding) {
    val amounts = amountBalance?.takeIf { it.isNotEmpty() }
    if (amounts != null) {
      val buttonText = SpannableBuilder(context)
      buttonText.appendResourceWithSpan(
        R.string.my_balances_amount_owned,
        buttonText.createColorSpan(R.color.MediumEmphasis)
      )
      buttonText.appendString(R.string.unicode_space)
      buttonText.appendResourceWithSpan(
        R.string.unicode_bullet_point,
        buttonText.createColorSpan(R.color.teal)
      )

      amountOwnedTitle.text = buttonText
      if (amounts.size == 1) {
        amounts.first()
            .let { amount ->
              renderSingleAmount(amount, amountOwned, isMultiCurrencyAccount)
            }
      } else {
        renderAmountList(amounts, amountOwned)
      }

      amountOwnedRoot.isVisible = true
    }
  }

  fun setIconAndTitle(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int
  ) {
    with(binding) {
      this.comboIcon.setImageDrawable(
        AppCompatResources.getDrawable(
          context,
          iconRes
        )
      )
      this.title.text = context.getString(titleRes)
    }
  }

  /**
   * The divider, total title and total amounts show only when all three lists are non-null and
   * non-empty. For example, an empty owed list hides the total even when amountTotal has items.
   */
  fun updateAmountTotal(
    amountDue: List<DoubleAmount>?,
    amountBalance: List<DoubleAmount>?,
    amountTotal: List<DoubleAmount>?
  ) = with(binding) {
    if (amountDue.isNullOrEmpty() || amountBalance.isNullOrEmpty() || amountTotal.isNullOrEmpty()) {
      divider.visibility = View.GONE
      totalTitle.visibility = View.GONE
      this.amountTotal.visibility = View.GONE
    } else {
      divider.visibility = View.VISIBLE
      totalTitle.visibility = View.VISIBLE
      this.amountTotal.visibility = View.VISIBLE
      if (amountTotal.size == 1) {
        amountTotal.first()
            .let {
              // Passing false means a CAD total shows no currency code, while any other currency
              // still gets one.
              renderSingleAmount(it, this.amountTotal, false)
            }
      } else {
        renderAmountList(amountTotal, this.amountTotal)
      }
    }
  }

  /**
   * Clears the container, then adds one text view only when the value is non-null, so a null value
   * leaves the container empty. The currency code is appended when currency is non-null and either
   * render is true or the code differs from Currency.CAD. For example, CAD with render false shows
   * only the formatted value.
   */
  private fun renderSingleAmount(
    amount: DoubleAmount,
    container: LinearLayout,
    render: Boolean
  ) {
    container.removeAllViews()
    if (amount.value != null) {
      val textView = CanvasTextView(context).apply {
        textSize = 14f
        val buttonText = SpannableBuilder(context)
        buttonText.appendTextWithSpans(
          amountFormat.formatNullableCurrency(amount.value, amount.currency),
          buttonText.createTypefaceSpan(AppFonts.getRegularFont(context)),
          buttonText.createColorSpan(R.color.HighEmphasis)
        )

        if (amount.currency != null &&
          (render ||
            amount.currency != Currency.CAD.toString()
          )
        ) {
          buttonText.appendText(context.getString(R.string.unicode_space))
          buttonText.appendTextWithSpans(
            amount.currency,
            buttonText.createTypefaceSpan(AppFonts.getDefaultFont(context)),
            buttonText.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14),
            buttonText.createColorSpan(R.color.HighEmphasis)
          )
        }

        this.text = buttonText
      }
      container.addView(textView)
    }
  }

  /**
   * Clears the container, then adds one text view per amount. Unlike renderSingleAmount, it
   * appends the currency code whenever one is present. A null value still gets a row, which then
   * holds only a leading space and the code.
   */
  private fun renderAmountList(amounts: List<DoubleAmount>, container: LinearLayout) {
    container.removeAllViews()
    for (amount in amounts) {
      val textView = CanvasTextView(context).apply {
        textSize = 14f
        val buttonText = SpannableBuilder(context)
        if (amount.value != null) {
          val amountString = amountFormat.formatNullableCurrency(amount.value, amount.currency)
          buttonText
            .appendTextWithSpans(
              amountString,
              buttonText.createTypefaceSpan(AppFonts.getRegularFont(context)),
              buttonText.createColorSpan(R.color.HighEmphasis)
            )
        }
        if (amount.currency != null) {
          buttonText.appendText(context.getString(R.string.unicode_space))
          buttonText.appendTextWithSpans(
            amount.currency!!,
            buttonText.createTypefaceSpan(AppFonts.getDefaultFont(context)),
            buttonText.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14),
            buttonText.createColorSpan(R.color.HighEmphasis)
          )
        }
        this.text = buttonText
      }
      container.addView(textView)
    }
  }
}
