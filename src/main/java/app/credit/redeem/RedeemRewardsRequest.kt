/*
 * Gson request body that sends the landing page code under landing_page_code.
 */
package app.credit.redeem

import com.google.gson.annotations.SerializedName

data class RedeemRewardsRequest(
    @SerializedName("landing_page_code")
    private val landingPageCode: String
)
