package links

import android.content.Intent
import android.net.Uri
import app.promotions.model.Campaign

/**
 * Builds the view intent of a link (web, tel, market or the app's own scheme), which callers hand
 * to DeepLinkRouter or start as it is.
 */
object IntentFactory {

    @JvmStatic
    fun getLinkActionIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** What a campaign card reports when it is tapped or dismissed. */
    interface LinkActionCallback {
        fun onCampaignSelected(campaign: Campaign)
        fun onCampaignDismissed(campaign: Campaign, isCampaignsListEmpty: Boolean?)
    }
}
