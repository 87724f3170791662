/*
 * Reports MFA screen events to the analytics tracker: trackMfaView records a page state under the
 * sign-in section, and trackMfaSubmit records a page error carrying a fixed error code.
 */
package app.account.factory

import analytics.AnalyticsTracker

class MfaAnalytics(private val analytics: AnalyticsTracker) {

    fun trackMfaView() {
        analytics.state(MARVEL_MFA_PAGE)
            .section(MARVEL_ENTRY)
            .pageName(MARVEL_MFA)
            .trackState()
    }

    fun trackMfaSubmit() {
        analytics.pageError(MFA_SUBMIT)
            .errorCode(INTERNAL_ERROR)
            .trackError()
    }

    companion object {
        const val MARVEL_MFA_PAGE = "signin-MFA"
        const val MARVEL_MFA = "signin-MFA"
        const val MARVEL_ENTRY = "sigin"
        const val MFA_SUBMIT = "signin-MFA"
        const val INTERNAL_ERROR = "6910035"
    }

}
