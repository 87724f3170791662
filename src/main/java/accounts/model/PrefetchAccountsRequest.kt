package accounts.model

import com.google.gson.annotations.SerializedName

/**
 * The token may be null. The SerializedName annotation on the field carries the key "prefetch_token".
 */
data class PrefetchAccountsRequest(
    @field:SerializedName("prefetch_token")
    val prefetchToken: String?
)
