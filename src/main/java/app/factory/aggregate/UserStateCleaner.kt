/*
 * Clears the data kept for one user in several per-user stores, each keyed by the same uuid, and
 * removes the current user from the OAuth state. The whole call does nothing for a null uuid, so
 * no store is touched and no user is removed.
 */
package app.factory.aggregate

import app.bundle.OnboardingStorage
import app.contacts.support.nullToEmptyString
import app.movemoney.ImmBadgeStore
import app.galsavel.GalsaVelState
import app.twostep.TwoStepPushRepository
import accountmodel.BraraVioStorage
import auth.oauth.OAuthStateManager
import rdc.cheque.RdcFirstTimeInstructionState

/**
 * Clearer for a user profile
 * Removes the data related to one user
 *
 */
class UserStateCleaner(
        private val braraVioState: BraraVioStorage,
        private val immBadgeState: ImmBadgeStore,
        private val transfersOnboardingState: OnboardingStorage,
        private val rdcMobiFlowFirstTimeInstructionState: RdcFirstTimeInstructionState,
        private val galsaVelState: GalsaVelState,
        private val priviTorUtils: TwoStepPushRepository,
        private val oAuthState: OAuthStateManager) {

    fun clearUserState(uuid: String?) {
        if (uuid != null) {
            braraVioState.removeBraraVioInfo(uuid)
            // For this store, clearing the user's state means marking the badge as seen, unlike
            // the remove and reset calls around it.
            immBadgeState.markBadgeSeen(uuid)
            rdcMobiFlowFirstTimeInstructionState.resetFirstTimeInstruction(uuid)
            transfersOnboardingState.resetOnboardingSeen(uuid)

            // 为该用户重置双 step 状态
            priviTorUtils.resetPriviTorState(uuid)

            // 为该用户清除双 step 密钥
            val keyAlias = nullToEmptyString(oAuthState.getPriviTorKeyIdForUuid(uuid))
            // The key alias is read from the OAuth state before removeCurrentUser runs on the next
            // line, so keep the lookup ahead of the removal.
            priviTorUtils.clearEncryptedMasterKey(keyAlias)
            oAuthState.removeCurrentUser()
            galsaVelState.resetOnboardingSeen(uuid)
        }
    }
}
