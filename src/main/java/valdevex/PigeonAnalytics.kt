/*
 * Sends analytics events for a flow's screens and taps through `AnalyticsTracker`. Events for a
 * shown screen chain state, the shared action token, page, link tag and deeplink, then call
 * `trackState`. Close and choice taps pass one tag to `action` twice, then call `trackTag`. The
 * soft intercept close builds its tag from a campaign id and sends it with a single `trackTag`
 * call.
 */
package valdevex

import analytics.AnalyticsTracker

class PigeonAnalytics(
    private val analytics: AnalyticsTracker
) {

    companion object {
        private const val AKYCE_ACTION_TOKEN = "akyce"

        private const val AKYCE_APP_DOWN_PAGE_NAME = "akyce-404 cob app down"
        private const val AKYCE_APP_DOWN_PAGE_LINK_TAG = "akyce-404 cob app down"
        /**
         * Deeplink values join their parts with "|", while page names and tags use "-".
         */
        private const val AKYCE_APP_DOWN_PAGE_DEEPLINK = "akyce|404 cob app down"
        private const val AKYCE_APP_DOWN_CLOSE_TAG = "akyce-404 cob app down-close"

        private const val AKYCE_LEAVE_MODAL_PAGE_NAME = "akyce-are you sure you want to leave modal"
        private const val AKYCE_LEAVE_MODAL_PAGE_LINK_TAG = "akyce-are you sure you want to leave modal"
        private const val AKYCE_LEAVE_MODAL_PAGE_DEEPLINK = "akyce|are you sure you want to leave modal"
        private const val AKYCE_LEAVE_MODAL_NO_CONTINUE_TAG = "akyce-are you sure you want to leave modal-no continue"
        private const val AKYCE_LEAVE_MODAL_YES_LEAVE_TAG = "akyce-are you sure you want to leave modal-yes leave"

        private const val AKYCE_LOW_TO_MODERATE_RISK_PROFILE_MODAL_CLOSE_TAG = "akyce-low to moderate risk profile-close"
        private const val AKYCE_HIGH_RISK_PROFILE_MODAL_CLOSE_TAG = "akyce-high risk profile-close"

        /**
         * Prefix and suffix wrap a campaign id; see `onSoftInterceptClose`.
         */
        private const val AKYCE_SOFT_INTERCEPT_CLOSE_TAG_PREFIX = "akyce-sb-soft intercept-"
        private const val AKYCE_SOFT_INTERCEPT_CLOSE_TAG_SUFFIX = "-close"
    }

    fun onAppDownShown() {
        analytics.state(AKYCE_APP_DOWN_PAGE_NAME)
            .action(AKYCE_ACTION_TOKEN)
            .trackPage(AKYCE_APP_DOWN_PAGE_NAME)
            .trackTagWithLink(AKYCE_APP_DOWN_PAGE_LINK_TAG)
            .trackDeeplink(AKYCE_APP_DOWN_PAGE_DEEPLINK)
            .trackState()
    }

    fun onAppDownClose() {
        analytics.action(AKYCE_APP_DOWN_CLOSE_TAG)
            .action(AKYCE_APP_DOWN_CLOSE_TAG)
            .trackTag()
    }

    fun onLeaveModalShown() {
        analytics.state(AKYCE_LEAVE_MODAL_PAGE_NAME)
            .action(AKYCE_ACTION_TOKEN)
            .trackPage(AKYCE_LEAVE_MODAL_PAGE_NAME)
            .trackTagWithLink(AKYCE_LEAVE_MODAL_PAGE_LINK_TAG)
            .trackDeeplink(AKYCE_LEAVE_MODAL_PAGE_DEEPLINK)
            .trackState()
    }

    fun onLeaveModalNoContinue() {
        analytics.action(AKYCE_LEAVE_MODAL_NO_CONTINUE_TAG)
            .action(AKYCE_LEAVE_MODAL_NO_CONTINUE_TAG)
            .trackTag()
    }

    fun onLeaveModalYesLeave() {
        analytics.action(AKYCE_LEAVE_MODAL_YES_LEAVE_TAG)
            .action(AKYCE_LEAVE_MODAL_YES_LEAVE_TAG)
            .trackTag()
    }

    fun onRiskProfileClose(riskProfile: String?) {
        // Only the exact value "ORCDL" gives the low-to-moderate tag. Null or any other value, in
        // any case, gives the high-risk tag.
        val closeTag = if (riskProfile == "ORCDL") {
            AKYCE_LOW_TO_MODERATE_RISK_PROFILE_MODAL_CLOSE_TAG
        } else {
            AKYCE_HIGH_RISK_PROFILE_MODAL_CLOSE_TAG
        }
        analytics.action(closeTag)
            .action(closeTag)
            .trackTag()
    }

    fun onSoftInterceptClose(campaignId: String?) {
        // For example, "ORBL1" gives "akyce-sb-soft intercept-ORBL1-close", and null gives
        // "akyce-sb-soft intercept-CampaignIdNull-close".
        val trackTag = "$AKYCE_SOFT_INTERCEPT_CLOSE_TAG_PREFIX${campaignId ?: "CampaignIdNull"}$AKYCE_SOFT_INTERCEPT_CLOSE_TAG_SUFFIX"
        analytics.trackTag(trackTag)
    }
}
