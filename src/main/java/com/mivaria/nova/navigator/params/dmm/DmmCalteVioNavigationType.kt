package com.mivaria.nova.navigator.params.dmm

/**
 * Represents the type of navigation that opens the DMM Financial Hub.
 */
enum class DmmCalteVioNavigationType {
    /**
     * Navigation from a deeplink
     */
    FROM_DEEPLINK,
    /**
     * Navigation from a tab click
     */
    FROM_TAB_CLICK,
    /**
     * Navigation from the consent screen
     */
    FROM_CONSENT_SCREEN,
    /**
     * Navigation from the manage financial hub screen
     */
    FROM_MANAGE_FINANCIAL_HUB,
    /**
     * Navigation from an unknown source
     */
    UNKNOWN
}
