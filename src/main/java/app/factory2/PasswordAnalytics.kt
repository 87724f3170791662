/*
 * Sends the password screen's analytics events through the injected AnalyticsTracker. Each method
 * builds one fixed event and ends it with the matching track call: page errors use pageError,
 * withIdentifier and trackError; button taps use action and trackAction, with the name equal to
 * the action; the sign-up screen view uses state and trackState with self-service attributes. No
 * state is kept, so the methods can be called in any order and any number of times.
 */
package app.factory2

import analytics.AnalyticsTracker

class PasswordAnalytics(private val analytics: AnalyticsTracker) {

    fun trackEnterPasswordStart() {
        // PasswordPresenter calls this when the password field is empty.
        analytics.pageError("signup-enterpassword-start")
            .withIdentifier("6910021")
            .trackError()
    }

    fun trackEnterPasswordContinue() {
        // Uses the same page name as trackEnterPasswordStart, with a different identifier;
        // PasswordPresenter calls it when the user id is empty.
        analytics.pageError("signup-enterpassword-start")
            .withIdentifier("6910142")
            .trackError()
    }

    fun trackHelpMeSignIn() {
        analytics.action("help me sign in")
            .withName("help me sign in")
            .trackAction()
    }

    fun trackSignUpHelpIconClicked() {
        analytics.action("sign up-enterpassword-help icon cta")
            .withName("sign up-enterpassword-help icon cta")
            .trackAction()
    }

    fun trackSignUpEnterPassword() {
        analytics.state("signup-enterpassword")
            .withName("signup")
            .withIdentifier("signup-enterpassword")
            .withAttribute("selfservicename", "signup")
            .withAttribute("selfservicestatus", "signup-enterpassword")
            .trackState()
    }

    fun trackShowPassword() {
        analytics.action("show password")
            .withName("show password")
            .trackAction()
    }

    fun trackSignInButtonClicked() {
        analytics.action("signin-signin button")
            .withName("signin-signin button")
            .trackAction()
    }

    fun trackSubmitPassword() {
        analytics.action("signin submit-password-prenetwork")
            .withName("signin submit-password-prenetwork")
            .trackAction()
    }
}
