package app.factory.aggregate

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import app.device.DeviceInfo
import app.log.Logger2
import app.preferences.PreferenceStore
import app.push.PushRegistration
import app.scheduler.MainThreadScheduler
import app.scheduler.AppSchedulers
import app.ui2.ErrorDialogView
import app.ui2.ViewPresenter
import auth.oauth.OAuthStateManager
import auth.oauth.OAuthStateManager.UserCredentialInformation
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryChannel
import login.profile.password.PasswordUpdateRepository

open class RememberMeDeletionPresenter<T : ErrorDialogView>(
        private val deviceInfo: DeviceInfo, private val oAuthState: OAuthStateManager,
        private val profileUpdateService: PasswordUpdateRepository, private val storage: PreferenceStore) :
        ViewPresenter<T>() {

    /**
     * This flag stops repeat delete requests. sendRememberMeDelete sets it after each send, and
     * only unblockRememberMeDelete clears it.
     */
    private fun isRememberMeDeleteBlocked(): Boolean {
        return storage.getBoolean("BlockDeleteRememberMe")
    }

    /**
     * Remember Me
     * Send a Delete request for the current remember me id
     */
    fun deleteRememberMe() {
        // Sends nothing while the block flag is set.
        sendRememberMeDelete(oAuthState.rememberId)
    }

    @SuppressLint("CheckResult")
    fun sendRememberMeDelete(email: String?) {
        // After one send, later calls do nothing until the flag is cleared.
        if (!isRememberMeDeleteBlocked()) {
            val pushDevice = DeliveryChannel.PushDevice.PushDeviceBuilder()
                    .setId(deviceInfo.getDeviceId())
                    .setName(deviceInfo.getDeviceName())
                    .setModel(deviceInfo.getDeviceModel())
                    .build()
            val pushRegistration = PushRegistration.PushRegistrationBuilder()
                    .setRmeId(oAuthState.rememberId)
                    .setRmeId(email)
                    .setPushDevice(pushDevice)
                    .build()
            // The request runs on the IO scheduler. Its result is only logged on the main thread
            // and never reaches the view.
            profileUpdateService.deleteRememberMe(pushRegistration)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.ioScheduler)
                    .subscribe({ Logger2.info("Remember me deletion sent successfully") },
                            { Logger2.error("Remember me deletion not sent successfully") })

            // The flag is set right after subscribing, not on success, so a failed request still
            // blocks later sends.
            blockRememberMeDelete()
        }
    }

    /**
     * Removes a user: unblocks the delete, sends the remember me delete for the uuid's login id,
     * then clears the user's state
     *
     * @param uuid           the uuid for the remember me to be removed
     * @param profileHandler clears the data stored for the user
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun removeRememberMeAndProfile(uuid: String?, profileHandler: UserStateCleaner) {
        // 解除阻止，在发送删除命令
        unblockRememberMeDelete()
        // Unblocking first makes this send go out even if an earlier send set the flag. A null
        // uuid sends a null id.
        sendRememberMeDelete(uuid?.let { oAuthState.getEncryptedLoginIdForUuid(it) })
        // With a null uuid nothing is cleared here, but the current user is still removed below.
        profileHandler.clearUserState(uuid)
        oAuthState.removeCurrentUser()
    }

    protected fun blockRememberMeDelete() {
        storage.putBoolean("BlockDeleteRememberMe", true)
    }

    fun unblockRememberMeDelete() {
        storage.putBoolean("BlockDeleteRememberMe", false)
    }

    // ------------------------------------------------------------------------
    // Remember Me
    // ------------------------------------------------------------------------
    val oAuthEntries: List<UserCredentialInformation>
        get() = oAuthState.credentials ?: ArrayList()

    /**
     * some upgrade messages a user will only see periodically to avoid
     * spamming them for the same reason
     *
     * @return true if the soft upgrade should display, false otherwise
     */
    protected fun isSoftUpgradeDue(days: Int): Boolean {
        val lastUserSee = storage.getLong("SoftUpgradeDisplayed")
        // 86400000 ms is one day. For example, days = 7 needs at least 604,800,000 ms since the
        // last mark.
        return System.currentTimeMillis() - lastUserSee >= days * 86400000L
    }

    /**
     * Restarts the window that isSoftUpgradeDue measures.
     */
    protected fun markSoftUpgradeShown() {
        storage.putLong("SoftUpgradeDisplayed", System.currentTimeMillis())
    }
}
