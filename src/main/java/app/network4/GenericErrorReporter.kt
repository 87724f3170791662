/*
 * Sends one analytics event for a rejected generic request, setting state, action, page, error
 * code and deeplink before calling send.
 */
package app.network4

import analytics.AnalyticsTracker

class GenericErrorReporter(
    private val analytics: AnalyticsTracker
) {
    fun reportGenericError() {
        analytics.state("generic-error-request rejected")
            .action("generic")
            .page("generic-error-request rejected")
            .param("errorcode", "generic-error-request rejected")
            .trackDeeplink("generic|error|request rejected")
            .send()
    }
}
