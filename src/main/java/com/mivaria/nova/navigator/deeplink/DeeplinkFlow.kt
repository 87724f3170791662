/*
 * Enumerates deep-link flow targets plus an UNKNOWN fallback, and @Keep protects them from
 * shrinking.
 */
package com.mivaria.nova.navigator.deeplink

import androidx.annotation.Keep

@Keep
enum class DeeplinkFlow {
    SCOTIA_REWARDS,
    ELIGIBLE_PURCHASES,
    LOCK_CARD,
    AUTO_PAY,
    ACCOUNT_DETAILS,
    CREDIT_REPORT,
    SCENE_PLUS,
    STATEMENTS_INVESTMENTS,
    UNKNOWN
}
