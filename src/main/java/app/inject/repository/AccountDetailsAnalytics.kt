/*
 * Sends the account-details rewards analytics through AnalyticsTracker in three forms. Screen
 * events start in buildScreenEvent, which sets the state and the "account details" channel, then
 * get a page name and a hierarchy1 path before send(). Action events get a channel or an errorcode
 * and go out with sendAction(). Simple tags go through trackTag. The class keeps no state, so the
 * public methods can be called in any order, and each makes one tracker call chain.
 */
package app.inject.repository

import analytics.AnalyticsTracker

class AccountDetailsAnalytics(private val analytics: AnalyticsTracker) {
    fun trackCashBack() {
        // The page name repeats the state string, and hierarchy1 gives the screen's path as
        // pipe-separated levels.
        buildScreenEvent("account details-rewards-cash back")
            .pageName("account details-rewards-cash back")
            .put("hierarchy1", "my accounts|account details|reward|cash back")
            .send()
    }

    fun trackGmEarnings() {
        analytics.action("account details-rewards-gm earnings")
            .channel("account details-rewards-gm earnings")
            .sendAction()
    }

    fun trackRedeemCredit() {
        analytics.trackTag("account details-loyalty rewards-redeem for credit")
    }

    fun trackRedeemRewards() {
        analytics.trackTag("account details-loyalty rewards-redeem for rewards")
    }

    fun trackSceneCalculator() {
        analytics.action("account details-rewards-scene points-scene calculator")
            .channel("account details-rewards-scene points-scene calculator")
            .sendAction()
    }

    fun trackScenePoints() {
        buildScreenEvent("account details-rewards-scene points")
            .pageName("account details-rewards-scene points")
            .put("hierarchy1", "my accounts|account details|reward|scene points")
            .send()
    }

    fun trackLoyaltyRewards() {
        analytics.action("account details-loyalty rewards-loyalty rewards")
            .channel("account details-loyalty rewards-loyalty rewards")
            .sendAction()
    }

    fun trackLoyaltyRewardsScreen() {
        buildScreenEvent("account details-loyalty rewards")
            .pageName("account details-loyalty rewards")
            .put("hierarchy1", "my accounts|account details|loyalty rewards")
            .send()
    }

    fun trackViewLessDetails() {
        analytics.trackTag("account details-loyalty rewards-view less details")
    }

    fun trackViewMoreDetails() {
        analytics.trackTag("account details-loyalty rewards-view more details")
    }

    fun trackRewardsUnavailable() {
        // This action carries the label as an "errorcode" value instead of as a channel.
        analytics.action("account details-rewards unavailable")
            .put("errorcode", "account details-rewards unavailable").sendAction()
    }

    /**
     * Starts every screen event but does not send it, so each caller must end the chain with
     * send().
     */
    private fun buildScreenEvent(state: String) =
        analytics.state(state)
            .channel("account details")
}
