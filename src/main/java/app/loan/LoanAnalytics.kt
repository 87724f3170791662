/*
 * Loan-specific account-details analytics. It sets the account type to "loan" and adds fixed event
 * names, each sent either as an action chain ending in send or as a single tag.
 */
package app.loan

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker

class LoanAnalytics(
    analytics: AnalyticsTracker
) : AccountDetailsAnalytics(analytics) {

    override val accountType get() = "loan"

    /**
     * The same action name is chained twice before send; the deferral methods below follow the
     * same pattern.
     */
    fun trackViewDetails() {
        analytics.action("account details-loan-view details")
            .action("account details-loan-view details")
            .send()
    }

    fun trackLoanDeferral() {
        analytics.action("account details-loan-request payment deferral")
            .action("account details-loan-request payment deferral")
            .send()
    }

    /**
     * These events go through trackTag with a single name instead of an action chain.
     */
    fun trackManage() { analytics.trackTag("account details-loan-manage") }

    fun trackManageInsurance() { analytics.trackTag("account details-loan-manage-creditor insurance-insured") }

    fun trackBusinessDeferral() {
        analytics.action("account details-loan-business-request payment deferral")
            .action("account details-loan-business-request payment deferral")
            .send()
    }

    companion object
}
