/*
 * Request body carrying one token under the prefetch_token key.
 */
package budget.ui

import com.google.gson.annotations.SerializedName

data class PrefetchInsightsRequest(
    @SerializedName("prefetch_token") val prefetchToken: String
)
