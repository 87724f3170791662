/*
 * Gson-mapped campaign list whose "items" key holds content sections.
 */
package content.model

import app.promotions.model.CampaignList
import com.google.gson.annotations.SerializedName

class ItemList : CampaignList() {
    @SerializedName("items")
    val items: List<ContentSection>? = null
}
