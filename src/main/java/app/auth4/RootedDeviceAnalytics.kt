/*
 * Sends analytics for the rooted-device error screen. One call records the error being shown, and
 * the other records the press that continues to sign in.
 */
package app.auth4

import analytics.AnalyticsTracker

class RootedDeviceAnalytics (private val analytics: AnalyticsTracker) {
    companion object {
        private const val STATE_ERROR = "generic-error-rooted jailbroken device"
        private const val ACTION_BUTTON_PRESS = "generic-error-rooted jailbroken device-error cta-continue to sign in"
    }

    /**
     * State, category, error code parameter and deeplink are chained onto the tracker, and track()
     * ends the chain.
     */
    fun logRootedDeviceError() {
        analytics
            .state(STATE_ERROR)
            .action("generic")
            .category(STATE_ERROR)
            .param("ERROR_CODE", "generic-rooted jailbroken device")
            .trackDeeplink("generic|error|rooted jailbroken device")
            .track()
    }

    fun logRootedDeviceContinue() {
        analytics.action(ACTION_BUTTON_PRESS)
            .action(ACTION_BUTTON_PRESS)
            .send()
    }
}
