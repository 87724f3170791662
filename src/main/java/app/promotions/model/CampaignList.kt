package app.promotions.model

/**
 * Base of the campaign groups; each subclass reads its "items" in its own shape.
 */
open class CampaignList
