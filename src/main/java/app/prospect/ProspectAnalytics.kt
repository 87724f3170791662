/*
 * Sends analytics for the blocking generic error shown to prospecting customers and for its
 * return-to-sign-in action, each built through the tracker's fluent chain.
 */
package app.prospect

import analytics.AnalyticsTracker

class ProspectAnalytics(private val analytics: AnalyticsTracker) {

  fun trackGenericError() {
    analytics.state("generic-error-blocking prospecting customers")
        .action("generic")
        .category("generic-error-blocking prospecting customers")
        .addParameter("errorcode", "generic-blocking prospecting customers")
        .trackDeeplink("generic|error|blocking prospecting customers")
        .send()
  }

  /**
   * Records the error's call to action that returns the user to sign in.
   */
  fun trackSignInReturn() {
    analytics.state(
        "generic-error-blocking prospecting customers-error cta-return to sign in")
        .action("generic-error-blocking prospecting customers-error cta-return to sign in")
        .track()
  }
}
