/*
 * Reports the MFA sign-in screens and taps to the injected tracker through its chained builder
 * calls. Screen views are built with state(...) and end in sendState(), while button taps are
 * built with action(...) and end in sendAction(). Each method builds and sends exactly one event
 * from fixed strings, and the class keeps no state besides the tracker reference.
 */
package app.mfa2

import analytics.AnalyticsTracker

class MfaAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * This is the only screen-view event that sets selfservicename and the event.selfservicestart
     * flag. trackReviewSubmit sets the matching completion flag at the other end of the flow.
     */
    fun trackStartView() {
        analytics
            .state("MFA-signin-start")
            .section("MFA")
            .attribute("selfservicename", "MFASignin")
            .pageName("MFA-signin-start")
            .attribute("event.selfservicestart", "true")
            .hierarchy("MFA|signin|start")
            .sendState()
    }

    /**
     * For this and most other action events, the section string is the same as the action name.
     * trackReviewSubmit is the one exception.
     */
    fun trackSetupSecurityQuestion() {
        analytics
            .action("MFA-signin-start-setupsecurityquestion")
            .section("MFA-signin-start-setupsecurityquestion")
            .sendAction()
    }

    fun trackThreeQuestionsView() {
        analytics
            .state("MFA-3questions")
            .section("MFA")
            .pageName("MFA-3questions")
            .hierarchy("MFA|signin|3questions")
            .sendState()
    }

    fun trackContinueTop() {
        analytics
            .action("MFA-signin-3questions-continuetop")
            .section("MFA-signin-3questions-continuetop")
            .sendAction()
    }

    fun trackContinueBottom() {
        analytics
            .action("MFA-signin-3questions-continuebottom")
            .section("MFA-signin-3questions-continuebottom")
            .sendAction()
    }

    /**
     * This differs from the other actions in three ways: its section adds an -autoquestions
     * suffix, it carries the self-service completion attributes, and it passes the hierarchy as a
     * plain hierarchy1 attribute rather than through hierarchy().
     */
    fun trackReviewSubmit() {
        analytics
            .action("MFA-signin-review-submit")
            .section("MFA-signin-review-submit-autoquestions")
            .attribute("selfservicename", "MFASignin")
            .attribute("event.selfservicecomplete", "true")
            .attribute("hierarchy1", "MFA|signin|submit")
            .sendAction()
    }

    fun trackReviewView() {
        analytics
            .state("MFA-review")
            .section("MFA")
            .pageName("MFA-review")
            .hierarchy("MFA|signin|review")
            .sendState()
    }

    fun trackReviewBack() {
        analytics
            .action("MFA-signin-review-back")
            .section("MFA-signin-review-back")
            .sendAction()
    }

    fun trackThreeAnswersView() {
        analytics
            .state("MFA-3answers")
            .section("MFA")
            .pageName("MFA-3answers")
            .hierarchy("MFA|signin|3answers")
            .sendState()
    }

    fun trackContinueThreeAnswers() {
        analytics
            .action("MFA-signin-3answers-continue")
            .section("MFA-signin-3answers-continue")
            .sendAction()
    }

    fun trackBackThreeAnswers() {
        analytics
            .action("MFA-signin-3answers-back")
            .section("MFA-signin-3answers-back")
            .sendAction()
    }

    companion object

}
