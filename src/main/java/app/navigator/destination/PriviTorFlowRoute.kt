/*
 * Enumerates the navigation actions of the sign-in flow. Each entry binds a graph action ID to a
 * destination ID, a root flag and optional preset directions, and the three overrides return these
 * unchanged. getTransition is not overridden, so every entry uses the interface's FADE. Several
 * entries share one action and destination, and their preset directions are all that tells them
 * apart: the web recovery routes all go through actionToWebFlow to destWebLoginRecovery and differ
 * only in the LoginRecoveryType they carry.
 */
package app.navigator.destination

import androidx.navigation.NavDirections
import app.mfa.AuthDirections
import app.mfa.R
import app.mfa.SubsequentNavDirections
import com.mivaria.nova.navigator.params.LoginRecoveryType

/**
 * The parameters default to non-root, no directions and destination 0, but every entry passes all
 * four arguments explicitly.
 */
enum class PriviTorFlowRoute(
    override val actionId: Int,
    private val root: Boolean = false,
    private val defaultDirections: NavDirections? = null,
    private val destinationId: Int = 0
) : PriviTorFlowAction {
    /**
     * PRE-AUTH
     */
    ONBOARDING_INTERCEPT_TO_FLOW(
        R.id.action_to_flow,
        true,
        null,
        R.id.destOnboardingIntercept
    ),
    /**
     * This is a non-root route, unlike most pre-auth entries.
     */
    FALLBACK_WEB_VIEW(
        R.id.actionToFallbackFaq,
        false,
        null,
        R.id.destFallbackWebFaq
    ),
    /**
     * The action named actionToEntryState leads to the general full-page error destination, not to
     * a modal.
     */
    GENERAL_PRE_AUTH_ERROR(
        R.id.actionToEntryState,
        false,
        null,
        R.id.destGeneralPreAuthFullPageError
    ),
    GENERAL_LOCKOUT(
        R.id.actionToLockOut,
        true,
        null,
        R.id.destLockOut
    ),
    ACCESS_AGREEMENT(
        R.id.actionToAgreement,
        true,
        null,
        R.id.destAgreement
    ),
    APP_UPGRADE_INTERCEPT(
        R.id.action_to_appupgrade,
        true,
        null,
        R.id.destAppUpgrade
    ),
    APP_UPGRADE_SOFT_INTERCEPT(
        R.id.action_to_softupgrade,
        true,
        null,
        R.id.destSoftUpgrade
    ),
    PASSWORD(
        R.id.action_to_password,
        true,
        null,
        R.id.destPassword
    ),
    PASSWORD_RECOVERY(
        R.id.action_to_passwordRecovery,
        true,
        null,
        R.id.passwordRecoveryIntercept
    ),
    PASSWORD_RESET_NOTICE(
        R.id.action_to_passwordResetNotice,
        true,
        null,
        R.id.destPasswordResetNotice
    ),
    DEVICE_NOTIFICATION(
        R.id.actionToDeviceNotification,
        true,
        null,
        R.id.destDeviceNotification
    ),
    /**
     * This entry and DEVICE_NOTIFICATION_TIPS are non-root, whereas DEVICE_NOTIFICATION itself is
     * a root.
     */
    DEVICE_NOTIFICATION_REASON(
        R.id.actionToDeviceNotificationReason,
        false,
        null,
        R.id.destDeviceNotificationReason
    ),
    DEVICE_NOTIFICATION_TIPS(
        R.id.actionToDeviceNotificationTips,
        false,
        null,
        R.id.destDeviceNotificationTips
    ),
    MANAGE_USERNAMES(
        R.id.action_to_manage_usernames,
        false,
        null,
        R.id.destManageUsernames
    ),
    USERNAME(
        R.id.action_to_username,
        true,
        null,
        R.id.destUsername
    ),
    WALLET_ROOT_WARNING(
        R.id.actionToRootWarning,
        true,
        null,
        R.id.destWalletRootWarning
    ),
    ROOT_WARNING(
        R.id.actionToRootedWarning,
        true,
        null,
        R.id.destRootedWarning
    ),
    /**
     * This entry has the same action, directions (PASSWORD_RECOVERY type) and destination as
     * PASSWORD_RECOVERY_WEB, so only the enum constant differs.
     */
    AKYCE_HARD_STOP_WEB(
        R.id.actionToWebFlow,
        false,
        AuthDirections.toLoginRecovery(LoginRecoveryType.PASSWORD_RECOVERY),
        R.id.destWebLoginRecovery
    ),
    AKYCE_HARD_STOP(
        R.id.actionToAKYCEHardStop,
        true,
        null,
        R.id.destAKYCEHardStop
    ),
    DCV(
        R.id.action_to_DCV,
        true,
        null,
        R.id.destAgeAttestation
    ),
    /**
     * This entry reaches the same destAgreement screen as ACCESS_AGREEMENT, but through its own
     * action.
     */
    PROSPECT_CUSTOMER(
        R.id.action_to_prospectCustomer,
        true,
        null,
        R.id.destAgreement
    ),
    SIGN_IN_CONFIRMED(
        R.id.action_to_signInConfirmed,
        true,
        null,
        R.id.destSignInConfirmed
    ),
    SIGN_IN_PREFERENCE(
        R.id.action_to_signInPreference,
        true,
        null,
        R.id.destSignInPreference
    ),
    REMEMBER_ME(
        R.id.action_to_rememberme,
        true,
        null,
        R.id.destRememberme
    ),

    /**
     * Card and CVV Routes
     */
    NEW_CARD(
        R.id.action_to_newCard,
        true,
        null,
        R.id.destNewCard
    ),
    NEW_CARD_SUCCESS(
        R.id.action_to_newCardSuccess,
        true,
        null,
        R.id.destNewCardSuccess
    ),
    /**
     * CVV is the only non-root entry among the card and CVV routes.
     */
    CVV(
        R.id.action_to_cvv,
        false,
        null,
        R.id.destCvv
    ),
    CVV_SUCCESS(
        R.id.action_to_cvvSuccess,
        true,
        null,
        R.id.destCvvSuccess
    ),
    CVV_EXPIRED(
        R.id.action_to_cvvExpired,
        true,
        null,
        R.id.destCvvExpired
    ),

    /**
     * MFA Routes
     */
    MFA(
        R.id.actionSmartLogin,
        true,
        null,
        R.id.destMfa
    ),
    MFA_LANDING(
        R.id.actionMFALanding,
        true,
        null,
        R.id.destMFALanding
    ),
    MFA_SELECTION(
        R.id.actionMfaTwoFactorSelection,
        true,
        null,
        R.id.destMfaTwoFactorSelection
    ),
    MFA_ANSWERS(
        R.id.actionMfaAnswers,
        true,
        null,
        R.id.destMfaAnswers
    ),
    MFA_REVIEW(
        R.id.actionMfaReview,
        true,
        null,
        R.id.destMfaReview
    ),
    /**
     * This entry carries PASSWORD_RECOVERY as its recovery type through the shared web flow
     * action.
     */
    PASSWORD_RECOVERY_WEB(
        R.id.actionToWebFlow,
        false,
        AuthDirections.toLoginRecovery(LoginRecoveryType.PASSWORD_RECOVERY),
        R.id.destWebLoginRecovery
    ),
    /**
     * This entry carries ACCOUNT_ACTIVATION through the same action and destination as the other
     * web recovery routes.
     */
    ACCOUNT_ACTIVATION(
        R.id.actionToWebFlow,
        false,
        AuthDirections.toLoginRecovery(LoginRecoveryType.ACCOUNT_ACTIVATION),
        R.id.destWebLoginRecovery
    ),
    /**
     * This entry carries TWO_SV_RECOVERY through the same web flow action.
     */
    TWO_SV_RECOVERY(
        R.id.actionToWebFlow,
        false,
        AuthDirections.toLoginRecovery(LoginRecoveryType.TWO_SV_RECOVERY),
        R.id.destWebLoginRecovery
    ),

    /**
     * 2SV Routes
     */
    TWO_SV_INTERCEPT(
        R.id.actionToPriviTorIntercept,
        true,
        null,
        R.id.destPriviTorIntercept
    ),
    /**
     * This entry and TWO_SV_VERIFICATION_PN are the non-root 2SV routes; the intercept and the
     * full-page error are roots.
     */
    TWO_SV_SCREEN_LOCK_INTERCEPT(
        R.id.actionToPriviTorDeviceUnsecuredIntercept,
        false,
        null,
        R.id.destPriviTorDeviceUnsecuredIntercept
    ),
    TWO_SV_VERIFICATION_PN(
        R.id.action_to_two_sv_verification,
        false,
        null,
        R.id.destPriviTorVerification
    ),
    TWO_SV_FULL_PAGE_ERROR(
        R.id.actionToPriviTorFullPageError,
        true,
        null,
        R.id.destPriviTorFullPageError
    ),

    /**
     * Post-auth to Log In (Subsequent)
     */
    SUBSEQUENT(
        R.id.actionPostAuthLogin,
        true,
        null,
        R.id.destSubsequent
    ),
    /**
     * Same action and destination as SUBSEQUENT, but not a root and carries directions with
     * isSignInWithNewUser = true.
     */
    SUBSEQUENT_NEW_USER(
        R.id.actionPostAuthLogin,
        false,
        SubsequentNavDirections.toSubsequent(isSignInWithNewUser = true),
        R.id.destSubsequent
    )
    /**
     * The semicolon ends the entry list so that the member overrides can follow.
     */
    ;

    /**
     * This returns the preset directions, which are non-null only for the four web recovery routes
     * and SUBSEQUENT_NEW_USER.
     */
    override fun getDirections(): NavDirections? = defaultDirections

    /**
     * This is true for the entries built with the root argument set, false for the rest.
     */
    override fun isRoot(): Boolean = root

    /**
     * This returns the graph destination; shared destinations such as destWebLoginRecovery map
     * several entries to one screen.
     */
    override fun getDestinationId(): Int = destinationId
}
