/*
 * Sends the temporary-password update flow's events through AnalyticsTracker, each method building
 * one fixed event and ending it with its track call. The KTtoCAMS pair reports validation failures
 * as a page error carrying an error code, and reports acceptance as an action marked self-service
 * complete.
 */
package app.factory2

import analytics.AnalyticsTracker

class UpdatePasswordAnalytics(private val analytics: AnalyticsTracker) {

    fun trackContinueClicked() {
        analytics.action("updatetemppassword-continue")
            .withName("updatetemppassword-continue")
            .withAttribute("selfservicename", "updatetemppassword")
            .withAttribute("event.selfservicecomplete", "true")
            .withAttribute("hierarchy1", "password|temppassword|complete")
            .trackAction()
    }

    fun trackStartFlow() {
        analytics.state("updatetemppassword-start")
            .withName("password")
            .withAttribute("selfservicename", "updatetemppassword")
            .withIdentifier("updatetemppassword-start")
            .withAttribute("event.selfservicestart", "true")
            .withHierarchy("password|temppassword|start")
            .trackState()
    }

    fun trackKtToCamsContinue() {
        analytics.action("KTtoCAMS-updatepassword-continue")
            .withName("KTtoCAMS-updatepassword-continue")
            .withAttribute("selfservicename", "KTtoCAMS-updatepassword")
            .withAttribute("event.selfservicecomplete", "true")
            .withAttribute("hierarchy1", "password|KTtoCAMS|complete")
            .trackAction()
    }

    /**
     * UpdatePasswordPresenter passes an empty string when the dictionary entry or its analytics
     * code is missing.
     */
    fun trackKtToCamsStart(analyticsCode: String?){
        analytics.pageError("KTtoCAMS-updatepassword-start")
            .withErrorCode(analyticsCode)
            .trackError()
    }
}
