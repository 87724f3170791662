package app.credit.redeem

import json.JsonKey

/**
 * Serialized with a single key, "landing_page_code".
 */
data class RedeemRewardsRequest(
    @JsonKey("landing_page_code")
    private val landingPageCode: String
)
