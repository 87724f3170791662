/*
 * Reports sign-in screen analytics through AnalyticsTracker: button and unlock actions, two
 * password page errors, and a password page-state event tagged with the device id.
 */
package app.factory.service

import analytics.AnalyticsTracker
import app.device.DeviceInfo

class SignInAnalytics(private val analytics: AnalyticsTracker, private val deviceInfo: DeviceInfo) {

    fun trackActivateNow() {
        analytics.action("signin-activatenow").detail("signin-activatenow").send()
    }

    fun trackPasswordError() {
        // This method and trackPasswordErrorAlt differ only in the error code string they send.
        analytics.pageError("signin-password").errorCode("6910021").report()
    }

    fun trackPasswordErrorAlt() {
        analytics.pageError("signin-password").errorCode("6910144").report()
    }

    fun trackHelpIconClick() {
        analytics.action("signin-help icon cta").detail("signin-help icon cta").send()
    }

    fun trackSubmitPassword() {
        // This is the only method that uses DeviceInfo, and it reads the device id again on every
        // call.
        analytics.state("signin-password")
            .section("sigin")
            .pageName("signin-password")
            .deviceId(deviceInfo.getDeviceId()).track()
    }

    fun trackFaceUnlock() {
        analytics.action("signin-use-face unlock").detail("signin-use-face unlock").send()
    }

    fun trackFingerprintUnlock() {
        analytics.action("signin-use-fingerprint").detail("signin-use-fingerprint").send()
    }

    /**
     * Sends an action event, whereas trackSubmitPassword sends a page-state event for the same
     * screen.
     */
    fun trackSubmitPasswordPrenetwork() {
        analytics.action("signin submit-password-prenetwork").detail("signin submit-password-prenetwork").send()
    }
}
