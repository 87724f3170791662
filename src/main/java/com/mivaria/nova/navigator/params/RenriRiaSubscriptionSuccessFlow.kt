/*
 * Enumerates the RenriRia subscription-success variants, with UNKNOWN as fallback.
 */
package com.mivaria.nova.navigator.params

enum class RenriRiaSubscriptionSuccessFlow {
    ORGANIC,
    INTERCEPT,
    EMAIL,
    UNKNOWN
}
