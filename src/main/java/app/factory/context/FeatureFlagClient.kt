package app.factory.context

import android.app.Application
import android.content.Context
import app.session3.DefaultFeatureFlags
import app.session3.LaunchDarklyUserTracker
import com.launchdarkly.sdk.android.LDClient
import com.mivaria.nova.core.domain.ld.LaunchDarklyFallbackException
import app.log.Logger2

/**
 * Helper class for fetching LD's flag values from the SDK through a convenient and uniform way
 */
class FeatureFlagClient(
    context: Context,
    private val featureResolver: DefaultFeatureFlags
) {
    /**
     * This cast throws ClassCastException if applicationContext is not an Application.
     */
    private val launchDarklyProvider = LaunchDarklyUserTracker(context.applicationContext as Application)
    private val ldClient: LDClient = launchDarklyProvider.client

    /**
     * Readiness is taken from DefaultFeatureFlags.isDefaultEnabled. While it is false, no flag is
     * read from the client and every getter returns its fallback.
     */
    private fun isLaunchDarklyReady() = featureResolver.isDefaultEnabled

    /**
     * Returns the LaunchDarkly value of [flag] if LaunchDarkly is ready, if not logs a fallback
     * exception and returns the [fallback] value
     */
    fun getIntFlag(
        flag: String,
        fallback: Int,
    ): Int {
        return if (isLaunchDarklyReady()) {
            ldClient.intVariation(flag, fallback)
        } else {
            // This logs on every call. Nothing records that the fallback for this flag was already
            // reported.
            fallback.also {
                Logger2.e(LaunchDarklyFallbackException(flag))
            }
        }
    }

    /**
     * Returns the LaunchDarkly value of [flag] if LaunchDarkly is ready, if not logs a fallback
     * exception and returns the [fallback] value
     */
    fun getStringFlag(
        flag: String,
        fallback: String?,
    ): String? {
        return if (isLaunchDarklyReady()) {
            ldClient.stringVariation(flag, fallback)
        } else {
            fallback.also {
                Logger2.e(LaunchDarklyFallbackException(flag))
            }
        }
    }

    /**
     * Returns the LaunchDarkly value of [flag] if LaunchDarkly is ready, if not logs a fallback
     * exception and returns the [fallback] value
     */
    fun getBooleanFlag(
        flag: String,
        fallback: Boolean,
    ): Boolean {
        return if (isLaunchDarklyReady()) {
            ldClient.boolVariation(flag, fallback)
        } else {
            fallback.also {
                Logger2.e(LaunchDarklyFallbackException(flag))
            }
        }
    }

    /**
     * Shorthand for [getBooleanFlag]
     *
     * Note that it assumes [flag] fallback value is false
     *
     * The [fallback] value is NOT injected, you will only receive either false or the retrieved LD flag value
     */
    fun isFlagOn(flag: String): Boolean {
        // The fallback is fixed to false, so an unready client reads as off.
        return getBooleanFlag(flag, false)
    }

    companion object
}
