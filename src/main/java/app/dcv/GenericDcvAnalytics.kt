/*
 * Sends fixed analytics for the generic DCV failure screen: an action for the sign-in button and,
 * for the error view, both a page-error report and a page-state event.
 */
package app.dcv

import analytics.AnalyticsTracker

class GenericDcvAnalytics(private val analytics: AnalyticsTracker) {

    fun trackSignInClick() {
        analytics.action("generic-dcv failing-couldnt complete request-error cta-sign in")
            .detail("generic-dcv failing-couldnt complete request-error cta-sign in")
            .track()
    }

    fun trackGenericError() {
        // The page error is reported before the page state is tracked, and each call builds its
        // own event.
        analytics.pageError("generic-dcv failing-couldnt complete request")
            .errorMessage("generic-dcv failing-couldnt complete request")
            .report()

        analytics.state("generic-error-DCV failing-couldnt complete request")
            .section("generic")
            .pageName("generic-error-DCV failing-couldnt complete request")
            .hierarchy("generic|error|DCV failing|couldnt complete request")
            .track()
    }
}
