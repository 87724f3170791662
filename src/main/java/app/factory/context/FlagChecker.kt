package app.factory.context

import android.app.Application
import android.content.Context
import app.session3.LaunchDarklyUserTracker
import com.launchdarkly.sdk.android.LDClient

/**
 * Checks LaunchDarkly flags directly through the SDK client
 */
class FlagChecker(context: Context) {
    /**
     * This calls the client directly, bypassing FeatureFlagClient's readiness check and fallback
     * logging.
     */
    private val ldClient: LDClient = LaunchDarklyUserTracker(context.applicationContext as Application).client

    /**
     * Check feature flag status and return based on the [launchDarklyKey]
     *
     * Caution: when there is no flag key, returns true
     */
    fun isEnabled(launchDarklyKey: String?): Boolean {
        // A null or empty key returns true without querying. This is the opposite default to
        // FeatureFlagClient.isFlagOn, which falls back to false.
        val key = if (launchDarklyKey.isNullOrEmpty()) {
            return true // No flag key configured
        } else {
            launchDarklyKey
        }

        // Default flag value is true
        return ldClient.boolVariation("android.$key", true)
    }
}
