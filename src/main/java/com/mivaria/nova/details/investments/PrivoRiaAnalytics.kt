/*
 * Records actions on the investment account details screen by sending one fixed tag string per
 * track method through the inherited analytics tracker. accountType gives the base class the value
 * "investment".
 */
package com.mivaria.nova.details.investments

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker

class PrivoRiaAnalytics(analytics: AnalyticsTracker)
    : AccountDetailsAnalytics(analytics) {

    fun trackExpandDetails() {
        analytics.trackTag("account details-investment-expand details")
    }

    fun trackRenewGic() {
        analytics.trackTag("account details-investment-renew gic")
    }

    fun trackManageInvestments() {
        analytics.trackTag("account details-investment-manage my investments")
    }

    fun trackTransferWithinPlan() {
        analytics.trackTag("account details-investment-transfer within plan")
    }

    override val accountType: String get() = "investment"

    companion object
}
