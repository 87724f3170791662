/*
 * Reports analytics for the DCV screen: a page-state event under the MFA section, a continue
 * action, and a page error that carries a nullable message.
 */
package app.dcv

import analytics.AnalyticsTracker

class DcvAnalytics(private val analytics: AnalyticsTracker) {

    fun trackMfaDcv() {
        analytics.state("DCV")
            .section("MFA")
            .pageName("DCV")
            .hierarchy("MFA|DCV")
            .track()
    }

    fun trackContinue() {
        analytics.action("DCV-Continue")
            .detail("DCV-Continue")
            .send()
    }

    fun trackVerification(error: String?) {
        analytics.pageError("DCV")
            .errorMessage(error)
            .report()
    }
}
