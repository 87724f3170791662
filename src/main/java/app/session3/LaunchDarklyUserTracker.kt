/*
 * Builds a LaunchDarkly user from device, carrier, locale and app details and identifies it to a
 * lazily created LDClient to refresh flag values. The client is created on the first access to
 * client, sendUser or updateUserFid; init itself builds a user, so each first call reads device
 * state twice. Errors from identify or flush are logged, not thrown.
 */
package app.session3

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.context.ThemeResolver
import app.context.createLazyResolver
import app.core.applicationCoreComponent
import app.log.Logger2
import app.util.sanitizeCarrierName
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class LaunchDarklyUserTracker(private val application: Application) {
    companion object {
        private const val KEY_LAST_USER_FID = "lastUserFID"
    }

    private val settingsStore = application.applicationCoreComponent.debugSettings

    private val locale = Locale.getDefault()

    private val analyticsConfig = application.applicationCoreComponent.deviceInfo

    private val pilotFlagsProvider = application.applicationCoreComponent.sessionRepository

    private val userStore = application.applicationCoreComponent.clock

    private val preferences = application.applicationCoreComponent.featureFlags

    private val ldClient: LDClient by lazy {
        val config: LDConfig =
            LDConfig.Builder()
                .mobileKey("mob-00000000-0000-0000-0000-000000000000")
                .build()

        // The trailing 0 is the start-wait time in seconds, so init returns without waiting for
        // flags to load.
        LDClient.init(application, config, buildUser(), 0)
    }

    private val deviceInfo: Lazy<ThemeResolver> =
        application.applicationContext.createLazyResolver()

    private fun getDeviceInfo(): ThemeResolver = this.deviceInfo.value

    private fun buildUser(): LDUser {
        val telManager =
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierName: String = telManager.networkOperatorName.sanitizeCarrierName().orEmpty()
        val carrierCode = telManager.networkOperator
        // An empty fid makes the user anonymous and keys it by device id: userFid "" gives key
        // getDeviceId() and anonymous true, while "F1" gives key "F1" and anonymous false.
        val isDeviceId = userStore.userFid.isEmpty()
        val userFID = userStore.userFid

        // Use deviceId as key when fid not available.
        val userBuilder =
            LDUser.Builder(if (userFID.isEmpty()) settingsStore.getDeviceId() else userFID)
                .custom("deviceLocale", locale.toString())
                .custom("appId", application.packageName)
                .custom("appVersion", settingsStore.getAppVersion())
                .privateCustom("carrierCode", carrierCode)
                .privateCustom("carrierName", carrierName)
                .custom("osVersion", settingsStore.getOsVersion())
                .custom("deviceManufacturer", Build.MANUFACTURER)
                .custom("deviceModelName", Build.MODEL)
                .custom("platform", "Android")
                .custom("2svbeta", analyticsConfig.isPriviTorBetaEnabled())
                .custom("isDeviceSecured", isDeviceSecured())
                .custom("darkMode", getDeviceInfo().isDarkModeEnabled())

        // deviceFID is sent on every user, even when the key is already the device id.
        userBuilder.custom("deviceFID", settingsStore.getDeviceId())
        userBuilder.anonymous(isDeviceId)

        // Add pilot flags if any are enabled
        val pilotFlags = pilotFlagsProvider.getEnabledPilotFlags()
        // isNotBlank skips empty and whitespace-only strings, so no pilotFlags attribute is set
        // when none are enabled.
        if (pilotFlags.isNotBlank()) {
            userBuilder.custom("pilotFlags", pilotFlags)
        }

        return userBuilder.build()
    }

    fun sendUser() {
        // get blocks the calling thread for up to four seconds; a timeout or failed identify
        // throws into the catch and also skips flush.
        try {
            // trigger flags from launchDarkly
            ldClient.identify(buildUser())
                ?.get(4, TimeUnit.SECONDS)
            ldClient.flush()
        } catch (throwable: Throwable) {
            Logger2.e(throwable)
        }
    }

    internal val client: LDClient
        get() = this.ldClient

    /**
     * isDeviceSecure reports whether the device is secured with a PIN, pattern or password.
     */
    internal fun isDeviceSecured(): Boolean {
        val km = application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return km.isDeviceSecure
    }

    internal fun updateUserFid(userFID: String) {
        val lastKnownFid =
            preferences.getString(KEY_LAST_USER_FID)
        // trigger flags from launchDark when fid is available and different from the last known one
        if (userFID.isNotBlank() && userFID != lastKnownFid) {
            // Saved before identify so buildUser keys the user by the new fid; it stays saved even
            // if identify then fails.
            userStore.userFid = userFID
            try {
                ldClient.identify(buildUser())
                    ?.get(4, TimeUnit.SECONDS)
                ldClient.flush()
                // Written only after identify and flush succeed, so a failed attempt leaves the
                // old value and a later call with the same fid tries again.
                preferences.putString(KEY_LAST_USER_FID, userFID)
            } catch (throwable: Throwable) {
                Logger2.e(throwable)
            }
        }
    }
}
