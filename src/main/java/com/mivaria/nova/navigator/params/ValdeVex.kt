/*
 * Enumerates four offer and campaign targets plus an UNKNOWN value.
 */
package com.mivaria.nova.navigator.params

enum class ValdeVex {
    OFFERS_PROGRAMS,
    OFFER_DETAIL,
    UPDATE_DETAIL,
    PRIORITY_CAMPAIGN_DETAIL,
    UNKNOWN
}
