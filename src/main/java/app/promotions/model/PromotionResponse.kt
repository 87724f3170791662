/*
 * Wraps the data object of the promotion response and exposes its three campaign groups through
 * nullable getters.
 */
package app.promotions.model

import app.offer.OfferItemsResponse
import content.model.ItemList
import rewards.RedeemItems
import com.google.gson.annotations.SerializedName

class PromotionResponse(
    @SerializedName("data")
    private val data: Data?
) {
    /**
     * Each getter returns null both when data is absent and when its own campaign key is missing,
     * so callers cannot tell these two cases apart.
     */
    val previewCampaigns: ItemList?
        get() = data?.previewCampaignsModel

    val redeemCampaigns: RedeemItems?
        get() = data?.redeemCampaignsModel

    val offerCampaigns: OfferItemsResponse?
        get() = data?.offerCampaignsModel

    data class Data(
        @SerializedName("preview_campaigns")
        val previewCampaignsModel: ItemList?,
        @SerializedName("redeem_campaigns")
        val redeemCampaignsModel: RedeemItems?,
        @SerializedName("offer_campaigns")
        val offerCampaignsModel: OfferItemsResponse?
    )
}
