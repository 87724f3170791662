/*
 * Reports mortgage account screen events through the `analytics` tracker inherited from the
 * superclass; the constructor parameter is only passed up, not kept. Most methods use one of three
 * shapes. `trackTag` records a single click. `state(...)` with section, page name and hierarchy,
 * ended by `trackState`, records a screen view. `action(...)` with a section, ended by
 * `trackAction`, records a user action. Every method sends at most one event built from fixed
 * strings, and only the prepayment complete and customer key methods take caller values.
 */
package app.mortgage.account

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker

class MortgageAccountAnalytics(
    analytics: AnalyticsTracker) :
    AccountDetailsAnalytics(analytics) {

    fun trackTransferImmConfirmationFeedback() {
        analytics.trackTag("transfer-IMM confirmation screen-tell us what you think")
    }

    fun trackTransferImmConfirmationDismissed() {
        analytics.trackTag("transfer-IMM confirmation screen-dismissed")
    }

    /**
     * The state name includes "nps intercept", but the page name and hierarchy leave it out and
     * end at the toast step.
     */
    fun trackPrepaymentCompleteNpsIntercept() {
        analytics.state("account details-mortgage account-mortgage prepayment-complete-nps intercept-toast")
            .section("account details")
            .pageName("account details-mortgage account-mortgage prepayment-complete-toast")
            .hierarchy("account details|mortgage account|mortgage prepayment|complete|toast")
            .trackState()
    }

    fun trackMakePrepaymentClick() {
        analytics.trackTag("account details-mortgage account-make a prepayment")
    }

    /**
     * Both arguments may be null. The amount becomes text through `Double.toString`, so 1500.0 is
     * sent as "1500.0" and a null amount is passed as a null value. The self-service name matches
     * `trackPrepaymentStart`, so start and complete share one name.
     */
    fun trackPrepaymentComplete(referenceNumber: String?, mortgagePrepaymentAmount: Double?) {
        analytics.state("account details-mortgage account-mortgage prepayment-complete")
            .section("account details")
            .hierarchy("account details|mortgage account|mortgage prepayment|complete")
            .pageName("account details-mortgage account-mortgage prepayment-complete")
            .put("referencenumber", referenceNumber)
            .put("event.selfservicecomplete", "true")
            .put("event.mortgageprepaymentamount", mortgagePrepaymentAmount?.toString())
            .put("selfservicename", "Mortgage prepayment")
            .trackState()
    }

    fun trackPrepaymentStart() {
        analytics.state("account details-mortgage account-mortgage prepayment-start")
            .section("account details")
            .hierarchy("account details|mortgage account|mortgage prepayment|start")
            .pageName("account details-mortgage account-mortgage prepayment-start")
            .put("event.selfservicestart", "true")
            .put("selfservicename", "Mortgage prepayment")
            .trackState()
    }

    /**
     * Sends an action rather than a screen state, and uses the full action name as its section.
     * The state methods use "account details" as their section.
     */
    fun trackRenewMortgage() {
        analytics.action("account details-mortgage account-renew mortgage")
            .section("account details-mortgage account-renew mortgage")
            .trackAction()
    }

    fun trackRenewMortgageView() {
        analytics.state("account details-mortgage account-renew mortgage")
            .section("account details")
            .pageName("account details-mortgage account-renew mortgage")
            .hierarchy("my accounts|mortgage account|renew mortgage")
            .trackState()
    }

    fun trackRenewMortgageNoConnectionError() {
        analytics.state("account details-mortgage account-renew mortgage-error-no connection")
            .section("account details")
            .pageName("account details-mortgage account-renew mortgage-error-no connection")
            .errorCode("account details-mortgage account-renew mortgage-error-no connection")
            .hierarchy("account details|mortgage account|renew mortgage|error|no connection")
            .trackState()
    }

    /**
     * In the no connection error, the error code and page name match. Here the error code adds
     * "-saml" to the page name.
     */
    fun trackRenewMortgageRequestError() {
        analytics.state("account details-mortgage account-renew mortgage-error-couldnt complete request")
            .section("account details")
            .pageName("account details-mortgage account-renew mortgage-error-couldnt complete request")
            .errorCode("account details-mortgage account-renew mortgage-error-couldnt complete request-saml")
            .hierarchy("account details|mortgage account|renew mortgage|error|couldnt complete request")
            .trackState()
    }

    fun trackPrepaymentLearnMore() {
        analytics.trackTag("mortgage prepayment-learn more")
    }

    fun trackViewAllStatements() {
        analytics.trackTag("account details-STEP-view all statements")
    }

    fun trackPaymentDeferralRequest() {
        analytics.trackTag("account details-mortgage account-business-request payment deferral")
    }

    fun trackDeferPaymentClick() {
        analytics.trackTag("account details-mortgage account-defer your payment")
    }

    /**
     * The customer key becomes the page name of the "account details-mortgage account" state, and
     * the event goes out through `send()` instead of `trackState()`.
     */
    fun trackCustomerKey(customerKey: String?) {
        analytics.state("account details-mortgage account").pageName(customerKey).send()
    }

    fun trackManageClick() {
        analytics.trackTag("account details-mortgage account-manage")
    }

    fun trackManageMortgagePayments() {
        // `hasAccountId()` comes from the superclass. When it returns false, `takeIf` yields null,
        // `run` is skipped and no action is sent.
        hasAccountId().takeIf { it }?.run {
            analytics.action("account details-mortgage account-manage mortgage payments")
                .section("account details-mortgage account-manage mortgage payments")
                .trackAction()
        }
    }

    fun trackInsuredDetailsClick() {
        analytics.trackTag("account details-mortgage account-manage-creditor insurance details-insured")
    }

    fun trackUninsuredDetailsClick() {
        analytics.trackTag("account details-mortgage account-manage-creditor insurance details-uninsured")
    }

    /**
     * A constant that matches the "mortgage account" segment used in the event names above.
     */
    override val accountType: String get() = "mortgage account"

    companion object
}
