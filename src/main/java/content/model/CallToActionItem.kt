/*
 * Gson-mapped content item that adds a CTA link and light and dark icons to payee details, taking
 * its CTA label from the link's title, or null when either link is absent.
 */
package content.model

import app.payee.PayeeDetails
import app.promotions.model.Campaign
import components.CtaLink
import app.model2.Icon
import com.google.gson.annotations.SerializedName

class CallToActionItem : PayeeDetails(), Campaign.HasCtaLabel {
    @SerializedName("cta_link")
    val ctaLink: CtaLink? = null

    @SerializedName("icon")
    val icon: Icon? = null

    @SerializedName("icon_dark")
    val iconDark: Icon? = null

    /** [Campaign.HasCtaLabel] implementation. */
    override val ctaLabel: String?
        get() = ctaLink?.link?.title
}
