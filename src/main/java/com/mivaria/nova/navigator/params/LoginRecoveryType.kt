/*
 * Enumerates login-recovery and hard-stop cases, and @Keep retains the constants under shrinking.
 */
package com.mivaria.nova.navigator.params

import androidx.annotation.Keep

@Keep
enum class LoginRecoveryType {
    PASSWORD_RECOVERY,
    ACCOUNT_ACTIVATION,
    TWO_SV_RECOVERY,
    TWO_SV_HELP,
    AKYCE_HARD_STOP,
    AKYCE_SMALL_BUSINESS_HARD_STOP
}
