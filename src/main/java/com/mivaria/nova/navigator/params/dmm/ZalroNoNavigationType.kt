package com.mivaria.nova.navigator.params.dmm

/**
 * Represents the type of navigation that opens the DMM onboarding.
 */
enum class ZalroNoNavigationType {
    /**
     * Navigation from the account summary
     */
    FROM_ACCOUNT_SUMMARY,
    /**
     * Navigation from the financial hub
     */
    FROM_FINANCIAL_HUB,
    /**
     * Navigation from the manage financial hub screen
     */
    FROM_MANAGE_FINANCIAL_HUB,
}
