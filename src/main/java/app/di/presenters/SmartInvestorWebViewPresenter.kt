/*
 * Presenter for the SmartInvestor web view. It loads either the given URL or the built redirect
 * URL after setting the auth cookie. It also sorts URLs into PDF, internal and external, and
 * registers a form listener that shows the survey dialog.
 */
package app.di.presenters

import app.contacts.support.ZalbetiaManager
import app.product.AccountFeature
import app.ui2.BasePresenter2
import app.ui2.LifecycleObserver
import app.webview.WebViewUtils
import app.environment.EnvironmentUrls
import java.net.URI

class SmartInvestorWebViewPresenter(
    keepAliveHelper: LifecycleObserver,
    webViewUtils: WebViewUtils,
    private val smartInvestorUrlHelper: SmartInvestorUrlHelper,
    private val environmentUrls: EnvironmentUrls,
    private val zalbetia: ZalbetiaManager
) : BasePresenter2<SmartInvestorWebView>(keepAliveHelper, webViewUtils) {
    /**
     * The redirect URL is built even when url is used; a null or empty url falls back to it, and
     * the auth cookie is set before the load is queued.
     */
    fun loadRedirectUrl(url: String?) {
        val redirectUrl = smartInvestorUrlHelper.buildRedirectUrl()
        webViewUtils.setAuthCookie()
        runOnView {
            view.loadUrl(
                url?.takeIf(String::isNotEmpty) ?: redirectUrl,
                webViewUtils.buildHeaders()
            )
        }
    }

    fun isPdfUrl(uriString: String): Boolean {
        return uriString.contains("viewpdf?") || uriString.contains(".pdf")
    }

    /**
     * True only for https URLs whose host equals the internal host, ignoring case; unparsable URIs
     * and other schemes give false.
     */
    fun isInternalUrl(uriString: String): Boolean {
        return httpsHostOf(uriString)?.equals(environmentUrls.internalHost(), ignoreCase = true) == true
    }

    private fun httpsHostOf(uriString: String): String? {
        val uri = runCatching { URI(uriString) }.getOrNull() ?: return null
        return if (uri.scheme.equals("https", ignoreCase = true)) uri.host else null
    }

    fun isExternalUrl(uriString: String): Boolean {
        return uriString.contains("https://") && !isInternalUrl(uriString)
    }

    fun onRetry() {
        runOnView {
            view.refreshPage()
        }
    }

    fun openSmartInvestor() {
        zalbetia.setFeature(AccountFeature.SMART_INVESTOR)
        zalbetia.setFormListener {
            runOnView {
                view.showSurveyDialog()
            }
        }
    }
}
