/*
 * Sends fixed analytics events for the installment-plan screens and taps through one
 * AnalyticsTracker. Screen views use either trackPage with four positional values or a state,
 * section, pageName, hierarchy chain ending in trackState. Taps use action and section ending in
 * trackAction, and enrollment uses trackSelfServiceStart and trackSelfServiceComplete. Names are
 * dash-joined paths, and hierarchies are the same path joined with pipes, so a new event should
 * follow that shape. The class holds no state besides the tracker, so calls need no order, but the
 * start and complete events of one flow share a self-service name.
 */
package app.accounts3

import analytics.AnalyticsTracker

class SliceAnalyticsTracker(private val analytics: AnalyticsTracker) {

    /**
     * Sets the tab as the page name, null included, after a fixed value passed through pageError,
     * and finishes with send() rather than trackState or trackAction.
     */
    fun trackCreditCardsSelection(tab: String?){
        analytics.pageError("my accounts").pageName(tab).send();
    }
    /**
     * The four values line up with the state, section, page name and hierarchy strings that the
     * chained methods set. This differs from trackNoPlan only in the page name's last segment.
     */
    fun trackHasPlans() {
        analytics.trackPage(
            "account details-credit card-examplebank paywise-my plans",
            "account details",
            "account details-credit card-examplebank paywise-my plans-has plans",
            "account details|credit card|examplebank paywise|my plans"
        )
    }

    /**
     * Same state, section and hierarchy as trackHasPlans, with the page name ending in no plan, so
     * the two events can be told apart only by page name.
     */
    fun trackNoPlan() {
        analytics.trackPage(
            "account details-credit card-examplebank paywise-my plans",
            "account details",
            "account details-credit card-examplebank paywise-my plans-no plan",
            "account details|credit card|examplebank paywise|my plans"
        )
    }

    /**
     * Pairs with trackEligiblePurchasesWithoutTransactions: both send the same state and
     * hierarchy, and only the page name records whether eligible transactions were found.
     */
    fun trackEligiblePurchasesWithTransactions() {
        analytics
            .state("account details-credit card-examplebank paywise-eligible purchases")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-eligible purchases-has eligible transactions")
            .hierarchy("account details|credit card|examplebank paywise|eligible purchases")
            .trackState()
    }

    fun trackEligiblePurchasesWithoutTransactions() {
        analytics
            .state("account details-credit card-examplebank paywise-eligible purchases")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-eligible purchases-no eligible transactions")
            .hierarchy("account details|credit card|examplebank paywise|eligible purchases")
            .trackState()
    }

    /**
     * Unlike the other state events, its section is statements rather than account details. The
     * same error path is sent as state, page name and error message, with a hierarchy two levels
     * deeper.
     */
    fun trackPurchasesError() {
        analytics
            .state("account details-credit card-examplebank paywise-eligible purchases-error-could not complete request")
            .section("statements")
            .pageName("account details-credit card-examplebank paywise-eligible purchases-error-could not complete request")
            .errorMessage("account details-credit card-examplebank paywise-eligible purchases-error-could not complete request")
            .hierarchy("account details|credit card|examplebank paywise|eligible purchases|error|could not complete request")
            .trackState()
    }

    fun trackEligiblePurchases(cta: String?) {
        // The action name never changes; only the section carries the tap. A null cta leaves the
        // base path, and any other value is appended, e.g. cta "pay" gives the base path plus
        // "-pay".
        val eventLabel = when (cta) {
            null -> "account details-credit card-examplebank paywise-eligible purchases-transactions"
            else -> "account details-credit card-examplebank paywise-eligible purchases-transactions-$cta"
        }
        analytics
            .action("account details-credit card-examplebank paywise-eligible purchases-transactions")
            .section(eventLabel)
            .trackAction()
    }

    /**
     * Tracks when given installment plan offers are presented to the user during the flow of enrolling in a Paywise plan.
     * @param offerCount The number of offers presented to the user.
     */
    fun trackInstallmentOffers(offerCount: Int) {
        // Buckets the count so the page name stays bounded: 3 gives "3 offers", 5 gives "5
        // offers", and 6 or 40 give "5+ offers". Zero and negative values pass through unchanged,
        // e.g. "0 offers".
        val quantity = when {
            offerCount <= 5 -> "$offerCount offers"
            else -> "5+ offers"
        }
        // The last two values mark a self-service start and name the enroll flow; trackEnrollStart
        // completes it under the same name.
        analytics
            .trackSelfServiceStart(
                "account details-credit card-examplebank paywise-select installment",
                "account details",
                "account details-credit card-examplebank paywise-select installment-$quantity",
                "account details|credit card|examplebank paywise|select installment",
                "true",
                "paywise enroll"
            )
    }

    /**
     * Tracks the "view details" action on the installment confirmation screen.
     */
    fun trackInstallmentConfirmationView() {
        // Sends the same string as action and section, as most tap methods here do.
        analytics
            .action("account details-credit card-examplebank paywise-select installment confirmation-view details")
            .section("account details-credit card-examplebank paywise-select installment confirmation-view details")
            .trackAction()
    }

    /**
     * Tracks completion of the enrollment process.
     */
    fun trackEnrollStart() {
        // Closes the self-service flow started in trackInstallmentOffers. State and page name are
        // identical here, with no offer-count suffix.
        analytics
            .trackSelfServiceComplete(
                "account details-credit card-examplebank paywise-select installment confirmation",
                "account details",
                "account details-credit card-examplebank paywise-select installment confirmation",
                "account details|credit card|examplebank paywise|select installment confirmation",
                "true",
                "paywise enroll"
            )
    }

