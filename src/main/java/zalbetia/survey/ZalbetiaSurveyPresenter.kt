/*
 * Loads the household survey page into SurveyView and closes that view once ZalbetiaManager
 * invokes the form listener that requestSurvey sets.
 */
package zalbetia.survey

import app.contacts.support.ZalbetiaManager
import app.product.AccountFeature
import app.ui2.BasePresenter2
import app.ui2.LifecycleObserver as KeepAliveHelper
import app.webview.WebViewUtils
import app.environment.EnvironmentUrls

class ZalbetiaSurveyPresenter(
  webViewUtils: WebViewUtils,
  private val environmentUrls: EnvironmentUrls,
  private val zalbetia: ZalbetiaManager,
  keepAliveHelper: KeepAliveHelper
) : BasePresenter2<SurveyView>(keepAliveHelper, webViewUtils) {

  fun showSurvey() {
    // Set before runAction, so the cookie already exists when openSurvey loads the URL.
    webViewUtils.setAuthCookie()
    runAction {
      openSurvey()
    }
  }

  fun requestSurvey() {
    // The new listener replaces any earlier formListener on the shared manager.
    zalbetia.setFeature(AccountFeature.HOUSEHOLD)
    zalbetia.formListener = {
      runAction {
        view.close()
      }
    }
  }

  private fun openSurvey() {
    val surveyUrl = environmentUrls.householdExternalUrl
    view.loadUrl(surveyUrl, webViewUtils.getHeaders())
  }

}
