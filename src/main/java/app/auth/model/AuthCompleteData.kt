package app.auth.model

import privitor.TfaState

/**
 * What a completed sign-in leaves: the session the server created (its card, entitlements, tokens and
 * two-step state) and the identity claims of the secondary token. Cached whole once sign-in completes.
 */
data class AuthCompleteData(
    val sessionId: String?,
    val cardType: String?,
    val cardEntitlements: MutableList<String>,
    val obfuscatedId: String?,
    val encryptedId: String?,
    val mfaNonce: String?,
    val fuaActivated: Boolean?,
    val uuid: String?,
    val tokenCredentialId: String?,
    val priviTorTrustedToken: String?,
    val lightningToken: String?,
    val priviTorStatus: TfaState?,
    val fid: String?,
    val xAuthSid: String?,
    val isSmsOtpEnrolled: Boolean?,
    val homeOnboardingFlowKey: String?,
)
