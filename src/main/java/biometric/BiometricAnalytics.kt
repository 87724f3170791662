/*
 * Turns events of the biometric sign-up and login flow into AnalyticsTracker calls, each built as
 * a chain that ends in trackError, trackState or trackAction. The state events share the signup
 * section and repeat their page name as the selfservicestatus param. The login-type actions differ
 * only in their section text, and the error events carry an error code. The nested Event and Pages
 * objects hold the string keys these methods pass.
 */
package biometric

import analytics.AnalyticsTracker

class BiometricAnalytics(private val analytics: AnalyticsTracker) {
  /**
   * Reports the options-start page as an error, forwarding errorCode unchanged; the presenter
   * sends the code from a BiometricRegistrationException.
   */
  fun logSignInOptionsStart(errorCode: String?) {
    analytics.pageError(Pages.BIOMETRIC_ELIGIBLE)
      .errorCode(errorCode)
      .trackError()
  }

  fun logSignInOptionsShown() {
    analytics.state(Pages.BIOMETRIC_AVAILABLE)
      .section(Event.SIGNUP)
      .subSection(Pages.BIOMETRIC_AVAILABLE)
      .param("selfservicename", Event.SIGNUP)
      .param("selfservicestatus", Pages.BIOMETRIC_AVAILABLE)
      .trackState()
  }

  /**
   * The fingerprint and password completion events differ only in their page state and status.
   * Both use the shared signup-complete sub-section and set event.selfservicecomplete to the
   * string "true".
   */
  fun logSignupCompleteFingerprint() {
    analytics
      .state(Pages.SIGNUP_COMPLETE_FINGERPRINT)
      .section(Event.SIGNUP)
      .subSection(Pages.SIGNUP_COMPLETE)
      .param("selfservicename", Event.SIGNUP)
      .param("selfservicestatus", Pages.SIGNUP_COMPLETE_FINGERPRINT)
      .param("event.selfservicecomplete", "true")
      .trackState()
  }

  fun logSignupCompletePassword() {
    analytics
      .state(Pages.SIGNUP_COMPLETE_PASSWORD)
      .section(Event.SIGNUP)
      .subSection(Pages.SIGNUP_COMPLETE)
      .param("selfservicename", Event.SIGNUP)
      .param("selfservicestatus", Pages.SIGNUP_COMPLETE_PASSWORD)
      .param("event.selfservicecomplete", "true")
      .trackState()
  }

  /**
   * The three login-type actions share the logintype action name and are told apart only by their
   * section text.
   */
  fun logFingerprintLogin() {
    analytics
      .action(Event.LOGIN_TYPE)
      .section("logintype fingerprint")
      .trackAction()
  }

  fun logFaceUnlockLogin() {
    analytics
      .action(Event.LOGIN_TYPE)
      .section("logintype face unlock")
      .trackAction()
  }

  fun logPasswordLogin() {
    analytics
      .action(Event.LOGIN_TYPE)
      .section("logintype password")
      .trackAction()
  }

  /**
   * Sends a fixed error code against the password-complete page; the presenter sends it when
   * registration fails with anything other than BiometricRegistrationException.
   */
  fun logPasswordSignupCode() {
    analytics.pageError(Pages.SIGNUP_COMPLETE_PASSWORD)
      .errorCode("7811414")
      .trackError()
  }

  object Event {
    const val SIGNUP = "signup"
    const val LOGIN_TYPE = "logintype"
  }

  object Pages {
    const val BIOMETRIC_ELIGIBLE = "signup-step-signin-options-start"
    const val BIOMETRIC_AVAILABLE = "signup-step-signin-options"
    const val SIGNUP_COMPLETE = "signup-complete"
    const val SIGNUP_COMPLETE_FINGERPRINT = "signup-complete-fingerprint"
    const val SIGNUP_COMPLETE_PASSWORD = "signup-complete-password"
  }
}
