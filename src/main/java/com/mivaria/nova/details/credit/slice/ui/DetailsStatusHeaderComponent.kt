/*
 * Header view for an installment plan's details that shows the merchant name, a status icon, a
 * colored status badge and a payments line, all chosen by InstallmentPlanStatus. bind is the only
 * public entry: it sets the merchant name and its description, then one when branch per status
 * picks the icon, the badge colors and text, and what paymentsRemaining shows or whether it is
 * hidden. Money text comes from two private builders that share the lazily created amountFormat,
 * and setBadgeColors resolves color resources for the badge.
 */
package com.mivaria.nova.details.credit.slice.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import app.payments.model.DoubleAmount
import app.fonts.AppFonts
import app.format.CurrencyFormatter
import app.installment.InstallmentPlanStatus
import app.text.SpannableBuilder as TextFormatStringBuilder

import com.mivaria.banking.R
import app.ui.binding.SliceDetailsStatusHeaderBinding

class DetailsStatusHeaderComponent(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * at construction.
     */
    private val binding: SliceDetailsStatusHeaderBinding =
        SliceDetailsStatusHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on first use by invoking a DetailsHeaderStateProvider built with this view. Only the
     * REJECTED branch with a non-null amount and the CANCEL_SUCCESS branch ever reach it.
     */
    private val amountFormat: CurrencyFormatter by lazy {
        DetailsHeaderStateProvider(this).invoke()
    }

    /**
     * Builds the amount, then the per-month suffix, then the period phrase filled in with
     * numberOfPayments. A null amount shows the amount-unavailable string instead and skips
     * amountFormat. No spans are applied, so the text takes the view's own style.
     */
    private fun buildInstallmentText(
        installmentPaymentAmount: DoubleAmount?,
        numberOfPayments: String
    ): TextFormatStringBuilder {
        val message = TextFormatStringBuilder(context)
        val amountPerMonth = if (installmentPaymentAmount != null) {
            amountFormat.formatNullableCurrency(
                installmentPaymentAmount.value,
                installmentPaymentAmount.currency,
            )
        } else {
            resources.getString(R.string.common_amount_unavailable)
        }
        message.append(amountPerMonth)
        message.append(resources.getString(R.string.slice_plan_title_amount_per_month))
        message.append(
            resources.getString(
                R.string.slice_plan_title_for_period,
                numberOfPayments
            )
        )
        return message
    }

    /**
     * Builds the merchant text, an em dash, then the formatted amount joined to the per-month
     * suffix as one string. Only that last part gets the regular font and HighEmphasis color
     * spans. Null amount fields are passed straight to formatNullableCurrency.
     */
    private fun buildMerchantText(
        merchantNameText: String,
        installmentPaymentAmount: DoubleAmount?
    ): TextFormatStringBuilder {
        val message = TextFormatStringBuilder(context)
        message.append(merchantNameText)
        message.append(context.getString(R.string.unicode_emdash))
        val amountPerMonth = amountFormat.formatNullableCurrency(
            installmentPaymentAmount?.value,
            installmentPaymentAmount?.currency
        ) + resources.getString(R.string.slice_plan_title_amount_per_month)
        message.appendTextWithSpans(
            amountPerMonth,
            message.createTypefaceSpan(AppFonts.getRegularFont(context)),
            message.createColorSpan(R.color.HighEmphasis)
        )
        return message
    }

    /**
     * Both arguments are color resource IDs, not color values, and are resolved through
     * ContextCompat. The background is applied as a tint list, which colors the badge's existing
     * background rather than replacing it.
     */
    private fun setBadgeColors(textColor: Int, backgroundColor: Int) {
        binding.statusBadge.apply {
            setTextColor(ContextCompat.getColor(context, textColor))
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor))
        }
    }

    /**
     * Branches only ever hide paymentsRemaining and statusBadge, and none sets them visible again.
     * A view rebound with a new status therefore keeps any hiding done by an earlier call.
     */
    fun bind(
        merchantNameText: String,
        merchantNameContentDescription: String,
        installmentPaymentAmount: DoubleAmount?,
        numberOfPayments: String,
        enrollmentStatus: InstallmentPlanStatus
    ) {
        binding.merchantName.setText(merchantNameText)
        binding.merchantName.contentDescription = merchantNameContentDescription

        when (enrollmentStatus) {
            // PENDING_COLLAPSE is shown exactly like ACTIVE, with numberOfPayments filled into the
            // remaining-payments string.
            InstallmentPlanStatus.ACTIVE, InstallmentPlanStatus.PENDING_COLLAPSE -> {
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_status_active
                    )
                )
                setBadgeColors(R.color.CanvasGreen, R.color.slice_badge_status_active_green)
                binding.statusBadge.text =
                    resources.getString(R.string.slice_enrollment_status_active)
                binding.paymentsRemaining.text = resources.getString(
                    R.string.slice_details_payment_remaining, numberOfPayments
                )
            }
            // INVISIBLE keeps the payments line's space in the layout, unlike the GONE used by
            // later branches.
            InstallmentPlanStatus.PENDING_REJECT, InstallmentPlanStatus.PENDING -> {
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_processing_status
                    )
                )
                binding.paymentsRemaining.visibility = View.INVISIBLE
                setBadgeColors(R.color.transactions_action_blue, R.color.slice_status_badge_blue)
                binding.statusBadge.text = resources.getString(R.string.slice_processing_request_title)
            }
            InstallmentPlanStatus.COMPLETED -> {
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_status_paid_off
                    )
                )
                binding.paymentsRemaining.visibility = View.GONE
                setBadgeColors(
                    R.color.CanvasPurple,
                    R.color.slice_badge_status_background_paid_off_purple
                )
                binding.statusBadge.text =
                    resources.getString(R.string.slice_enrollment_status_completed)
            }
            // CANCELLED, PENDING_CANCEL, COLLAPSED and REJECTED share the grey badge colors.
            // CANCELLED and PENDING_CANCEL also share the icon and the hidden payments line.
            InstallmentPlanStatus.CANCELLED -> {
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_cancelled_plan
                    )
                )
                binding.paymentsRemaining.visibility = View.GONE
                setBadgeColors(R.color.MediumEmphasis, R.color.CardKeyline)
                binding.statusBadge.text =
                    resources.getString(R.string.slice_enrollment_status_cancelled)
            }
            InstallmentPlanStatus.REJECTED -> {
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_cancelled_and_declined_status
                    )
                )
                // The visible line keeps the short per-month wording, and only the content
                // description below swaps in the accessible wording.
                val installmentText = buildInstallmentText(installmentPaymentAmount, numberOfPayments)
                binding.paymentsRemaining.text = installmentText
                // Read back from the view as a CharSequence. buildInstallmentText always appends
                // the per-month suffix, so the search below finds it instead of returning -1,
                // which replaceRange would reject.
                val text = binding.paymentsRemaining.text
                // Finds the first case-insensitive match of the per-month suffix in the displayed
                // text, searching from index 0. The spoken text reuses this index. For example, a
                // match at index 6 with a 10-character suffix gives endIndex 6 + 10 = 16.
                val paymentIndex = text.indexOf(
                    binding.paymentsRemaining.resources.getString(R.string.slice_plan_title_amount_per_month),
                    0,
                    true
                )
                // Spoken description uses the accessible wording for the per-month suffix
                val accessibleText = binding.paymentsRemaining.text
                    .replaceRange(
                        startIndex = paymentIndex,
                        endIndex = ((paymentIndex)
                                + binding.paymentsRemaining.resources.getString(R.string.slice_plan_title_amount_per_month).length),
                        replacement = binding.paymentsRemaining.resources.getString(R.string.slice_plan_title_amount_per_month_accessibility)
                    )
                binding.paymentsRemaining.contentDescription = accessibleText
                setBadgeColors(R.color.MediumEmphasis, R.color.CardKeyline)
                binding.statusBadge.text =
                    resources.getString(R.string.slice_enrollment_status_rejected)
            }
            InstallmentPlanStatus.PENDING_CANCEL -> {
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_cancelled_plan
                    )
                )
                binding.paymentsRemaining.visibility = View.GONE
                setBadgeColors(R.color.MediumEmphasis, R.color.CardKeyline)
                binding.statusBadge.text =
                    resources.getString(R.string.slice_processing_cancellation_title)
            }
            // The badge is hidden here, and its colors and text are left as they were. The
            // payments line is built from merchantNameContentDescription, not merchantNameText,
            // followed by an em dash and the styled amount.
            InstallmentPlanStatus.CANCEL_SUCCESS -> {
                binding.merchantName.setText(merchantNameText)
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_cancelled_plan
                    )
                )
                binding.paymentsRemaining.text =
                    buildMerchantText(merchantNameContentDescription, installmentPaymentAmount)
                binding.statusBadge.visibility = View.GONE
            }
            // Uses the same badge text and colors as CANCELLED, but with the declined icon that
            // REJECTED also uses.
            InstallmentPlanStatus.COLLAPSED -> {
                binding.statusImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_slice_cancelled_and_declined_status
                    )
                )
                setBadgeColors(R.color.MediumEmphasis, R.color.CardKeyline)
                binding.paymentsRemaining.visibility = View.GONE
                binding.statusBadge.text =
                    resources.getString(R.string.slice_enrollment_status_cancelled)
            }
        }
    }
}
