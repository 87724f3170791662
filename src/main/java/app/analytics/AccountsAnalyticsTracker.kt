/*
 * Builds account-page analytics events by joining page, location and card names into
 * dash-separated labels and passing them through the chained AnalyticsTracker builder, with send()
 * ending each chain. Offer taps go through trackPigeonOffer, where one label serves as both action
 * and custom link. trackAccountSummary and trackedMyActivityOffer start from state() and also
 * record page, deeplink and offer. trackSceneCard uses a single trackTag call instead. The class
 * keeps no mutable state, so calls can come in any order.
 */
package app.analytics

import analytics.AnalyticsTracker

class AccountsAnalyticsTracker(private val analytics: AnalyticsTracker) {

    /**
     * Tracker for [pageName]-[containerId]-[ruleName]
     */
    private fun trackerFor(
        pageName: String?, containerId: String?, ruleName: String?,
    ) =
        analytics.action("$pageName-$containerId-$ruleName")
            .customLink("$pageName-$containerId-$ruleName")

    /**
     * The pigeonoffer value adds a literal "pigeon-reg-" prefix to the same three parts. For
     * example, trackMyAccounts("summary", "Gold") sends action "my accounts-summary-Gold" and
     * pigeonoffer "pigeon-reg-my accounts-summary-Gold". A null part is interpolated as the text
     * "null".
     */
    private fun trackPigeonOffer(
        objectSource: String?, pigeonCardLocation: String?, cardName: String?,
    ) {
        trackerFor(objectSource, pigeonCardLocation, cardName)
            .put("pigeonoffer", "pigeon-reg-$objectSource-$pigeonCardLocation-$cardName")
            .send()
    }

    fun trackMyAccounts(containerId: String, cardName: String?) {
        trackPigeonOffer("my accounts", containerId, cardName)
    }

    fun trackMyActivity(pigeonCardLocation: String?, cardName: String?) {
        trackPigeonOffer("my activity", pigeonCardLocation, cardName)
    }

    fun trackMyActivityClose(cardName: String?) {
        // The action label has no card name, so it reads "pigeon-reg-my activity-close" for every
        // card. Only the custom link tells the cards apart.
        analytics.action(PIGEON_REG_BASE + "-my activity-close")
            .customLink("pigeon-reg-my activity-close-$cardName")
            .send()
    }

    fun trackOffersAndProgramsClose(cardName: String?) {
        analytics.action(
            PIGEON_REG_BASE + "-my accounts-offers-and-programs-close"
        )
            .customLink("pigeon-reg-my accounts-offers-and-programs-close-$cardName")
            .send()
    }

    fun trackOffersAndPrograms() {
        analytics.action("my accounts-offers programs")
            .customLink("my accounts-offers programs")
            .put("pigeonoffer", "my accounts-offers programs")
            .send()
    }

    /**
     * The insight text is read with toString() only when the event is built, so it carries
     * whatever the caller has appended by then.
     */
    fun trackAccountSummary(
        cardName: String?,
        theme: String?,
        isDmmBoxVisibleFlag: Boolean,
        isAdviceIconVisible: Boolean,
        sceneCardAnalyticsState: SceneCardAnalyticsState,
        insightAnalyticsText: StringBuilder
    ) {
        // Determine the analytics event label
        val dmmBoxAndCardLabel =
            if (isDmmBoxVisibleFlag) {
                // Scenario 2 adds no suffix, so the page name is just "my accounts" plus the scene
                // tag. For example, with the box hidden, the icon shown and WITH_POINTS, the page
                // becomes "my accounts-DMM box not visible-My advice icon visible-scene with
                // points".
                if (isAdviceIconVisible) {
                    // Scenario 1: DMM box visible and My advice icon visible
                    "-DMM box visible-My advice icon visible"
                } else {
                    // Scenario 2: DMM box visible but My advice icon not present
                    ""
                }
            } else {
                if (isAdviceIconVisible) {
                    // Scenario 3: DMM box not visible but My advice icon visible
                    "-DMM box not visible-My advice icon visible"
                } else {
                    // Scenario 4: DMM box not visible and My advice icon not present
                    "-DMM box not visible-My advice icon not visible"
                }
            }

        // Track the account summary page state
        analytics.state("my accounts")
            .action("account summary")
            .trackPage("my accounts" + dmmBoxAndCardLabel + sceneCardAnalyticsState.tag)
            .trackDeeplink("my accounts")
            .put("offers", cardName)
            .put("theme", theme)
            .put("Insights", insightAnalyticsText.toString())
            .send()
    }

    fun trackPriorityCardClose(cardName: String?) {
        // The action label is "priority card-close", which has neither page nor card name. The
        // link carries both.
        analytics.action(PIGEON_PC_BASE + "-close")
            .customLink("priority card-my accounts-close-$cardName")
            .send()
    }

    fun trackPriorityCard(cardName: String?) {
        // The pigeonoffer value uses a literal "pigeon-pc" prefix, not PIGEON_PC_BASE.
        analytics.action("priority card" + "-my accounts-$cardName")
            .customLink("priority card-my accounts-$cardName")
            .put("pigeonoffer", "pigeon-pc" + "-my accounts-$cardName").send()
    }

    fun trackedMyActivityOffer(cardName: String?) {
        analytics
            .state("my activity")
            .action("my activity")
            .trackPage("my activity")
            .trackDeeplink("my activity")
            .put("offers", cardName)
            .send()
    }

    fun trackSceneCard(sceneCardAnalyticsState: SceneCardAnalyticsState) {
        // With UNKNOWN the tag is just "my accounts-scene card", because that state's tag is
        // empty.
        analytics.trackTag("my accounts" + "-scene card" + sceneCardAnalyticsState.tag)
    }

    fun trackFlowingNewOffer() {
        // All three labels keep the space before the dash: "my accounts -flowing new offer".
        analytics.action("my accounts " + "-flowing new offer")
            .customLink("my accounts -flowing new offer")
            .put("pigeonoffer", "my accounts -flowing new offer")
            .send()
    }

    companion object {
        // pigeon events
        private const val PIGEON_REG_BASE = "pigeon-reg"
        private const val PIGEON_PC_BASE = "priority card"
    }
}
