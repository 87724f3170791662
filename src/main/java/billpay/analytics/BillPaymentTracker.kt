/*
 * Reports completed bill payments to analytics. trackBillPayment sends the frequency "Once" to
 * one-time tracking and every other frequency to recurring tracking. One-time tracking compares
 * today's date with the effective date, both formatted the same way, to choose between the today
 * and future events. Every event carries the amount as a string, the confirmation number, the
 * frequency, the last-payment display state and a page name chosen by feature flags.
 */
package billpay.analytics

import app.bills.payment.BillPaymentAnalytics
import app.config3.FeatureFlags
import app.format.IsoDateTimeFormat
import app.format.LocalizedDateFormat
import app.payment.options.PaymentExecutedConfirmation
import app.log.Logger2
import java.text.ParseException
import java.util.Date

class BillPaymentTracker(
        private val dateFormat: LocalizedDateFormat,
        private val analytics: BillPaymentAnalytics,
        private val featureFlags: FeatureFlags,
        private val apiResponseDateTimeFormat: IsoDateTimeFormat
) {

    /**
     * The ISO date is parsed and then formatted like today's date, so the two can be compared as
     * strings. On a parse failure the result is "", which never equals today, so the payment is
     * tracked as a future payment.
     */
    private fun formatEffectiveDate(billPaymentConfirmation: PaymentExecutedConfirmation): String {
        return try {
            dateFormat.format(apiResponseDateTimeFormat.parse(billPaymentConfirmation.effectiveDate))
        } catch (e: ParseException) {
            Logger2.e(e)
            ""
        }
    }

    private fun getCompletionPageName(isViewMoreClicked: Boolean) = run {
        when {
            // The variant B flag wins over the view-more click, e.g. flag on and clicked gives
            // "billpayment-complete-b1".
            featureFlags.isBillPaymentCompleteVariantBEnabled -> "billpayment-complete-b1"
            isViewMoreClicked -> "billpayment-complete-a2"
            else -> "billpayment-complete-a1"
        }
    }

    private fun getLastPaymentDisplayState(isLastPaymentClicked: Boolean): String {
        // Reports displayed only when the item was clicked and the feature flag is on.
        return if (isLastPaymentClicked && featureFlags.isBillPaymentLastPaymentEnabled) {
            "lp displayed"
        } else {
            "lp not displayed"
        }
    }

    private fun trackOneTimePayment(billPaymentConfirmation: PaymentExecutedConfirmation,
                                    frequency: String,
                                    isLastPaymentClicked: Boolean,
                                    isViewMoreClicked: Boolean) {
        // Uses the device's current date, formatted by the same localized format as the effective
        // date.
        val currentDate = dateFormat.format(Date())
        val effectieDate = formatEffectiveDate(billPaymentConfirmation)
        val completionPageName = getCompletionPageName(isViewMoreClicked)

        // Example: when the effective date formats to the same string as today, trackCompleteToday
        // is called; otherwise trackCompleteFuture is called.
        if (currentDate == effectieDate) {
            // Concatenating with "" turns the amount value into a string.
            analytics.trackCompleteToday("" + billPaymentConfirmation.amount.getValue(),
                    billPaymentConfirmation.confirmationNumber,
                    frequency,
                    getLastPaymentDisplayState(isLastPaymentClicked),
                    completionPageName)
        } else {
            analytics.trackCompleteFuture("" + billPaymentConfirmation.amount.getValue(),
                    billPaymentConfirmation.confirmationNumber,
                    frequency,
                    getLastPaymentDisplayState(isLastPaymentClicked),
                    completionPageName)
        }
    }

    private fun trackRecurringPayment(billPaymentConfirmation: PaymentExecutedConfirmation,
                                      frequency: String,
                                      isLastPaymentClicked: Boolean,
                                      isViewMoreClicked: Boolean) {
        // Recurring payments are tracked without checking the effective date.
        analytics.trackCompleteRecurring("" + billPaymentConfirmation.amount.getValue(),
                billPaymentConfirmation.confirmationNumber,
                frequency,
                getLastPaymentDisplayState(isLastPaymentClicked),
                getCompletionPageName(isViewMoreClicked))
    }

    fun trackBillPayment(billPaymentConfirmation: PaymentExecutedConfirmation,
                         frequency: String,
                         isLastPaymentClicked: Boolean,
                         isViewMoreClicked: Boolean) {

        // The match is exact and case-sensitive, so any other string, including "once", is tracked
        // as recurring.
        if ("Once" == frequency) {
            trackOneTimePayment(billPaymentConfirmation, frequency, isLastPaymentClicked, isViewMoreClicked)
        } else {
            trackRecurringPayment(billPaymentConfirmation, frequency, isLastPaymentClicked, isViewMoreClicked)
        }
    }
}
