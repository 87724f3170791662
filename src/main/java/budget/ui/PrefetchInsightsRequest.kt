package budget.ui

import w3.c_2

/**
 * Holds only the prefetch token, which must be non-null.
 */
data class PrefetchInsightsRequest(
    @c_2("prefetch_token") val prefetchToken: String
)
