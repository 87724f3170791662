/*
 * Shows the full breakdown of one installment plan on a carousel page: original purchase,
 * per-month title, a fee label with payment count and fee rate, total fee and total cost. bindPlan
 * fills every field from one model and formats money through a formatter fetched lazily from the
 * application's main component. A null model sends null inputs to formatNullableCurrency and turns
 * the count and rate into the text null.
 */
package app.slice2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.fonts.AppFonts
import app.slice.ui.SliceInstallmentPlanUiModel
import app.text.SpannableBuilder
import app.ui.binding.SlicePlanOptionsInfoComponentBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication

class InstallmentPlanView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding by lazy {
        SlicePlanOptionsInfoComponentBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    /**
     * Fetched on the first bindPlan call rather than at construction.
     */
    private val amountFormat by lazy { BankingApplication.from(context).mainComponent.getStateStore() }

    /**
     * Builds the same three-part title as InstallmentDetailsView, but reads the amount and count
     * from the model instead of from parameters.
     */
    private fun buildTitle(installmentPlanUiModel: SliceInstallmentPlanUiModel?): SpannableBuilder {

        return (SpannableBuilder(context)).apply {
            appendTextWithSpans(
                amountFormat.formatNullableCurrency(installmentPlanUiModel?.installmentPaymentAmount?.value, installmentPlanUiModel?.installmentPaymentAmount?.currency),
                createTypefaceSpan(AppFonts.getRegularFont(context)),
                createColorSpan(R.color.HighEmphasis)
            )

            appendTextWithSpans(
                resources.getString(R.string.slice_plan_title_amount_per_month),
                createTypefaceSpan(AppFonts.getRegularFont(context)),
                createColorSpan(R.color.HighEmphasis)
            )
            appendTextWithSpans(
                resources.getString(R.string.slice_plan_title_for_period, installmentPlanUiModel?.numberOfPayments.toString()),
                createTypefaceSpan(AppFonts.getDefaultFont(context)),
                createColorSpan(R.color.HighEmphasis)
            )
        }
    }

    fun bindPlan(installmentPlanUiModel: SliceInstallmentPlanUiModel?) {

        binding.originalPurchase.text = amountFormat.formatNullableCurrency(installmentPlanUiModel?.originalTransactionAmount?.value, installmentPlanUiModel?.originalTransactionAmount?.currency)

        binding.planTitle.apply {
            text = buildTitle(installmentPlanUiModel)
            val originalTextString = text
            // The title opens with the formatted amount, so the first case-insensitive match of
            // the phrase normally begins at that amount's length, and end adds the phrase length.
            val start = originalTextString.indexOf(
                binding.planTitle.resources.getString(R.string.slice_plan_title_amount_per_month),
                0,
                true
            )
            val end = start + binding.planTitle.resources
                .getString(R.string.slice_plan_title_amount_per_month).length
            contentDescription = originalTextString.replaceRange(
                start,
                end,
                binding.planTitle.resources.getString(R.string.slice_plan_title_amount_per_month_accessibility)
            )
        }

        // run returns the builder itself. With 12 payments and a rate of 1.5, the second part
        // receives 12 and the third receives 1.5, separated by the unicode_space resource.
        val totalFeeLabelBuilder = SpannableBuilder(context).run {
            appendString(R.string.slice_total_fee_label_1)
            appendText(context.getString(R.string.slice_total_fee_label_2, installmentPlanUiModel?.numberOfPayments.toString()))
            appendString(R.string.unicode_space)
            appendText(context.getString(R.string.slice_total_fee_label_3, installmentPlanUiModel?.installmentFeeRate.toString()))
            this
        }
        binding.totalFeeLabel.apply {
            text = totalFeeLabelBuilder
            // The same builder is used as the spoken text, so the label is read exactly as it is
            // displayed.
            contentDescription = totalFeeLabelBuilder
        }
        binding.totalFee.text = amountFormat.formatNullableCurrency(installmentPlanUiModel?.totalInstallmentFee?.value, installmentPlanUiModel?.totalInstallmentFee?.currency)
        binding.totalCost.text = amountFormat.formatNullableCurrency(installmentPlanUiModel?.totalPlanCost?.value, installmentPlanUiModel?.totalPlanCost?.currency)
    }
}
