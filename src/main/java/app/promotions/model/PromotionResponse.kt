package app.promotions.model

import app.offer.OfferItemsResponse
import content.model.ItemList
import rewards.RedeemItems
import w3.c_2

/**
 * The wrapper is nullable, so a response without data still builds.
 */
class PromotionResponse(
    @c_2("data")
    private val data: Data?
) {
    /**
     * These getters return null when data is absent, and each campaign group can be missing on its
     * own.
     */
    val previewCampaigns: ItemList?
        get() = data?.previewCampaignsModel

    val redeemCampaigns: RedeemItems?
        get() = data?.redeemCampaignsModel

    val offerCampaigns: OfferItemsResponse?
        get() = data?.offerCampaignsModel

    data class Data(
        @c_2("preview_campaigns")
        val previewCampaignsModel: ItemList?,
        @c_2("redeem_campaigns")
        val redeemCampaignsModel: RedeemItems?,
        @c_2("offer_campaigns")
        val offerCampaignsModel: OfferItemsResponse?
    )
}
