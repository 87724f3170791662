/*
 * Backs the usernames and cards screen by building list items from oAuthEntries, switching the
 * active user and removing users together with their per-user state. It extends
 * RememberMeDeletionPresenter, whose remember-me calls it uses, and reaches the screen through
 * runOnView. The item marked selected is oAuthState.uuid, or lastUserId when that is null, so
 * setLastUserId must be called before getUsernameItems to have any effect.
 */
package app.inject.profile

import app.device.DeviceInfo
import app.movemoney.ImmBadgeStore
import auth.oauth.OAuthStateManager
import app.preferences.PreferenceStore
import login.profile.password.PasswordUpdateRepository
import accountmodel.BraraVioStorage
import rdc.cheque.RdcFirstTimeInstructionState
import app.factory.aggregate.RememberMeDeletionPresenter
import app.galsavel.GalsaVelState
import app.contacts.support.nullToEmptyString
import app.bundle.OnboardingStorage
import app.twostep.TwoStepPushRepository

class UsernamesAndCardsPresenter(
    private val oAuthState: OAuthStateManager,
    private val analytics: UsernamesAndCardsAnalytics,
    profileService: PasswordUpdateRepository,
    deviceInfo: DeviceInfo,
    storage: PreferenceStore,
    private val braraVioState: BraraVioStorage,
    private val immBadgeState: ImmBadgeStore,
    private val transfersOnboardingState: OnboardingStorage,
    private val priviTorUtils: TwoStepPushRepository,
    private val rdcMobiFlowFirstTimeInstructionState: RdcFirstTimeInstructionState,
    private val galsaVelState: GalsaVelState
) : RememberMeDeletionPresenter<UsernamesAndCardsView>(deviceInfo, oAuthState, profileService, storage) {
    
    private var lastUserId: String? = null
    
    fun switchUser(user: String) {
        // Remember-me is deleted only when switching to a different user. Choosing the current
        // uuid still calls selectUser and onUserSwitched.
        if (user != oAuthState.uuid) {
            deleteRememberMe()
        }
        oAuthState.selectUser(user)
        runOnView {
            view.onUserSwitched()
        }
    }
    
    fun setLastUserId(userId: String?) {
        this.lastUserId = userId
    }
    
    fun onSignInWithAnotherCard() {
        analytics.trackSignInWithAnotherCard()
    }
    
    fun onUsernamesAndCardsShown() {
        analytics.trackUsernamesAndCardsShown()
    }
    
    fun onUsersDeleted(selectedUsers: List<String>) {
        selectedUsers.forEach { uuid ->
            unblockRememberMeDelete()
            // unblockRememberMeDelete runs before every send, once for each deleted uuid.
            sendRememberMeDelete(oAuthState.getEncryptedLoginIdForUuid(uuid))
            
            // Clean up other user-specific data
            val selectedUserId = braraVioState.getDefaultId()
            braraVioState.removeBraraVioInfo(uuid)
            immBadgeState.markBadgeSeen(uuid)
            rdcMobiFlowFirstTimeInstructionState.resetFirstTimeInstruction(uuid)
            transfersOnboardingState.resetOnboardingSeen(uuid)
            priviTorUtils.resetPriviTorState(uuid)
            priviTorUtils.clearEncryptedMasterKey(
                oAuthState.getPriviTorKeyIdForUuid(uuid).nullToEmptyString()
            )
            galsaVelState.resetOnboardingSeen(uuid)

            // Compares against the default id read from braraVioState before this user's data was
            // removed, not against oAuthState.uuid. A match tells the view that the current user
            // is gone.
            if (uuid == selectedUserId) {
                runOnView {
                    view.onCurrentUserRemoved()
                }
            }
        }
        // Users leave oAuthState only after every per-user cleanup has run.
        oAuthState.removeUsers(selectedUsers)
    }
    
    /**
     * Get username items for display
     */
    fun getUsernameItems(): MutableList<UsernameItem> {
        val selectedUserId = oAuthState.uuid ?: lastUserId
        // One item per entry, in oAuthEntries order. If both oAuthState.uuid and lastUserId are
        // null, no item is selected.
        return oAuthEntries.map { usernameState ->
            UsernameItem(
                usernamesAndCards = UsernamesAndCardsDataModel(
                    username = usernameState.obfuscatedLoginId,
                    lastSignedIn = usernameState.lastLogin,
                    uuid = usernameState.uuid,
                    isSelected = usernameState.uuid == selectedUserId
                )
            )
        }.toMutableList()
    }
}
