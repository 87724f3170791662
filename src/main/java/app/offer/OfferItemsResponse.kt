/*
 * CampaignList subclass holding the nullable list of offer details parsed from items.
 */
package app.offer

import app.promotions.model.CampaignList
import com.google.gson.annotations.SerializedName

class OfferItemsResponse(
    @SerializedName("items")
    val items: List<OfferDetailResponse>?,
) : CampaignList()
