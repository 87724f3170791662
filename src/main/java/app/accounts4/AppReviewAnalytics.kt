/*
 * Sends review-modal analytics: a state event when the modal shows, and action events on cancel or
 * submit, each named from the flow's value plus a fixed suffix.
 */
package app.accounts4

import analytics.AnalyticsTracker

class AppReviewAnalytics(private val analytics: AnalyticsTracker) {

    fun showModal(appReviewFlow: AppReviewFlow) {
        // RDC gives "rdc-modal-review", which is used as both the state and the screen name.
        val name = "${appReviewFlow.value}-modal-review"
        analytics
            .state(name)
            .category("generic")
            .screenName(name)
            .send()
    }

    fun trackCancel(appReviewFlow: AppReviewFlow) {
        val name = "${appReviewFlow.value}-modal-review-cancel"

        analytics
            .action(name)
            .actionName(name)
            .send()
    }

    fun trackSubmit(appReviewFlow: AppReviewFlow) {
        val name = "${appReviewFlow.value}-modal-review-submit"

        analytics
            .action(name)
            .actionName(name)
            .send()
    }
}
