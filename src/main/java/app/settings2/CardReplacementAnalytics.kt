/*
 * Builds and sends the card replacement analytics: a start and a complete page-state event, plus a
 * continue action tag sent through a separate builder path.
 */
package app.settings2

import analytics.AnalyticsTracker

class CardReplacementAnalytics(private val analytics: AnalyticsTracker) {

    companion object {
        private const val FEATURE_NAME = "card replacement"
        private const val EVENT_START = "card replacement-start"
        private const val EVENT_COMPLETE = "card replacement-complete"
        private const val EVENT_CONTINUE = "card replacement-continue-signingin"
    }

    /**
     * Start and complete run the same chain and differ only in event name, flag key and deeplink
     * suffix, e.g. "card replacement|start".
     */
    fun logReplacementStart() {
        analytics.state(EVENT_START)
            .action("signin")
            .addData("selfservicename", FEATURE_NAME)
            .page(EVENT_START)
            .addData("event.selfservicestart", "true")
            .trackDeeplink("$FEATURE_NAME|start")
            .send()
    }

    fun logReplacementComplete() {
        analytics.state(EVENT_COMPLETE)
            .action("signin")
            .addData("selfservicename", FEATURE_NAME)
            .page(EVENT_COMPLETE)
            .addData("event.selfservicecomplete", "true")
            .trackDeeplink("$FEATURE_NAME|complete")
            .send()
    }

    /**
     * Skips the state/page chain and uses sendTag; the same name is passed to both action calls.
     */
    fun logReplacementContinue() {
        analytics.action(EVENT_CONTINUE)
            .action(EVENT_CONTINUE)
            .sendTag()
    }
}
