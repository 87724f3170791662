/*
 * Logs one analytics state event for the cannot-connect error, using the same text for the state,
 * page name and error code, plus a pipe-separated error description.
 */
package app.inject.client

import analytics.AnalyticsTracker

class InvalidCertificateWarningAnalytics(
    private val analytics: AnalyticsTracker
) {

    fun logCannotConnectError() {
        analytics.state("generic-error-cant connect to a wireless network")
            .pageType("generic")
            .pageName("generic-error-cant connect to a wireless network")
            .errorCode("generic-error-cant connect to a wireless network")
            .errorDescription("generic|error|cant connect to a wireless network")
            .track()
    }
}
