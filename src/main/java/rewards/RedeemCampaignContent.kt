/*
 * Wraps the redeem_campaign JSON object holding the campaign images; null if absent.
 */
package rewards

import com.google.gson.annotations.SerializedName

data class RedeemCampaignContent(
    @SerializedName("redeem_campaign")
    val redeemCampaign: CampaignImages? = null
)
