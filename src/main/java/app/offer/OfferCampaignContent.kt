/*
 * Gson wrapper that reads the offer campaign from offer_campaign, null if absent.
 */
package app.offer

import com.google.gson.annotations.SerializedName

data class OfferCampaignContent(
    @SerializedName("offer_campaign")
    val offerCampaign: OfferCampaign?,
)
