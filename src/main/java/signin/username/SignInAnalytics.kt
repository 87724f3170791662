/*
 * Sends the username screen's analytics events, each built as one chained call on the tracker and
 * sent at once.
 */
package signin.username

import analytics.AnalyticsTracker

class SignInAnalytics(private val analytics: AnalyticsTracker) {

    fun onActivateNowClicked() {
        analytics.action("signin-activatenow")
            .action("signin-activatenow").send()
    }

    /**
     * Reports a page error on the sign-up username page. The presenter calls it when an empty
     * username is submitted.
     */
    fun onSignUpStarted() {
        analytics.pageError(PAGE_SIGN_UP_USERNAME)
            .errorCode("6910142")
            .send()
    }

    fun onHelpMeSignInClicked() {
        analytics.action("help me sign in")
            .action("help me sign in").send()
    }

    fun onUsernameHelpIconClicked() {
        analytics.action("signup-entercard-username-help icon cta")
            .action("signup-entercard-username-help icon cta").send()
    }

    /**
     * Records the sign-up state and flags the start of the self-service sign-up flow.
     */
    fun trackSignUpEntered() {
        analytics.state("signup-entercard-username")
            .action("signup")
            .page("signup-entercard-username")
            .param("selfservicename", "signup")
            .param("event.selfservicestart", "true")
            .send()
    }

    companion object {
        private const val PAGE_SIGN_UP_USERNAME = "signup-entercard-username-start"
    }
}
