/*
 * Distinguishes MFA setup from MFA reset, and @Keep preserves both constants.
 */
package com.mivaria.nova.navigator.params

import androidx.annotation.Keep

@Keep
enum class MfaSetupFlow {
    MFA_SETUP,
    MFA_RESET
}
