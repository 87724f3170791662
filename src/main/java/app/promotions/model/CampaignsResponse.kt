package app.promotions.model

import com.google.gson.annotations.SerializedName

/**
 * The campaigns payload of v1/content/campaigns, cached whole by JsonCache.
 */
class CampaignsResponse(
    @SerializedName("promotion")
    val promotion: Promotion? = null
) {
    class Promotion(
        @SerializedName("enabled")
        private val enabled: Boolean = false
    ) {
        fun isEnabled() = enabled
    }
}
