/*
 * Campaign subclass whose Gson-mapped content field carries the offer campaign content.
 */
package app.offer

import app.promotions.model.Campaign
import com.google.gson.annotations.SerializedName

class OfferDetailResponse(
    @SerializedName("content")
    val content: OfferCampaignContent?,
) : Campaign()
