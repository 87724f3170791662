/*
 * Drives the prospect customer screen. On start it logs the blocking error and, only when the SSO
 * flag is on, shows sign-in, sets the auth cookie and loads the base URL with built headers. Reset
 * and sign-out both clear all cookies before showing the logged-out state.
 */
package app.prospect

import android.webkit.CookieManager
import app.config3.FeatureFlags
import app.ui2.BasePresenter
import app.webview.WebViewUtils
import app.environment.EnvironmentUrls

data class ProspectCustomerPresenter(
  private val analytics: ProspectAnalytics,
  private val featureFlags: FeatureFlags,
  private val environmentUrls: EnvironmentUrls,
  private val cookieManager: CookieManager,
  private val webViewUtils: WebViewUtils) : BasePresenter<ProspectCustomerView>() {

  // Read once when the presenter is created.
  private val baseUrl: String = environmentUrls.baseUrl

  override fun start() {
    analytics.trackGenericError()
    if (featureFlags.isPhoenixSsoEnabled) {
      runOnView { view.showSignIn() }
      webViewUtils.setAuthCookie()
      runOnView { view.loadUrl(baseUrl, webViewUtils.buildHeaders()) }
    }
  }

  fun resetSession() {
    // Passing null means no callback runs when removal completes.
    cookieManager.removeAllCookies(null)
    runOnView { view.showLoggedOut() }
  }

  fun signOut() {
    cookieManager.removeAllCookies(null)
    analytics.trackSignInReturn()
    runOnView { view.showLoggedOut() }
  }

}
