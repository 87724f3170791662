/*
 * Maps string type values to quick action kinds, treating null or unrecognised strings as OFF.
 */
package com.mivaria.nova.details.credit

private const val HIGHLIGHTED_QUICK_ACTION_TYPE = "highlightedQuickAction"
private const val ONBOARDING_PAGE_TYPE = "onboardingPage"
private const val OFF_TYPE = "off"

enum class QuickActionType(val type: String) {
    HIGHLIGHTED_QUICK_ACTION(HIGHLIGHTED_QUICK_ACTION_TYPE),
    ONBOARDING_PAGE(ONBOARDING_PAGE_TYPE),
    OFF(OFF_TYPE);

    companion object {
        /**
         * Scans all constants in order, and the first exact, case-sensitive match wins.
         */
        fun fromType(search: String?): QuickActionType =
            values().find { it.type == search } ?: OFF
    }
}
