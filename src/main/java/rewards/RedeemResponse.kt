/*
 * Campaign extended with its redeem content, parsed from the content JSON key.
 */
package rewards

import app.promotions.model.Campaign
import com.google.gson.annotations.SerializedName

class RedeemResponse : Campaign() {
    @SerializedName("content")
    val content: RedeemCampaignContent? = null
}
