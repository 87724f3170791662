/*
 * Sends the STEP account-details analytics tags and actions through the tracker held by
 * AccountDetailsAnalytics, and reports "STEP" as the account type.
 */
package app.details.factory

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker

class StepAnalytics(analytics: AnalyticsTracker) : AccountDetailsAnalytics(analytics) {

    override val accountType get() = "STEP"

    fun trackManageClicked() {
        analytics.trackTag("account details-STEP-manage",)
    }

    fun trackAccessCredit() {
        analytics.trackTag("account details-STEP-Access available credit")
    }

    fun trackProductClicked(productName: String) {
        // Both actions go out in one track() call, and only when hasAccountId() holds.
        // StepPresenter sets accountId once the details load.
        if (hasAccountId()) {
            analytics
                    .action("account details-STEP-product details")
                    .action("account details-STEP-product details-$productName")
                    .track()
        }
    }

    companion object
}
