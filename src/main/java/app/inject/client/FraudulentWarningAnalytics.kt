/*
 * Builds the analytics events for the MARVEL_AUTH_CARD_STATUSED error: a state event with page and
 * error fields, and an action event named with a -call suffix.
 */
package app.inject.client

import analytics.AnalyticsTracker

class FraudulentWarningAnalytics(
    private val analytics: AnalyticsTracker
) {

    companion object {
        /**
         * Used as the state name, the page name and the error code, and as the base of
         * PAGE_NAME_DETAILS.
         */
        private const val PAGE_NAME = "generic-error-MARVEL_AUTH_CARD_STATUSED"
        private const val PAGE_NAME_DETAILS = "$PAGE_NAME-call"
        private const val PAGE_TYPE = "generic"
        private const val ERROR_TYPE_AND_DESCRIPTION = "$PAGE_TYPE|error|MARVEL_AUTH_CARD_STATUSED"
    }

    fun logGenericError(){
        analytics.state(PAGE_NAME)
            .pageType(PAGE_TYPE)
            .pageName(PAGE_NAME)
            .errorCode(PAGE_NAME)
            .errorDescription(ERROR_TYPE_AND_DESCRIPTION)
            .track()

    }

    fun logGenericErrorCall(){
        analytics.action(PAGE_NAME_DETAILS)
            .actionName(PAGE_NAME_DETAILS)
            .send()
    }
}
