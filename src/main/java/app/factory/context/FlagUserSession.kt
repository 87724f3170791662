package app.factory.context

import android.app.Application
import android.content.Context
import app.session3.LaunchDarklyUserTracker

/**
 * Manages user sessions in LaunchDarkly
 */
class FlagUserSession(context: Context) {
    /**
     * This builds its own LaunchDarklyUserTracker. The cast throws if applicationContext is not an
     * Application.
     */
    private val launchDarklyProvider = LaunchDarklyUserTracker(context.applicationContext as Application)

    fun reset() {
        launchDarklyProvider.sendUser()
    }

    /**
     * Identify user in Launchdarkly user session
     */
    fun identify(userFID: String) {
        launchDarklyProvider.updateUserFid(userFID)
    }
}
