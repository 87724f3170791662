/*
 * Maps one accepted installment plan into the parameters of its list row: merchant name, cost
 * breakdown, status text and status color. Each text has a spoken description for screen readers,
 * and the visible text and the spoken text use different fallback strings when data is missing.
 * The internal extension toPlanViewModel is the only entry point. It calls each private helper
 * once, and the helpers share no state, so their order does not matter.
 */
package app.factory.dashboard

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.accounts3.installmentPlanStatusStringId
import app.accounts3.installmentPlanStatusTextColorId
import app.format.CurrencyFormatter
import app.installment.InstallmentPlanStatus
import app.slice.ui.SliceUiModel
import com.mivaria.banking.R
import slices.AcceptedPlanItemView

/**
 * Gives the screen reader the same string as the visible breakdown when an amount exists. When the
 * amount is null it gives the talkback unavailable string instead of the visible
 * common_amount_unavailable text.
 */
private fun getAmountDescription(
    sliceAcceptedPlanUiModel: SliceUiModel.SliceAcceptedPlanUiModel,
    context: Context,
    amountFormat: CurrencyFormatter
): String =
    sliceAcceptedPlanUiModel.installmentPaymentAmount?.let {
        // The let block only runs when the amount is non-null, so here buildMonthlyCostText always
        // takes its amount branch.
        buildMonthlyCostText(sliceAcceptedPlanUiModel, context, amountFormat)
    } ?: context.getString(R.string.common_talkback_unavailable)

/**
 * Builds the visible breakdown from four parts in order: the formatted amount, then the space,
 * slash and month resource strings. For example, if the formatter returns X, the result is X
 * followed by those three strings.
 */
private fun buildMonthlyCostText(
    sliceAcceptedPlanUiModel: SliceUiModel.SliceAcceptedPlanUiModel,
    context: Context,
    amountFormat: CurrencyFormatter
): String {
    val textBuilder = StringBuilder()
    if (sliceAcceptedPlanUiModel.installmentPaymentAmount == null) {
        textBuilder.append(context.getString(R.string.common_amount_unavailable))
    } else {
        // Amount
        textBuilder.append(
            amountFormat.formatNullableCurrency(
                raw = sliceAcceptedPlanUiModel.installmentPaymentAmount.value,
                currency = sliceAcceptedPlanUiModel.installmentPaymentAmount.currency
            )
        )
        textBuilder.append(context.getString(R.string.unicode_space))
        //Symbol
        textBuilder.append(context.getString(R.string.unicode_forward_slash))
        textBuilder.append(context.getString(R.string.slice_payment_frequency_month))
    }
    return textBuilder.toString()
}

/**
 * Returns an empty string, never null, when the status is null or has no string resource, so the
 * row gets blank status text.
 */
private fun getStatusText(
    sliceAcceptedPlanUiModel: SliceUiModel.SliceAcceptedPlanUiModel,
    context: Context
) = sliceAcceptedPlanUiModel.installmentPlanStatus?.installmentPlanStatusStringId()
    ?.let { context.getString(it) } ?: ""

/**
 * Resolves a color resource into a packed ARGB int. A null status falls back to MediumEmphasis.
 */
@ColorInt
private fun getStatusColor(
    sliceAcceptedPlanUiModel: SliceUiModel.SliceAcceptedPlanUiModel,
    context: Context
): Int {
    return ContextCompat.getColor(
        context,
        sliceAcceptedPlanUiModel.installmentPlanStatus?.installmentPlanStatusTextColorId()
            ?: R.color.MediumEmphasis
    )
}

/**
 * The spoken merchant name uses the talkback fallback, while getPlanNameFallback below uses the
 * visible one.
 */
private fun getPlanNameDescription(
    sliceAcceptedPlanUiModel: SliceUiModel.SliceAcceptedPlanUiModel,
    context: Context
): String = sliceAcceptedPlanUiModel.merchantName
    ?: context.getString(R.string.common_talkback_unavailable)

private fun getPlanNameFallback(
    sliceAcceptedPlanUiModel: SliceUiModel.SliceAcceptedPlanUiModel,
    context: Context
): String = sliceAcceptedPlanUiModel.merchantName
    ?: context.getString(R.string.common_unavailable)

internal fun SliceUiModel.SliceAcceptedPlanUiModel.toPlanViewModel(
    context: Context,
    amountFormat: CurrencyFormatter
): AcceptedPlanItemView.ComponentParameters {
    return AcceptedPlanItemView.ComponentParameters(
        merchantNameText = getPlanNameFallback(this, context),
        merchantNameContentDescription = getPlanNameDescription(
            sliceAcceptedPlanUiModel = this,
            context = context
        ),
        shouldShowCostBreakdown = isNotPending(this),
        costBreakdownText = buildMonthlyCostText(this, context, amountFormat),
        costBreakdownContentDescription = getAmountDescription(
            sliceAcceptedPlanUiModel = this,
            context = context,
            amountFormat
        ),
        installmentPlanStatusText = getStatusText(this, context),
        installmentPlanStatusTextColor = getStatusColor(this, context)
    )
}

/**
 * Is true for every status other than PENDING and PENDING_REJECT, null included. So an ACTIVE plan
 * shows its cost breakdown and a PENDING plan hides it.
 */
private fun isNotPending(sliceAcceptedPlanUiModel: SliceUiModel.SliceAcceptedPlanUiModel): Boolean {
    return sliceAcceptedPlanUiModel.installmentPlanStatus != InstallmentPlanStatus.PENDING &&
            sliceAcceptedPlanUiModel.installmentPlanStatus != InstallmentPlanStatus.PENDING_REJECT
}
