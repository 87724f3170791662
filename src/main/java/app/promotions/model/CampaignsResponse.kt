/*
 * Models the campaigns JSON for Gson: an optional promotion switch and an optional data block with
 * three campaign groups, each a list of items plus an unread count. Any part may be absent, so
 * readers null-check promotion, data and each group before use.
 */
package app.promotions.model

import app.model.campaign.CampaignContent
import app.updates.model.UpdateItem
import com.google.gson.annotations.SerializedName
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns.TargetedCampaignItem

/**
 * The campaigns payload of v1/content/campaigns, cached whole by JsonCache.
 */
class CampaignsResponse(
    @SerializedName("promotion")
    val promotion: Promotion? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * The campaign groups: priority campaigns (the home's priority card), targeted ones (offers)
     * and standing ones (the updates), each with how many are unread.
     */
    class Data(
        @SerializedName("priority_campaigns")
        val priorityCampaigns: PriorityCampaigns? = null,
        @SerializedName("targeted_campaigns")
        val targetedCampaigns: TargetedCampaigns? = null,
        @SerializedName("standing_campaigns")
        val standingCampaigns: StandingCampaigns? = null
    )

    /**
     * All parameters have defaults, so Kotlin adds a no-argument constructor; when Gson builds
     * through it, a group without "items" or "unread_count" reads as an empty list and 0.
     */
    class PriorityCampaigns(
        @SerializedName("items")
        val priorityCampaigns: MutableList<CampaignContent> = mutableListOf(),
        @SerializedName("unread_count")
        var unreadCount: Int = 0
    )

    /**
     * Same defaults here; the list and the count are mutable, so a caller can change a cached
     * response in place.
     */
    class TargetedCampaigns(
        @SerializedName("items")
        val targetedCampaigns: MutableList<TargetedCampaignItem> = mutableListOf(),
        @SerializedName("unread_count")
        var unreadCount: Int = 0
    )

    class StandingCampaigns(
        @SerializedName("items")
        val standingCampaigns: MutableList<UpdateItem> = mutableListOf(),
        @SerializedName("unread_count")
        var unreadCount: Int = 0
    )

    /**
     * A payload without "enabled" leaves the flag false, and it is read only through isEnabled.
     */
    class Promotion(
        @SerializedName("enabled")
        private val enabled: Boolean = false
    ) {
        fun isEnabled() = enabled
    }
}
