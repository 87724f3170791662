/*
 * Turns biometric settings and sign-in actions into analytics events. Each call picks face-unlock
 * or fingerprint wording from BiometricsUtil.isFaceUnlockSupported, so event names follow the
 * current feature flag and device model rather than a value fixed at construction. Simple events
 * go out through track or trackPage in one call. Sign-in and error details build a chained event
 * that is only dispatched at send(). The device id from DeviceInfo is attached only to the sign-in
 * start event.
 */
package app.biometrics

import analytics.AnalyticsTracker
import app.device.DeviceInfo

class BiometricsAnalytics(
    private val analytics: AnalyticsTracker,
    private val biometricsUtil: BiometricsUtil,
    private val deviceInfo: DeviceInfo
) {
    fun trackDigitalAccessAgreement() {
        analytics.track(
            if (biometricsUtil.isFaceUnlockSupported())
                "more-privacysecurity-manage face unlock-digitalaccessagreement"
            else
                "more-privacysecurity-manage fingerprint-digitalaccessagreement")
    }

    fun trackEnableModal() {
        analytics.track(
            if (biometricsUtil.isFaceUnlockSupported())
                "more-privacysecurity-manage face unlock-modal-enable"
            else "more-privacysecurity-manage fingerprint-modal-enable")
    }

    /**
     * Page views carry a channel and a pipe-separated hierarchy alongside the dash-separated name,
     * for example more|privacysecurity|manage fingerprint on a device without face unlock.
     */
    fun trackManageScreen() {
        if (biometricsUtil.isFaceUnlockSupported()) {
            analytics.trackPage(
                name = "more-privacysecurity-manage face unlock",
                channel = "More",
                pageName = "more-privacysecurity-manage face unlock",
                hierarchy = "more|privacysecurity|manage face unlock"
            )
        } else analytics.trackPage(
            name = "more-privacysecurity-manage fingerprint",
            channel = "More",
            pageName = "more-privacysecurity-manage fingerprint",
            hierarchy = "more|privacysecurity|manage fingerprint"
        )
    }

    fun trackModalNotNow() {
        analytics.track(
            if (biometricsUtil.isFaceUnlockSupported())
                "more-privacysecurity-manage face unlock-modal-not now"
            else "more-privacysecurity-manage fingerprint-modal-not now"
        )
    }

    fun trackToggleOff() {
        analytics.track(
            if (biometricsUtil.isFaceUnlockSupported())
                "more-privacysecurity-manage face unlock-toggle off"
            else "more-privacysecurity-manage fingerprint-toggle off"
        )
    }

    fun trackToggleOn() {
        analytics.track(
            if (biometricsUtil.isFaceUnlockSupported())
                "more-privacysecurity-manage face unlock-toggle on"
            else "more-privacysecurity-manage fingerprint-toggle on"
        )
    }

    /**
     * Null and empty codes both become null, so nothing is tracked and the call returns null; a
     * code such as E12 yields the event generic-error-itrade sso E12-ok.
     */
    fun trackGenericError(errorCode: String?) =
        errorCode?.ifEmpty { null }?.let { code ->
            analytics.track("generic-error-itrade sso $code-ok")
        }

    fun trackSigninCancel() {
        analytics.track(
            if (biometricsUtil.isFaceUnlockSupported())
                "signin-cancel-face unlock"
            else "signin-cancel-fingerprint"
        )
    }

    /**
     * Unlike the other sign-in events, this one is built as a state with action, label and device
     * id, and it is only dispatched by the final send().
     */
    fun trackSigninStart() {
        if (biometricsUtil.isFaceUnlockSupported()) {
            analytics.state("signin-face unlock")
                .action("signin")
                .label("signin-face unlock")
                .device(deviceInfo.getDeviceId())
                .send()
        }
        else {
            analytics.state("signin-fingerprint")
                .action("signin")
                .label("signin-fingerprint").device(deviceInfo.getDeviceId()).send()
        }
    }

    fun trackSubmitPreNetwork() {
        analytics
            .track(
                if (biometricsUtil.isFaceUnlockSupported())
                    "signin submit-face unlock-prenetwork"
                else "signin submit-fingerprint-prenetwork")
    }

    /**
     * Sets event.login to the string true on the chained event before sending.
     */
    fun trackSubmitPostNetwork() {
        if (biometricsUtil.isFaceUnlockSupported())
            analytics
                .action("signin submit-face unlock-postnetwork")
                .action("signin submit-face unlock-postnetwork")
                .attribute("event.login", "true")
                .send()
        else analytics
            .action("signin submit-fingerprint-postnetwork")
            .action("signin submit-fingerprint-postnetwork")
            .attribute("event.login", "true")
            .send()
    }

    /**
     * This event names fingerprint whether or not face unlock is supported.
     */
    fun trackSigninFingerprintCode() {
        analytics
            .pageError("signin-fingerprint")
            .trackDeeplink("8311618")
            .send()
    }

    /**
     * Applies the same null and empty filtering as trackGenericError, but writes the code into the
     * state, label, detail and deeplink of one chained event.
     */
    fun trackGenericErrorDetails(errorCode: String?) =
        errorCode?.ifEmpty { null }?.let { code ->
            analytics
                .state("generic-error-itrade sso $code")
                .action("generic")
                .label("generic-error-itrade sso $code")
                .detail("generic-error-itrade sso $code")
                .trackDeeplink("generic|error|itrade sso $code")
                .send()
        }

    companion object
}
