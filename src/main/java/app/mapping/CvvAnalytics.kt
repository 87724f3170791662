/*
 * Sends analytics for the card-replacement CVV flow through AnalyticsTracker; the presenters in
 * this package call these methods at their click and navigation points.
 */
package app.mapping

import analytics.AnalyticsTracker

class CvvAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * Event tracking uses the same string for the event name and the action. trackCallUs fires
     * from NewCvvPresenter and trackReissueCallUs from ContactUsPresenter.
     */
    fun trackCallUs() {
        analytics.event("FUA-callus")
            .action("FUA-callus")
            .send()
    }

    fun trackReissueCallUs() {
        analytics.event("FUA-reissue-callus")
            .action("FUA-reissue-callus")
            .send()
    }

    fun trackContinueSigningIn() {
        analytics.event("FUA-continue-signingin")
            .action("FUA-continue-signingin")
            .send()
    }

    /**
     * The four sign-in state methods share the action, the selfservicename and the page-name
     * pattern. They differ only in start versus complete and in the 3045 or 030 suffix of the
     * state name and deeplink. Start calls come from NewCvvPresenter.onPre30Continue and complete
     * calls from Pre30Presenter.
     */
    fun trackSigninComplete3045() {
        analytics.state("FUA-complete-3045")
            .action("signin")
            .addParam("selfservicename", "FUAsignin")
            .setPageName("FUA-complete")
            .addParam("event.selfservicecomplete", "true")
            .trackDeeplink("FUA|complete|3045")
            .send()
    }

    fun trackSigninStart3045() {
        analytics.state("FUA-start-3045")
            .action("signin")
            .addParam("selfservicename", "FUAsignin")
            .setPageName("FUA-start")
            .addParam("event.selfservicestart", "true")
            .trackDeeplink("FUA|start|3045")
            .send()
    }

    fun trackSigninComplete030() {
        analytics.state("FUA-complete-030")
            .action("signin")
            .addParam("selfservicename", "FUAsignin")
            .setPageName("FUA-complete")
            .addParam("event.selfservicecomplete", "true")
            .trackDeeplink("FUA|complete|030")
            .send()
    }

    fun trackSigninStart030() {
        analytics.state("FUA-start-030")
            .action("signin")
            .addParam("selfservicename", "FUAsignin")
            .setPageName("FUA-start")
            .addParam("event.selfservicestart", "true")
            .trackDeeplink("FUA|start|030")
            .send()
    }

    companion object
}
