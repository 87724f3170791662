/*
 * Reads the auth flags as nullable Booleans and exposes five of them as plain Booleans with
 * defaults, so a flag missing from the JSON still has a value.
 */
package app.clientstatus

import com.google.gson.annotations.SerializedName

/**
 * Defines flags from the client status response.
 */
class FeatureFlags constructor(
    @SerializedName("login_enabled")
    private var isLoginEnabled: Boolean? = null,

    @SerializedName("biometric_login_enabled")
    private var isBiometricLoginEnabled: Boolean? = null,

    @SerializedName("biometric_setup_enabled")
    private var isBiometricSetupEnabled: Boolean? = null,

    @SerializedName("biometric_removal_enabled")
    private var isBiometricRemovalEnabled: Boolean? = null,

    @SerializedName("mfa_reset_enabled")
    private var isMfaResetEnabled: Boolean? = null,

    @SerializedName("alert_intercept_enabled")
    private var isAlertInterceptEnabled: Boolean? = null,

    @SerializedName("onboarding_flow_enabled")
    private var isOnboardingFlowEnabled: Boolean? = null
) {
    /**
     * An absent flag counts as enabled for login, biometric login, biometric setup and onboarding;
     * of these five getters, only biometric removal defaults to disabled.
     */
    val loginEnabled: Boolean get() = isLoginEnabled ?: true
    val biometricLoginEnabled: Boolean get() = isBiometricLoginEnabled ?: true
    val biometricSetupEnabled: Boolean get() = isBiometricSetupEnabled ?: true
    val biometricRemovalEnabled: Boolean get() = isBiometricRemovalEnabled ?: false
    val onboardingFlowEnabled: Boolean get() = isOnboardingFlowEnabled ?: true

    /** The security menu's biometrics row (SecurityMenuBuilder) shows while biometric set-up is enabled. */
    fun canViewSecuritySettings(): Boolean = biometricSetupEnabled

    /**
     * Empty companion object; Kotlin lets extensions be declared on it as FeatureFlags.Companion.
     */
    companion object
}
