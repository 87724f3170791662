package content.model

import app.payee.PayeeDetails
import app.promotions.model.Campaign
import components.CtaLink
import components.Icon
import w3.c_2

class CallToActionItem : PayeeDetails(), Campaign.HasCtaLabel {
    /**
     * When this link or its inner link is null, ctaLabel below is null too.
     */
    @c_2("cta_link")
    val ctaLink: CtaLink? = null

    @c_2("icon")
    val icon: Icon? = null

    @c_2("icon_dark")
    val iconDark: Icon? = null

    /** [Campaign.HasCtaLabel] implementation. */
    override val ctaLabel: String?
        get() = ctaLink?.link?.title
}
