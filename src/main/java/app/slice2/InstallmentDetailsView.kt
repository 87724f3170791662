/*
 * Shows one installment plan as a selectable row: a styled title with the per-month amount and
 * payment count, a total-cost line, a check button, an info icon and a divider. bindDetails builds
 * both lines through the private builders using the caller's CurrencyFormatter. It also gives the
 * title a content description in which the short per-month phrase is swapped for its accessibility
 * wording.
 */
package app.slice2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.fonts.AppFonts
import app.format.CurrencyFormatter
import app.payments.model.DoubleAmount
import app.text.SpannableBuilder
import app.ui.binding.SlicePlanSelectItemBinding
import com.mivaria.banking.R

class InstallmentDetailsView constructor(
    context: Context,
    attrs: AttributeSet? = null
    ) : ConstraintLayout(context, attrs) {

    val binding by lazy {
        SlicePlanSelectItemBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    /**
     * Joins three spans with no separators: the formatted amount, the per-month phrase, then the
     * period text in the default font. A null numberOfPayments appears as the text null in the
     * period.
     */
    private fun buildInstallmentTitle(installmentPaymentAmount: DoubleAmount?, numberOfPayments: Int?, amountFormat: CurrencyFormatter): SpannableBuilder = (SpannableBuilder(context)).apply {
        appendTextWithSpans(
            amountFormat.formatNullableCurrency(installmentPaymentAmount?.value, installmentPaymentAmount?.currency),
            createTypefaceSpan(AppFonts.getRegularFont(context)),
            createColorSpan(R.color.HighEmphasis)
        )
        appendTextWithSpans(
            resources.getString(R.string.slice_plan_title_amount_per_month),
            createTypefaceSpan(AppFonts.getRegularFont(context)),
            createColorSpan(R.color.HighEmphasis)
        )
        appendTextWithSpans(
            resources.getString(R.string.slice_plan_title_for_period, numberOfPayments.toString()),
            createTypefaceSpan(AppFonts.getDefaultFont(context)),
            createColorSpan(R.color.HighEmphasis)
        )
    }

    /**
     * Puts the label first, then the formatted total in the default font, both in medium emphasis.
     */
    private fun buildTotalCostTitle(totalPlanCost: DoubleAmount?, amountFormat: CurrencyFormatter): SpannableBuilder = (SpannableBuilder(context)).apply {

        appendTextWithSpans(
            resources.getString(R.string.slice_plan_total_cost),
            createTypefaceSpan(AppFonts.getRegularFont(context)),
            createColorSpan(R.color.MediumEmphasis)
        )
        appendTextWithSpans(
            amountFormat.formatNullableCurrency(totalPlanCost?.value, totalPlanCost?.currency),
            createTypefaceSpan(AppFonts.getDefaultFont(context)),
            createColorSpan(R.color.MediumEmphasis)
        )
    }

    fun bindDetails(installmentPaymentAmount: DoubleAmount?, numberOfPayments: Int?, totalPlanCost: DoubleAmount?, amountFormat: CurrencyFormatter) {
            binding.planTitle.apply{
                text = buildInstallmentTitle(installmentPaymentAmount,numberOfPayments,amountFormat)
                val originalTextString = text
                // The title begins with the formatted amount, so the phrase normally starts right
                // after it. An amount text of 6 characters gives start 6, and end is 6 plus the
                // phrase length. The search ignores case and takes the first match.
                val start = originalTextString.indexOf(
                    binding.planTitle.resources.getString(R.string.slice_plan_title_amount_per_month),
                    0,
                    true
                )
                val end = start + binding.planTitle.resources
                    .getString(R.string.slice_plan_title_amount_per_month).length
                // Only the spoken text changes; the visible title keeps the short phrase.
                contentDescription = originalTextString.replaceRange(
                    start,
                    end,
                    binding.planTitle.resources.getString(R.string.slice_plan_title_amount_per_month_accessibility)
                )
            }
            binding.totalCost.apply{
                text = buildTotalCostTitle(totalPlanCost,amountFormat)
                contentDescription = binding.totalCost.text
            }
    }

    fun hideBadge(){
        // INVISIBLE keeps the divider's space in the layout, so hiding it does not shift the row.
        binding.dividerLine.visibility = View.INVISIBLE
    }

    fun setCheckedState(isChecked: Boolean) {
        binding.selectButton.isChecked = isChecked
    }

    fun setInfoIconClickListener(clickListener: OnClickListener) {
        binding.infoIcon.setOnClickListener(clickListener)
    }
}
