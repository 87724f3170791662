/*
 * Campaign list whose items parse as RedeemResponse entries; null when absent.
 */
package rewards

import app.promotions.model.CampaignList
import com.google.gson.annotations.SerializedName

class RedeemItems : CampaignList() {

    @SerializedName("items")
    val items: List<RedeemResponse>? = null
}
