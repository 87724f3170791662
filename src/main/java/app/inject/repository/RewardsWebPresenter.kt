/*
 * Drives the rewards web screen through RewardsWebView. onFlowSelected resets the web view and
 * shows it. The redeem flows then POST an SSO token and the language to the response's redirect
 * URL. The SCENE_PLUS SSO flow sets the auth cookie before loading url, and the learn-more flow
 * loads url directly. The other public methods map web-view events to spinner, success, dismiss
 * and back-navigation calls.
 */
package app.inject.repository

import android.webkit.CookieManager
import app.credit.redeem.RedeemRewardsResponse
import app.ui2.ViewPresenter
import app.util.currentLanguage
import app.webview.WebViewUtils
import com.mivaria.nova.navigator.params.SceneRewardsFlow
import java.util.Locale

class RewardsWebPresenter(private val cookieManager: CookieManager,
                          private val webViewUtils: WebViewUtils) : ViewPresenter<RewardsWebView>() {

    fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            view {
                attachedView.showWebError()
            }
        } else view {
            attachedView.hideSpinner()
        }
    }

    fun onRewardsLoaded() {
        view {
            attachedView.onSuccess()
        }
    }

    fun onSceneLoaded() {
        view {
            attachedView.onDismiss()
        }
    }

    fun onCreditLoaded() {
        view {
            attachedView.hideSpinner()
        }
    }

    private fun redeemCredit(response: RedeemRewardsResponse?) {
        // The body looks like interfaceRecord=<token>&language=<code>, in HashMap order. A null
        // response gives a null URL and leaves out the token pair.
        val postData = QueryBuilder()
                .setSsoToken(response?.getSsoToken())
                .setLanguage(Locale
                        .getDefault()
                        .currentLanguage())
                .build()

        view {
            attachedView.showSpinner()
            // The spinner goes up before the load; onLoadingChanged(false) or onCreditLoaded hides
            // it.
            attachedView.loadPostUrl(response?.getRedirectUrl(), postData)
        }
    }

    /**
     * Builds the same body and makes the same view calls as redeemCredit.
     */
    private fun redeemRewards(response: RedeemRewardsResponse?) {
        val postData = QueryBuilder()
                .setSsoToken(response?.getSsoToken())
                .setLanguage(Locale
                        .getDefault()
                        .currentLanguage())
                .build()

        view {
            attachedView.showSpinner()
            attachedView.loadPostUrl(response?.getRedirectUrl(), postData)
        }
    }

    fun clearCookies() {
        // A null callback means no completion notice. flush() then writes the cookie removal to
        // persistent storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    fun onFlowSelected(flowType: SceneRewardsFlow, response: RedeemRewardsResponse?, url: String?) {
        view {
            // This runs before the branch, so every flow, UNKNOWN included, starts from a reset
            // view that is showing content.
            attachedView.resetWebView()
            attachedView.showContent()
        }
        when (flowType) {
            SceneRewardsFlow.REDEEM_CREDIT -> redeemCredit(response)
            SceneRewardsFlow.REDEEM_REWARDS -> redeemRewards(response)
            SceneRewardsFlow.REWARDS_SCENE_PLUS_SSO -> {
                // The cookie is set before loadUrl, so the first request can carry it.
                webViewUtils.setAuthCookie()
                view {
                    attachedView.showSpinner()
                    attachedView.loadUrl(url)
                }
            }
            SceneRewardsFlow.NON_ENROLLED_LEARN_MORE -> view {
                attachedView.showSpinner()
                attachedView.loadUrl(url)
            }
            else -> {
            }
        }
    }

    fun onNavigateBack() {
        view {
            attachedView.navigateBack()
        }
    }
}
