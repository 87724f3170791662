/*
 * Sends fixed analytics events for the rewards details and non-Scene customer screens through
 * AnalyticsTracker. Tap events either call trackTag with one string, or chain action, detail and
 * sometimes put before send. Page views chain state, channel, pageName and hierarchy before send.
 * Id arguments go into the strings through templates, so a null id appears as the text null.
 */
package app.rewards.sceneplus

import analytics.AnalyticsTracker

class RewardsAnalytics constructor(private val analytics: AnalyticsTracker) {

    fun trackCarouselCloseYourOffers(offerId: String?) {
        analytics
            .action("my accounts-acc details-rewards details-your offers carousel-close")
            .detail("my accounts-acc details-rewards details-your offers carousel-close-$offerId")
            .send()
    }

    fun trackCarouselCloseRedeemRewards(carouselId: String?) {
        analytics
            .action("my accounts-acc details-rewards details-redeem rewards carousel-close")
            .detail("my accounts-acc details-rewards details-redeem rewards carousel-close-$carouselId")
            .send()
    }

    fun trackYourOffersCarouselInteraction() {
        analytics.trackTag("my accounts-account details-rewards details-your offers carousel-interaction")
    }

    fun trackRedeemRewardsCarouselInteraction() {
        analytics.trackTag("my accounts-account details-rewards details-redeem rewards carousel-interaction")
    }

    /**
     * The id is mapped through SceneCardType; a null id or one matching no card type sends
     * nothing. For example, "scene-debit-card" sends the tag ending "non scene customers-view
     * scene debit cards".
     */
    fun trackNonSceneCustomerCard(cardId: String?) {
        val analyticsTag = if (cardId != null) {
            SceneCardType.findAnalyticsTag(cardId)
        } else {
            null
        }
        if (analyticsTag != null) {
            analytics.trackTag("my accounts-account details-non scene customers-$analyticsTag")
        }
    }

    fun trackNonSceneDownloadApp() {
        analytics.trackTag("my accounts-account details-non scene customers-download app")
    }

    fun trackNonSceneGoToFaqs() {
        analytics.trackTag("my accounts-account details-non scene customers-go to faqs")
    }

    fun trackNonSceneCustomers() {
        // Used both as the state and as the page name.
        val pageName = "my accounts-account details-non scene customers"
        analytics
            .state(pageName)
            .channel("rewards details")
            .pageName(pageName)
            .hierarchy("my accounts|account details|non scene customers")
            .send()
    }

    fun trackNonSceneRedeemRewardsCarouselInteraction() {
        analytics.trackTag("my accounts-account details-non scene customers-redeem rewards carousel-interaction")
    }

    /**
     * Also adds a pigeonoffer entry built from the same offerId.
     */
    fun trackPriorityCardOffer(offerId: String?) {
        analytics
            .action("priority card-acc details-rewards details-$offerId")
            .detail("priority card-acc details-rewards details-$offerId")
            .put("pigeonoffer", "pigeon-pc-acc details-rewards details-$offerId")
            .send()
    }

    fun trackPriorityCardClose(offerId: String?) {
        analytics
            .action("priority card-acc details-rewards details-close")
            .detail("priority card-acc details-rewards details-close-$offerId")
            .send()
    }

    fun trackViewRewardsDetails() {
        analytics.trackTag("my accounts-account details-rewards details-view")
    }

    fun trackRedeemCredit() {
        analytics.trackTag("my accounts-account details-rewards details-redeem credit")
    }

    fun trackRedeemRewards() {
        analytics.trackTag("my accounts-account details-rewards details-redeem rewards")
    }

    fun trackReturnFromScene(offerId: String?) {
        val pageName = "my accounts-account details-rewards details"
        val impressionBuilder = analytics
            .state(pageName)
            .channel("rewards details")
            .pageName(pageName)
            .hierarchy("my accounts|account details|rewards details")

        // The offers entry is only added for a non-null, non-empty offerId; otherwise the page
        // view is sent without it.
        if (!offerId.isNullOrEmpty()) {
            impressionBuilder.put("offers", "priority card-rewards details-$offerId")
        }

        impressionBuilder.send()
    }

    fun trackTooltip() {
        analytics.trackTag("my accounts-account details-rewards details-tooltip")
    }

    fun trackYourOffers() {
        analytics.trackTag("my accounts-account details-rewards details-your offers")
    }

    companion object
}