    /**
     * Tracks when a plan in "My Plans" is shown as processing.
     */
    fun trackProcessing() {
        // Shares the processing segment with trackProcessingCancellation, whose path adds
        // cancellation after it.
        analytics
            .state("account details-credit card-examplebank paywise-my plans-processing")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-my plans-processing")
            .hierarchy("account details|credit card|examplebank paywise|my plans|processing")
            .trackState()
    }

    /**
     * Tracks when a users plan is being processed for cancellation.
     */
    fun trackProcessingCancellation() {
        analytics
            .state("account details-credit card-examplebank paywise-my plans-processing cancellation")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-my plans-processing cancellation")
            .hierarchy("account details|credit card|examplebank paywise|my plans|processing cancellation")
            .trackState()
    }

    /**
     * Tracks when a user chooses to review and cancel an active plan.
     */
    fun trackReviewAndCancel() {
        analytics
            .action("account details-credit card-examplebank paywise-my plans-active plan-review and cancel")
            .section("account details-credit card-examplebank paywise-my plans-active plan-review and cancel")
            .trackAction()
    }

    /**
     * Tracks when a user initiates the cancellation process for their Paywise plan.
     */
    fun trackCancelPlanStart() {
        // Builds the self-service start by hand with contextData keys instead of
        // trackSelfServiceStart; trackCancelPlanSuccess completes it with the same flow name.
        analytics
            .state("account details-credit card-examplebank paywise-my plans-active plan-cancel plan")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-my plans-active plan-cancel plan")
            .hierarchy("account details|credit card|examplebank paywise|my plans|active plan|cancel plan")
            .contextData("event.selfservicestart", "true")
            .contextData("selfservicename", "paywise cancel plan")
            .trackState()
    }

    /**
     * Tracks when a user completes the process to cancel their Paywise plan.
     */
    fun trackCancelPlanSuccess() {
        // The completion half of the cancel flow opened by trackCancelPlanStart; its path extends
        // the active-plan cancel path with success.
        analytics
            .trackSelfServiceComplete(
                "account details-credit card-examplebank paywise-my plans-active plan-cancel plan success",
                "account details",
                "account details-credit card-examplebank paywise-my plans-active plan-cancel plan success",
                "account details|credit card|examplebank paywise|my plans|active plan|cancel plan success",
                "true",
                "paywise cancel plan"
            )
    }

    /**
     * Tracks when a user views a Paywise plan that is in an active state.
     */
    fun trackPlansCardView() {
        // Base path for the active-plan events: review and cancel, view details and cancel plan
        // all extend it.
        analytics
            .state("account details-credit card-examplebank paywise-my plans-active plan")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-my plans-active plan")
            .hierarchy("account details|credit card|examplebank paywise|my plans|active plan")
            .trackState()
    }

    /**
     * Tracks when a user views plan details for an active Paywise plan.
     */
    fun trackPlanDetailsView() {
        analytics
            .action("account details-credit card-examplebank paywise-my plans-active plan-view details")
            .section("account details-credit card-examplebank paywise-my plans-active plan-view details")
            .trackAction()
    }
    /**
     * Tracks when a user views a cancelled Paywise plan.
     */
    fun trackCancelledPlanView() {
        // Status screens such as processing, declined and paid in full use this same four-call
        // chain under the my plans prefix.
        analytics
            .state("account details-credit card-examplebank paywise-my plans-cancelled plan")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-my plans-cancelled plan")
            .hierarchy("account details|credit card|examplebank paywise|my plans|cancelled plan")
            .trackState()
    }

    /**
     * Tracks when a user views details after cancelling their Paywise plan.
     */
    fun trackCancelSuccessDetailsView() {
        // The path nests under the cancel plan success screen, not the cancelled plan screen that
        // trackCancelledPlanView reports.
        analytics
            .action("account details-credit card-examplebank paywise-my plans-active plan-cancel plan success-view details")
            .section("account details-credit card-examplebank paywise-my plans-active plan-cancel plan success-view details")
            .trackAction()
    }

    /**
     * Tracks when a user's Paywise plan enroll was declined.
     */
    fun trackDeclinedView() {
        analytics
            .state("account details-credit card-examplebank paywise-my plans-declined")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-my plans-declined")
            .hierarchy("account details|credit card|examplebank paywise|my plans|declined")
            .trackState()
    }

    /**
     * Tracks when a user goes to their plans after viewing the installment confirmation screen.
     */
    fun trackGoToMyPlans() {
        // Shares the confirmation path with trackInstallmentConfirmationView and differs only in
        // the final go to my plans segment.
        analytics
            .action("account details-credit card-examplebank paywise-select installment confirmation-go to my plans")
            .section("account details-credit card-examplebank paywise-select installment confirmation-go to my plans")
            .trackAction()
    }

    /**
     * Tracks the "existing plan" action in "My Plans".
     */
    fun trackExistingPlan() {
        analytics
            .action("account details-credit card-examplebank paywise-my plans-existing plan")
            .section("account details-credit card-examplebank paywise-my plans-existing plan")
            .trackAction()
    }

    /**
     * Tracks when a user views a plan that has been paid in full.
     */
    fun trackPaidInFull() {
        analytics
            .state("account details-credit card-examplebank paywise-my plans-paid in full")
            .section("account details")
            .pageName("account details-credit card-examplebank paywise-my plans-paid in full")
            .hierarchy("account details|credit card|examplebank paywise|my plans|paid in full")
            .trackState()
    }

    /**
     * Tracks the slide-to-cancel action when cancelling an active plan.
     */
    fun trackSlideToCancel() {
        // Extends the path of trackCancelPlanStart with slide to cancel.
        analytics
            .action("account details-credit card-examplebank paywise-my plans-active plan-cancel plan-slide to cancel")
            .section("account details-credit card-examplebank paywise-my plans-active plan-cancel plan-slide to cancel")
            .trackAction()
    }

    companion object
}
