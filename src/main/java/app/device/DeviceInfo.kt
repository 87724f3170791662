/*
 * Collects device, OS, app and notification details and formats them for requests and support.
 * buildDeviceInfo packs them into a JSON parameter string, while getAppHeader and getDeviceHeader
 * produce bracketed lists of strings. A persistent device ID is kept in the PreferenceStore under
 * DEVICE_UUID_KEY. getDeviceId creates that ID on first use, and saveDeviceId writes an ID under a
 * key the caller supplies. Both cut over-long IDs to 35 characters and log DeviceIdLengthExceeds.
 * Notification state is read through one lazily created NotificationManager.
 */
package app.device

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.log.Logger2
import app.network4.ParamsBuilder
import app.resources.AppResources
import app.preferences.PreferenceStore
import app.util.currentLanguage
import app.util.sanitizeCarrierName
import app.util.toInt
import auth.oauth.OAuthStateManager
import com.mivaria.nova.core.domain.device.DeviceIdLengthExceeds
import java.util.Locale
import java.util.UUID

/**
 * DeviceInfo is a class that has device info properties and features related info.
 * This includes:
 * - OS version
 * - App Version
 */
class DeviceInfo(
    private val storage: PreferenceStore,
    private val context: Context,
    private val oAuthState: OAuthStateManager
) {

    /**
     * Resolved on first access and then reused by isNotificationsEnabled and
     * getNotificationPauseStatus.
     */
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * FID prefers the OAuth user FID and falls back to getDeviceId only when that FID is empty, so
     * this call may generate and store a new device ID as a side effect.
     */
    fun buildDeviceInfo(): String {
        val appId = context.packageName
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // secureDevice becomes "TRUE" or "FALSE". Locale.ROOT keeps the upper-casing independent
        // of the device language.
        return ParamsBuilder()
            .addParam("osVersion", getOsVersion())
            .addParam("deviceLocale", Locale.getDefault().language)
            .addParam(
                "carrierName",
                telephonyManager.networkOperatorName.sanitizeCarrierName()
            )
            .addParam("carrierCode", telephonyManager.networkOperator)
            .addParam("deviceName", getDeviceModel())
            .addParam("appVersion", getAppVersion())
            .addParam("appId", appId)
            .addParam("FID", oAuthState.userFid.ifEmpty { getDeviceId() })
            .addParam(
                "buildType", "release"
            )
            .addParam("notificationStatus", getNotificationStatus())
            .addParam(
                "secureDevice",
                keyguardManager.isDeviceSecure.toString().uppercase(Locale.ROOT)
            )
            .toJson()
    }

    /**
     * Get a device's unique device ID, generating and storing a new one when
     * none is stored or the stored one is too long.
     */
    fun getDeviceId(): String {
        var deviceId = storage.getString(DEVICE_UUID_KEY)
        // A stored ID is replaced when it is empty or longer than the 36 characters of a
        // hyphenated UUID string. An ID of 36 characters or fewer is returned unchanged.
        if (deviceId.isEmpty() || deviceId.length > UUID_LENGTH) {
            deviceId = UUID.randomUUID().toString()
            if (deviceId.length > UUID_LENGTH) {
                // Keeps the first 35 characters, one fewer than UUID_LENGTH.
                deviceId = deviceId.substring(0, 35)
                Logger2.logError(
                    DeviceIdLengthExceeds("${getDeviceModel()} : ${getOsVersion()}")
                )
            }
            // Persisted so that later calls, including those from buildDeviceInfo, return the same
            // ID.
            storage.putString(DEVICE_UUID_KEY, deviceId)
        }
        return deviceId
    }

    /**
     * Get a stored value.
     */
    fun getStoredValue(key: String): String {
        val value = storage.getString(key)

        // Values longer than 36 characters are reported as empty, so callers cannot tell them
        // apart from a missing value.
        return if (value.length > UUID_LENGTH) {
            ""
        } else {
            value
        }
    }

    /**
     * Get a device's OS version.
     */
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Get the application's version.
     */
    fun getAppVersion(): String = "2305.0.0"

    /**
     * Produces a bracketed list of quoted key=value strings, for example
     * ["appVersion=2305.0.0-release","appId=<package name>"]. The version is written literally
     * here and is not taken from getAppVersion.
     */
    fun getAppHeader(): String =
        "[\"appVersion=2305.0.0-release\",\"appId=${context.packageName}\"]"

    /**
     * Uses the same bracketed format as getAppHeader, with five entries. deviceLocale here comes
     * from currentLanguage, whereas buildDeviceInfo uses Locale.getDefault().language.
     */
    fun getDeviceHeader(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val platform = PLATFORM_ANDROID
        val osVersion = getOsVersion()
        val locale = Locale.getDefault()
        val language = locale.currentLanguage()

        return "[" +
            "\"manufacturer=$manufacturer\"," +
            "\"model=$model\"," +
            "\"platform=$platform\"," +
            "\"osVersion=$osVersion\"," +
            "\"deviceLocale=$language\"" +
            "]"
    }

    /**
     * Get a device's name.
     */
    fun getDeviceName(): String = context.getDeviceName()

    /**
     * Get a device's model.
     */
    fun getDeviceModel(): String = Build.MODEL

    fun isNotificationsEnabled(): Boolean =
        notificationManager.areNotificationsEnabled()

    // returns the human readable information of the app and device during the support request flow.
    fun buildSupportMessage(): String =
        ParamsBuilder()
            .addValue(context.getString(AppResources.supportIntro))
            .addValue(context.getString(AppResources.supportSubject))
            .addValue(context.getString(AppResources.supportDeviceId, getDeviceId()))
            .addValue(context.getString(AppResources.supportModel, Build.MODEL))
            .addValue(
                context.getString(
                    AppResources.supportManufacturer,
                    Build.MANUFACTURER
                )
            )
            .toJson()

    /**
     * Fills the appVersionInfo string resource with the app version, the model and the OS version,
     * in that order.
     */
    fun getAppVersionInfo(): String =
        context.getString(
            AppResources.appVersionInfo, getAppVersion(), getDeviceModel(), getOsVersion()
        )

    /**
     * Save a device's UUID.
     */
    fun saveDeviceId(key: String, deviceId: String) {
        // run yields either the trimmed or the original string, and the trailing also writes that
        // result under key.
        deviceId.run {
            // For example, a 40-character ID is stored as its first 35 characters and an error is
            // logged. IDs of 36 characters or fewer are stored as given.
            if (length > UUID_LENGTH) {
                substring(0, 35).also {
                    Logger2.logError(
                        DeviceIdLengthExceeds("${getDeviceModel()} : ${getOsVersion()}")
                    )
                }
            } else {
                this
            }
        }.also { newUniqueId: String -> storage.putString(key, newUniqueId) }
    }

    /**
     * The paused state exists only from Android Q (API 29); earlier versions report 0.
     */
    private fun getNotificationPauseStatus(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notificationManager.areNotificationsPaused().toInt()
        } else {
            0
        }

    /**
     * The leading empty string makes + concatenate the two Ints rather than add them, giving the
     * pause value followed by the enabled value. For example, 0 and 1 give "01", not 1.
     */
    private fun getNotificationStatus(): String =
        "" +
                getNotificationPauseStatus() +
                isNotificationsEnabled().toInt()

    companion object {
        const val DEVICE_UUID_KEY = "deviceUuid"
        // Length of a standard UUID string: 32 hex digits plus 4 hyphens.
        private const val UUID_LENGTH = 36
        private const val PLATFORM_ANDROID = "android"
    }
}
