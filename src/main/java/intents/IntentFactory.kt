package intents

import app.promotions.model.Campaign

/**
 * The callback that campaign cards (offers, priority card) report a chosen or dismissed campaign
 * through.
 */
object IntentFactory {

    interface LinkActionCallback {
        fun onCampaignSelected(campaign: Campaign)

        fun onCampaignDismissed(campaign: Campaign, isCampaignsListEmpty: Boolean?)
    }
}
