package content.model

import app.promotions.model.CampaignList
import w3.c_2

class ItemList : CampaignList() {
    /**
     * Null when no items are supplied; otherwise every entry is a ContentSection.
     */
    @c_2("items")
    val items: List<ContentSection>? = null
}
