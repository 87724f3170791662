/*
 * Enumerates RenriRia page types and decides which of them prompt to remember the card.
 */
package com.mivaria.nova.navigator.params

enum class RenriRiaPageType {
    SUBSCRIBE_INTERCEPT,
    SUBSCRIBE_ORGANIC,
    SMS_TO_PUSH_ORGANIC,
    SMS_TO_PUSH_INTERCEPT,
    NEW_DEVICE_INTERCEPT,
    EMAIL_ORGANIC,
    UNKNOWN;

    /**
     * Returns true for both SMS-to-push pages, EMAIL_ORGANIC and NEW_DEVICE_INTERCEPT, and false
     * for both SUBSCRIBE types and UNKNOWN.
     */
    fun getShouldPromptRememberCard() =
        listOf(SMS_TO_PUSH_ORGANIC, EMAIL_ORGANIC, SMS_TO_PUSH_INTERCEPT, NEW_DEVICE_INTERCEPT).contains(this)
}
