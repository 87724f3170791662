/*
 * Sends remember-me analytics for sign-in through AnalyticsTracker. Four methods each send one
 * fixed action label with trackAction, covering the yes and no choices on the screen and in the
 * popup. trackSignupRememberMe records the "signup-remembermycredentials" state, adding
 * self-service name and status context values.
 */
package app.signin

import analytics.AnalyticsTracker

class SignInAnalytics(private val analytics: AnalyticsTracker) {
    fun trackRememberMeNoThanks() {
        analytics.action("remember me no thanks")
            .action("remember me no thanks")
            .trackAction()
    }

    fun trackDontRememberPopup() {
        analytics.action("dont remember me popup")
            .action("dont remember me popup")
            .trackAction()
    }

    fun trackRememberMeYes() {
        analytics.action("remember me yes")
            .action("remember me yes")
            .trackAction()
    }

    fun trackRememberMeYesPopup() {
        analytics.action("remember me yes popup")
            .action("remember me yes popup")
            .trackAction()
    }

    fun trackSignupRememberMe() {
        // The state name and page name are the same string; the context data marks the flow as
        // "signup" with status "signup-mycredentials".
        analytics
            .state("signup-remembermycredentials")
            .action("signup")
            .pageName("signup-remembermycredentials")
            .contextData("selfservicename", "signup")
            .contextData("selfservicestatus", "signup-mycredentials")
            .trackState()
    }

    companion object {
    }
}
