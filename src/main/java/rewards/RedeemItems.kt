package rewards

import app.promotions.model.CampaignInfo
import com.google.gson.annotations.SerializedName

class RedeemItems : CampaignInfo() {

    /**
     * Each item is a full RedeemResponse carrying its own content.
     */
    @SerializedName("items")
    val items: List<RedeemResponse>? = null
}
