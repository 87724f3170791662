/*
 * Sends analytics for the DAA access agreement screens. trackDaaSignIn records a state with page
 * name "DAA" and a "signin|DAA" deeplink. The accept, decline, decline-accept and decline-cancel
 * methods each send one fixed action label through trackAction.
 */
package app.daa

import analytics.AnalyticsTracker

class DaaAnalytics(
    private val analytics: AnalyticsTracker
) {
    fun trackDaaSignIn() {
        analytics.state("DAA").action("signin")
            .pageName("DAA")
            .trackDeeplink("signin|DAA")
            .trackState()
    }

    fun trackDaaAccept() {
        analytics.action("DAA-accept")
            .action("DAA-accept")
            .trackAction()
    }

    fun trackDaaDecline() {
        analytics.action("DAA-decline")
            .action("DAA-decline")
            .trackAction()
    }

    fun trackDaaDeclineAccept() {
        analytics.action("DAA-decline-accept")
            .action("DAA-decline-accept")
            .trackAction()
    }

    fun trackDaaDeclineCancel() {
        analytics.action("DAA-decline-cancel")
            .action("DAA-decline-cancel")
            .trackAction()
    }

    companion object {
    }
}
