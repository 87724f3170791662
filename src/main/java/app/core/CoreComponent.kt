/*
 * Declares the app-wide dependencies a component exposes as read-only properties, plus a Factory
 * that builds one from an Android Context. Callers pick a dependency by its declared type rather
 * than its property name: for example, featureFlags yields a PreferenceStore and featureResolver
 * yields a FeatureFlags.
 */
package app.core

import android.content.Context
import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import app.base64.Base64Codec
import app.config3.FeatureFlags
import app.device.DeviceInfo
import app.environment.EnvironmentUrls
import app.errors6.ErrorDictionary
import app.factory.context.FlagUserSession
import app.network4.PilotFlagsManager
import app.preferences.PreferenceStore
import app.providers.TwoStepVerificationSettings
import app.security.keystore.KeyStoreManager
import app.storage.JsonCache
import app.util.ContextColorProvider
import app.util.ResourceStringProvider
import auth.oauth.OAuthStateManager
import okhttp3.OkHttpClient

/**
 * Provides app-wide dependencies.
 */
interface CoreComponent {
    /**
     * Context the Factory was given, which the other dependencies can be built from.
     */
    val context: Context

    /**
     * The OkHttpClient that NetworkModule.createOkHttpClient assembles, with its interceptors and
     * timeouts.
     */
    val httpClient: OkHttpClient
    val pilotFlags: ErrorDictionary
    val storageProvider: JsonCache
    val repository: Base64Codec
    val serviceConnection: KeyStoreManager
    val secureStorage: ResourceStringProvider
    val featureResolver: FeatureFlags
    val featureFlags: PreferenceStore
    val launchDarklyClient: FlagUserSession
    val localStorage: EnvironmentUrls
    val tokenStore: ContextColorProvider
    val clock: OAuthStateManager
    val sessionRepository: PilotFlagsManager
    val appConfig: FirebaseEventLogger
    val configSource: AnalyticsTracker
    val deviceInfo: TwoStepVerificationSettings
    val debugSettings: DeviceInfo

    /**
     * Each create call is documented to return a new component, so callers that need one shared
     * instance must keep the result, as CoreProvider does.
     */
    interface Factory {
        /**
         * Return a new instance of a CoreComponent
         */
        fun create(context: Context): CoreComponent
    }
}
