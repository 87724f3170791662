/*
 * Sends tracking events for the akyce hard stop flow through AnalyticsTracker. The screen view
 * goes through a chain of state fields ending in trackState, the error code through an action with
 * one data field, and button taps as plain tags built by joining fixed strings around the error
 * code. Every method that takes an error code swaps a null one for ErrorCodeNull.
 */
package app.hardstop

import analytics.AnalyticsTracker

class AkyceHardStopAnalytics(
    private val analytics: AnalyticsTracker,
) {

    /**
     * pageName, subSection and state share one value, while hierarchy uses the pipe-separated one.
     */
    fun trackHardStop() {
        analytics
            .state(AK_CYCE_HARD_STOP_4)
            .section(AK_CYCE)
            .subSection(AK_CYCE_HARD_STOP_4)
            .pageName(AK_CYCE_HARD_STOP_4)
            .hierarchy(AK_CYCE_HARD_STOP_2)
            .trackState()
    }

    fun trackVerifyHardStop() {
        trackTag(AK_CYCE_HARD_STOP_3)
    }

    /**
     * A null code gives the tag "akyce-sb-hard intercept-ErrorCodeNull-sign out".
     */
    fun trackSignOutIntercept(errorCode: String?) {
        trackTag(
            AK_CYCE_SB_HARD_INTERCEPT_1 + (errorCode ?: AK_CYCE_ERROR_CODE_NULL_2) + AK_CYCE_SIGN_OUT_1
        )
    }

    fun trackVerifyProfileIntercept(errorCode: String?) {
        trackTag(
            AK_CYCE_SB_HARD_INTERCEPT_1 + (errorCode ?: AK_CYCE_ERROR_CODE_NULL_2) + AK_CYCE_VERIFY_MY_PROFILE
        )
    }

    /**
     * Code "123" is stored under the errorcode key as "akyce-E-123".
     */
    fun trackErrorCode(errorCode: String?) {
        analytics
            .action(AK_CYCE_ERROR)
            .putData(ERRORCODE, AK_CYCE_E_2 + (errorCode ?: AK_CYCE_ERROR_CODE_NULL_2))
            .trackAction()
    }

    /**
     * Code "123" yields the tag "akyce-123-error cta-ok".
     */
    fun trackErrorCtaOk(errorCode: String?) {
        trackTag(
            AK_CYCE_ERROR_CTA_OK_2 + (errorCode ?: AK_CYCE_ERROR_CODE_NULL_2) + AK_CYCE_ERROR_CTA_OK_1
        )
    }

    //helpers
    private fun trackTag(message: String) {
        analytics.trackTag(message)
    }

    //end helpers

    companion object {
        private const val AK_CYCE_SB_HARD_INTERCEPT_1 = "akyce-sb-hard intercept-"
        private const val AK_CYCE = "akyce"
        private const val AK_CYCE_HARD_STOP_3 = "akyce-nova hard stop-verify my profile"
        private const val AK_CYCE_HARD_STOP_2 = "akyce|nova hard stop"
        private const val AK_CYCE_HARD_STOP_4 = "akyce-nova hard stop"
        private const val AK_CYCE_ERROR = "akyce-error"
        private const val AK_CYCE_ERROR_CTA_OK_1 = "-error cta-ok"
        private const val AK_CYCE_ERROR_CTA_OK_2 = "akyce-"
        private const val AK_CYCE_E_2 = "akyce-E-"
        private const val AK_CYCE_ERROR_CODE_NULL_2 = "ErrorCodeNull"
        private const val AK_CYCE_SIGN_OUT_1 = "-sign out"
        private const val AK_CYCE_VERIFY_MY_PROFILE = "-verify my profile"
        private const val ERRORCODE = "errorcode"
    }
}
