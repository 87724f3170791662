/*
 * Names the pre-login activity as a navigation target and holds ready-made extras bundles for its
 * flows and re-login cases. Callers pass one as the extras of navigate, which starts the activity
 * with SINGLE_TOP and CLEAR_TOP.
 */
package app.navigation

import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Destinations pre-authentication
 */
object PreAuthDestination : Destination {

    override val activityClassName: String = "com.mivaria.nova.loginV2.PreAuthActivity"
    override fun getFlags(): Int = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

    /**
     * The flow is stored as the enum ordinal, so reordering PreAuthFlow changes which flow a
     * stored number means.
     */
    val resetPasswordArgs = bundleOf("flow" to PreAuthFlow.RESET_PASSWORD.ordinal)

    val challengeFlowArgs = bundleOf("flow" to PreAuthFlow.CHALLENGE_FLOW.ordinal)

    // Re-login Args
    val reLoginArgs = bundleOf("RE_LOGIN" to true)
    val reLoginActivationArgs = bundleOf("RE_LOGIN" to true, "ACTIVATION_SUCCESS" to true)
    val reLoginOnlyArgs = bundleOf("RE_LOGIN" to true)
    val reLoginFingerprintHideArgs = bundleOf("RE_LOGIN" to true, "SIGNOUT_FINGERPRINT_HIDE" to true)
    val reLoginTimedOutArgs = bundleOf("RE_LOGIN" to true, "TIMED_OUT" to true)

    enum class PreAuthFlow {
        ACCOUNT_SUMMARY,
        WALLET,
        MANAGE_FINGERPRINTS,
        QUICK_BALANCE,
        CHALLENGE_FLOW,
        RESET_PASSWORD
    }
}
