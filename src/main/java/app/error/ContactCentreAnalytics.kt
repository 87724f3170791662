/*
 * Reports contact-centre taps and the generic error screen to the analytics tracker. The tap
 * methods build an action event and send it with send. The generic error is instead a state event
 * carrying screen, deeplink and an error-code parameter, sent with sendState.
 */
package app.error

import analytics.AnalyticsTracker
import app.contacts.support.nullToEmptyString

class ContactCentreAnalytics(
    private val analytics: AnalyticsTracker
) {

    fun logCallUsCanadaUsa() {
        analytics.action("contact centre call us-canadausa")
            .action("contact centre call us-canadausa")
            .send()
    }

    fun logCallUsCollectCall() {
        analytics.action("contact centre call us-collectcall")
            .action("contact centre call us-collectcall")
            .send()
    }

    /**
     * For errorCode E12 the errorcode parameter becomes generic-call contact centre-E12; the code
     * passes through nullToEmptyString before it is appended.
     */
    fun logGenericError(errorCode: String?) {
        analytics.state("generic-error-call contact centre")
            .action("generic")
            .trackScreen("generic-error-call contact centre")
            .trackDeeplink("generic|error|call contact centre")
            .addParameter(
                "errorcode",
                "generic-call contact centre-${errorCode.nullToEmptyString()}"
            )
            .sendState()
    }

    fun logGenericErrorReturnToSignIn() {
        // Goes through the action path and send, not the state path used by logGenericError.
        analytics.action("generic-error-call contact centre-error cta-return to sign in")
            .action("generic-error-call contact centre-error cta-return to sign in")
            .send()
    }

    fun logCallUsTty() {
        analytics.action("contact centre call us-tty")
            .action("contact centre call us-tty")
            .send()
    }

    companion object
}
