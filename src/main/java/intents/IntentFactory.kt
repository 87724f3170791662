package intents

import android.content.Intent
import android.net.Uri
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

    /** The intent that opens a link: a view of its URI. */
    @JvmStatic
    fun getLinkActionIntent(url: String?): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.orEmpty()))
}
