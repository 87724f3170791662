package accounts.model

import w3.c_2

/**
 * The token may be null. The c_2 annotation on the field carries the key "prefetch_token".
 */
data class PrefetchAccountsRequest(
    @field:c_2("prefetch_token")
    val prefetchToken: String?
)
