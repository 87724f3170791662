/*
 * Reports bill payment journey events through an injected AnalyticsTracker, with one public method
 * per screen or user action. Methods either build an event with the tracker's fluent builder and
 * finish with send(), or make a single trackTag call for simple taps. trackSelfServiceStart, the
 * three completion methods and trackNpsIntercept go through the private startEvent helper. That
 * helper fixes the state name, the "Bill Payment" channel and the selfservicename value, and the
 * caller then adds its page name and extra keys. The class keeps no state between calls, so the
 * methods have no required order.
 */
package app.bills.payment

import analytics.AnalyticsTracker
import java.util.Locale

class BillPaymentAnalytics(private val analytics: AnalyticsTracker) {


    fun trackBillPaymentStart() {
        // The start event goes through pageError with a fixed deviceUse code; trackStartVariantE
        // sends the same shape with a different code.
        analytics.pageError("billpayment-start")
            .deviceUse("7811414")
            .send()
    }

    fun trackReturnToHome() {
        // Simple taps use trackTag with a single label and no builder, so no send() call follows.
        analytics.trackTag("billpayment-return to home")
    }

    fun trackSelfServiceStart() {
        // Unlike the completion events, this one sets the self-service start flag and the
        // two-level hierarchy billpayment|start.
        startEvent("billpayment-start")
            .pageName("billpayment-start")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "billpayment|start")
            .send()
    }

    fun trackStartVariantA() {
        // Variants A to D differ only in the fixed value passed as the page name on the same
        // billpayment-start page error.
        analytics.pageError("billpayment-start")
            .pageName("8412113")
            .send()
    }

    fun trackActiveStart() {
        // Built directly on state() rather than through startEvent, so it carries the channel but
        // no selfservicename key.
        analytics
            .state("billpayment-active start")
            .channel("Bill Payment")
            .pageName("billpayment-active start")
            .send()
    }

    fun trackAbandonmentAmount() {
        // Abandonment events use one string for both action and label, and the abandonment key
        // records which field was left. trackAbandonmentFrom and trackAbandonmentPayTo follow the
        // same pattern.
        analytics
            .action("billpayment-abandonment-amount")
            .label("billpayment-abandonment-amount")
            .put("abandonment", "billpayment-amount")
            .put("event.abandonment", "true")
            .send()
    }

    fun trackStartVariantB() {
        analytics.pageError("billpayment-start")
            .pageName("6512117")
            .send()
    }
    fun trackStartVariantC() {
        analytics.pageError("billpayment-start")
            .pageName("6510127")
            .send()
    }

    fun trackCompleteToday(
        amount: String,
        referenceNumber: String,
        frequency: String,
        lastPaymentCtaStatus: String,
        experimentVersion: String,
    ) {
        // Frequency is lowercased with the device's default locale before it goes into both the
        // page name and hierarchy1. For frequency "Monthly" and status "shown", the page name is
        // billpayment-complete-monthly-today-shown and hierarchy1 is
        // billpayment|complete|monthly-today.
        startEvent("billpayment-complete")
            .pageName("billpayment-complete-${frequency.lowercase(Locale.getDefault())}-today-$lastPaymentCtaStatus")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "billpayment|complete|${frequency.lowercase(Locale.getDefault())}-today")
            .put("event.paymentamount", amount)
            .put("referencenumber", referenceNumber)
            .put("experiment", experimentVersion)
            .send()
    }

    fun trackCompleteFuture(
        amount: String,
        referenceNumber: String,
        frequency: String,
        lastPaymentCtaStatus: String,
        experimentVersion: String,
    ) {
        // Sends the same keys as the same-day completion, and only the future segment differs:
        // "Weekly" with "shown" gives billpayment-complete-weekly-future-shown.
        startEvent("billpayment-complete")
            .pageName("billpayment-complete-${frequency.lowercase(Locale.getDefault())}-future-$lastPaymentCtaStatus")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "billpayment|complete|${frequency.lowercase(Locale.getDefault())}-future")
            .put("event.paymentamount", amount)
            .put("referencenumber", referenceNumber)
            .put("experiment", experimentVersion)
            .send()
    }

    fun trackCompleteRecurring(
        amount: String,
        referenceNumber: String,
        frequency: String,
        lastPaymentCtaStatus: String,
        experimentVersion: String,
    ) {
        // Here the frequency follows a recurring- prefix instead of coming before a day segment,
        // so "Monthly" with "hidden" gives billpayment-complete-recurring-monthly-hidden.
        startEvent("billpayment-complete")
            .pageName("billpayment-complete-recurring-${frequency.lowercase(Locale.getDefault())}-$lastPaymentCtaStatus")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "billpayment|complete|recurring-${frequency.lowercase(Locale.getDefault())}")
            .put("event.paymentamount", amount)
            .put("referencenumber", referenceNumber)
            .put("experiment", experimentVersion)
            .send()
    }

    fun trackStartWithCode(code: String?) {
        // A null code sends nothing, whereas trackStartForCode hands its code to deviceUse
        // unchanged, null included.
        if (code != null) {
            analytics.pageError("billpayment-start")
                .deviceUse(code)
                .send()
        }
    }

    fun trackStartVariantD() {
        analytics.pageError("billpayment-start")
            .pageName("7012115")
            .send()
    }

    fun trackAbandonmentFrom() {
        analytics
            .action("billpayment-abandonment-from")
            .label("billpayment-abandonment-from")
            .put("abandonment", "billpayment-from")
            .put("event.abandonment", "true")
            .send()
    }

    fun trackLearnMore() {
        analytics.trackTag("billpayment-learnmore")
    }

    fun trackMakeAnotherPayment() {
        analytics.trackTag("billpayment-make another payment")
    }

    fun trackAddNewPayee() {
        analytics.trackTag("billpayment-makeapayment-add new payee")
    }

    /*
     * confirmation screen
     */

    fun trackConfirmationFeedback() {
        // These two toast labels start with transfer- rather than billpayment-, so they report
        // under a separate prefix.
        analytics.trackTag("transfer-Bill payment confirmation screen-toast-tell us what you think")
    }

    fun trackConfirmationDismissed() {
        analytics.trackTag("transfer-Bill payment confirmation screen-toast-dismissed")
    }

    fun trackNpsIntercept() {
        // The NPS toast uses the shared start-event fields but sets its hierarchy through
        // hierarchy() instead of a hierarchy1 key.
        startEvent("billpayment-complete-nps intercept-toast")
            .pageName("billpayment-complete-toast")
            .hierarchy("billpayment|toast")
            .send()
    }

    fun trackStartVariantE() {
        analytics.pageError("billpayment-start")
            .deviceUse("7811513")
            .send()
    }

    fun trackErrorCta(action: String) {
        // The action is appended to a fixed page error name, so an action of "retry" reports as
        // billpayment-start-7811513-error cta-retry before toAction() and send() run.
        analytics.pageError("billpayment-start-7811513-error cta-$action")
            .toAction()
            .send()
    }

    fun trackPaySameAmount() {
        analytics.trackTag("billpayment-pay same amount")
    }

    fun trackPayToPosition(position: Int) {
        // Only the label carries the position, while the action stays fixed: position 2 gives
        // action billpayment-pay to-position and label billpayment-pay to-position 2.
        val action = "billpayment-pay to-position $position"
        analytics
            .action("billpayment-pay to-position")
            .label(action)
            .send()
    }

    fun trackViewMore() {
        analytics.trackTag("billpayment-pay to-view more")
    }

    fun trackAbandonmentPayTo() {
        analytics
            .action("billpayment-abandonment-pay to")
            .label("billpayment-abandonment-pay to")
            .put("abandonment", "billpayment-pay to")
            .put("event.abandonment", "true")
            .send()
    }

    fun trackViewPaymentDetails() {
        analytics.trackTag("billpayment-view payment details")
    }

    fun trackOpenAccount() {
        // Like trackActiveStart, this builds on state() directly, so it has no selfservicename
        // key, but it sets a two-level hierarchy.
        analytics
            .state("billpayment-open account")
            .channel("Bill Payment")
            .pageName("billpayment-open account")
            .hierarchy("billpayment|open account")
            .send()
    }

    fun trackStartForCode(code: String?) {
        analytics.pageError("billpayment-start")
            .deviceUse(code)
            .send()
    }

    // State event with the bill payment channel and self-service name already set.
    private fun startEvent(state: String): AnalyticsTracker.StateEvent =
        analytics
            .state(state)
            .channel("Bill Payment")
            .put("selfservicename", "Billpayment")

}
