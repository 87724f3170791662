/*
 * Reports app events and user properties to Firebase Analytics through one instance taken from the
 * context at construction. Each method maps straight onto one logEvent or setUserProperty call.
 * The device readings (TalkBack, font scale, density) are taken from the context at call time.
 */
package analytics

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's events in Firebase Analytics: app-to-app launches and returns, SDK errors, the
 * customer type, the launcher icon shown and the accessibility settings in use.
 */
class FirebaseEventLogger(private val context: Context) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logCustomerType(cardEntitlements: List<String>?) {
        // Entitlements are joined with commas, so ["A", "B"] becomes "A,B"; a null list passes
        // null, which clears the property in Firebase.
        firebaseAnalytics.setUserProperty("customer_type", cardEntitlements?.joinToString(","))
    }

    fun logSdkError(errorCode: String) {
        firebaseAnalytics.logEvent("sdk_error", bundleOf("error_code" to errorCode))
    }

    /**
     * Logs the same "sdk_error" event as the one-argument form, with the torch and auto-capture
     * flags added.
     */
    fun logSdkError(errorCode: String?, isTorchOn: Boolean?, isAutoCaptureOn: Boolean?) {
        firebaseAnalytics.logEvent(
            "sdk_error",
            bundleOf("error_code" to errorCode, "torch_on" to isTorchOn, "auto_capture_on" to isAutoCaptureOn)
        )
    }

    fun logTmxSdkError(details: android.os.Bundle) {
        firebaseAnalytics.logEvent("tmx_sdk_error", details)
    }

    fun logLaunch() {
        firebaseAnalytics.logEvent("app_to_app_launch", null)
    }

    fun logLaunchError(error: Throwable?) {
        // Only the error's simple class name is logged, not its message; a null error logs a null
        // value.
        firebaseAnalytics.logEvent("app_to_app_launch_error", bundleOf("error" to error?.javaClass?.simpleName))
    }

    fun logReturnFromScene(sceneAppVersion: String) {
        firebaseAnalytics.logEvent("app_to_app_return", bundleOf("app_version" to sceneAppVersion))
    }

    fun logSsoAuthorize() {
        firebaseAnalytics.logEvent("app_to_app_sso_authorize", null)
    }

    fun logSsoError(error: Throwable?) {
        firebaseAnalytics.logEvent("app_to_app_sso_error", bundleOf("error" to error?.javaClass?.simpleName))
    }

    fun logAppIconVariant(variant: String) {
        firebaseAnalytics.setUserProperty("app_icon_variant", variant)
    }

    fun logTalkbackState() {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // TalkBack is read as touch exploration being on, stored as "true" or "false".
        firebaseAnalytics.setUserProperty("talkback_enabled", accessibilityManager.isTouchExplorationEnabled.toString())
    }

    fun logFontSize() {
        // The scale as text, such as "1.3" for enlarged fonts.
        firebaseAnalytics.setUserProperty("font_scale", context.resources.configuration.fontScale.toString())
    }

    fun trackScreen(screenName: String?, index: Int) {
        firebaseAnalytics.logEvent("screen_view", bundleOf("screen_name" to screenName, "screen_index" to index))
    }

    fun setBiometricType(biometricType: String) {
        firebaseAnalytics.setUserProperty("biometric_type", biometricType)
    }

    fun logDisplaySize() {
        // The density as text, such as "420".
        firebaseAnalytics.setUserProperty("display_density_dpi", context.resources.configuration.densityDpi.toString())
    }
}
