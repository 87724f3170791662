/*
 * Turns sign-in, signup, upgrade and two-step verification events into calls on the injected
 * AnalyticsTracker. Screen events build a state(...) chain with channel and page name, sometimes
 * with error code and hierarchy, and then call send(). User actions use action(...) with put
 * key/value pairs, and a few events go out as a single trackTag. No method keeps state, so the
 * methods can be called in any order.
 */
package app.auth.challenge

import analytics.AnalyticsTracker

class AnalyticsLogger(private val analytics: AnalyticsTracker) {

    fun logGenericError(errorCode: String?) {
        // A null or blank code becomes the text "no error code", so the tag never ends in an empty
        // segment; for example, "" gives "generic-error-itrade sso no error code".
        val code = if (errorCode.isNullOrBlank()) "no error code" else errorCode
        analytics.state("generic-error-itrade sso $code")
                .channel("generic")
                .pageName("generic-error-itrade sso $code")
                .errorCode("generic-error-itrade sso $code")
                .hierarchy("generic|error|itrade sso $code")
                .send()
    }

    fun logGenericErrorOk(errorCode: String?) {
        // Uses the same fallback as logGenericError and appends "-ok", so a code "E1" gives the
        // tag "generic-error-itrade sso E1-ok".
        val code = if (errorCode.isNullOrBlank()) "no error code" else errorCode
        analytics.trackTag("generic-error-itrade sso $code-ok")
    }

    fun logAppVersionUpdated(olderVersion: String, newestVersion: String) {
        // One string is both the action name and the appversion value; with versions "1.2" and
        // "1.3" it is platformName followed by "-1.2-updated to-1.3".
        val action = "${analytics.platformName}-$olderVersion-updated to-$newestVersion"
        analytics.action(action)
                .put("appversion", action)
                .send()
    }

    fun logCampaignPath(campaignID: String, path: String) {
        analytics.trackDeeplinkCampaign(path, campaignID)
    }

    fun logGuidRetrieved(guid: String?) {
        // A null guid is still logged, as the text "no guid".
        analytics.action("guid retrieved")
                .channel("guid retrieved")
                .put("guid", guid ?: "no guid")
                .send()
    }

    fun logSignupComplete() {
        analytics.action("signup-complete-passwordonly")
                .put("selfservicename", "signup")
                .put("selfservicestatus", "signup-complete-passwordonly")
                .put("event.selfservicecomplete", "true")
                .send()
    }

    fun logSelfServiceEvent(eventName: String?, interaction: String?) {
        analytics.pageError(eventName).deviceUse(interaction).send()
    }

    fun logPrimaryEvent(interaction: String?) {
        analytics.pageError(interaction).deviceUse("719914").send()
    }

    fun logSecondaryEvent(interaction: String?) {
        analytics.pageError(interaction).deviceUse("8311624").send()
    }

    fun logHardUpgradeModal() {
        analytics.state("generic-modal-hard upgrade")
                .channel("signin")
                .pageName("generic-modal-hard upgrade")
                .send()
    }

    fun logSoftUpgradeModal() {
        analytics.state("generic-modal-soft upgrade")
                .channel("signin")
                .pageName("generic-modal-soft upgrade")
                .send()
    }

    fun logSoftUpgradeLater() {
        analytics.trackTag("generic-modal-soft upgrade-later")
    }

    fun logSignInSubmitPassword() {
        analytics.action("signin submit-password-postnetwork")
                .channel("signin submit-password-postnetwork")
                .put("event.login", "true")
                .send()
    }

    fun logSecondaryDeviceError(code: String?) {
        val errorCode = if (code.isNullOrBlank()) "no error code" else code
        // Page name and hierarchy are fixed text; only the error code carries the code, after
        // "-E-", with the same "no error code" fallback for null or blank input.
        analytics.state("2 step verification-authentication flow-something went wrong secondary device")
                .channel("2 step verification")
                .pageName("2 step verification-authentication flow-something went wrong secondary device")
                .errorCode("2 step verification-authentication flow-something went wrong secondary device-E-$errorCode")
                .hierarchy("2 step verification|authentication flow|something went wrong secondary device")
                .send()
    }

    companion object

}
