/*
 * Supplies some core dependencies: one shared JsonCache, environment URLs read through
 * ConfigNotificationHelper, a FeatureFlags implementation chosen by a developer preference, and
 * the encrypted preference store exposed as PreferenceStore.
 */
package app.core

import android.content.Context
import app.environment.ConfigNotificationHelper
import app.environment.EnvironmentUrls
import app.factory.context.FeatureFlagClient
import app.factory.context.LaunchDarklyFlags
import app.config3.FeatureFlags
import app.preferences.PreferenceStore
import app.session3.DefaultFeatureFlags
import app.storage.EncryptedSharedPreferencesStorage
import app.storage.JsonCache
import app.ui.util.isDevPrefEnabled

class CoreModule {

    /**
     * JsonCache here is a single held value, so storageProvider returns the same cache on every
     * call.
     */
    private val jsonCache: JsonCache = JsonCache

    val storageProvider: JsonCache
        get() = jsonCache

    fun provideLocalStorage(context: Context): EnvironmentUrls =
            ConfigNotificationHelper(context).urlProvider

    /**
     * With the developer preference off, flags come from LaunchDarklyFlags built from the client
     * and the defaults; with it on, the defaults are returned directly and the LaunchDarkly client
     * is not used.
     */
    fun provideFeatureResolver(
            launchDarkly: FeatureFlagClient,
            featureResolver: DefaultFeatureFlags,
            context: Context
    ): FeatureFlags = if (!context.isDevPrefEnabled()) {
        LaunchDarklyFlags(launchDarkly, featureResolver)
    } else {
        featureResolver
    }

    /**
     * Exposes the encrypted storage under the PreferenceStore interface without wrapping it.
     */
    fun providePreferencesStorage(
            sharedPreferencesStorage: EncryptedSharedPreferencesStorage
    ): PreferenceStore = sharedPreferencesStorage
}
