/*
 * Drives a web-view screen for mortgage details and accounts. It checks connectivity, fetches
 * through MortgageDetailsRepository on the IO scheduler, and hands results to the view on the main
 * thread. fetchDetails leads to loadDetails, and the SAML response that comes back is turned into
 * form post data and submitted to the response's redirect URL. openAccount builds an accounts URL
 * from the environment's home URL, sets the auth cookie, then loads the URL with built headers.
 * loadPdf fetches document bytes and passes them to the view to save.
 */
package app.nav

import android.annotation.SuppressLint
import android.net.Uri
import app.environment.EnvironmentUrls
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.mortgage.account.MortgageAccountAnalytics
import app.network.ConnectivityChecker
import app.saml.SamlResponse
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.ui2.BasePresenter
import app.util.currentLanguage
import app.webview.WebViewUtils
import com.mivaria.nova.navigator.params.ScotiaHomeFlowType
import java.io.UnsupportedEncodingException
import java.util.Locale
import mortgage.MortgageDetailsRepository

class MortgageDetailsPresenter(
    environmentUrls: EnvironmentUrls,
    private val mortgagesAnalytics: MortgageAccountAnalytics,
    private val connectivityChecker: ConnectivityChecker,
    private val mortgageDetailsService: MortgageDetailsRepository,
    private val webViewUtils: WebViewUtils,
) : BasePresenter<WebViewContract>() {
    private val homeUrl = environmentUrls.homeUrl

    companion object {
        private const val DOMAIN_HINT_QUERY_PARAM = "domain_hint"
        private const val DOMAIN_HINT = "example_mb"
        private const val LANGUAGE_QUERY_PARAM = "ui_locale"
        private const val ACCOUNT_ID_QUERY_PARAM = "acct_id"
        private const val REDIRECT_URI_QUERY_PARAM = "redirect_uri"
        private const val ACCOUNTS_DEEP_LINK_URL = "examplebank://app/accounts"
    }

    fun refresh() {
        withView { view.showError() }
    }

    fun navigateToFlow(type: ScotiaHomeFlowType) {
        when (type) {
            ScotiaHomeFlowType.SCOTIA_HOME_RESTRUCTURE -> withView {
                view.hideError()
            }

            else -> withView {
                view.navigateBack()
            }
        }
    }

    /**
     * Load Pdf Document
     */
    fun loadPdf(uriString: String, documentType: String?, year: String?) {
        // A null response becomes an empty byte array, so onPdfReceived always gets a non-null
        // value; failures go to onPdfDocumentError.
        mortgageDetailsService.fetchPdfDocument(uriString, documentType, year)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { response -> onPdfReceived(response ?: ByteArray(0), uriString) },
                ::onPdfDocumentError
            )
    }

    /**
     * Loads mortgage details.
     */
    fun fetchDetails(documentType: String?, year: String?) {
        when {
            // Connectivity is checked first, so with no connection the view reloads even when
            // documentType or year is null.
            !connectivityChecker.isConnected() -> withView {
                mortgagesAnalytics.trackRenewMortgageNoConnectionError()
                view.reload()
            }

            // A missing documentType or year ends the call without touching the view or the
            // repository.
            documentType == null -> return
            year == null -> return

            else -> loadDetails(documentType, year)
        }
    }

    fun openAccount(acctId: String?) {
        when {
            !connectivityChecker.isConnected() -> withView {
                view.reload()
            }

            acctId == null -> return

            else -> {
                // Parameters are appended in this order and their values are percent-encoded, so
                // the redirect value appears as examplebank%3A%2F%2Fapp%2Faccounts. For acctId 42
                // the URL ends with acct_id=42 followed by that redirect_uri.
                val accountsUrl = Uri.parse(homeUrl).buildUpon()
                    .appendQueryParameter(DOMAIN_HINT_QUERY_PARAM, DOMAIN_HINT)
                    .appendQueryParameter(LANGUAGE_QUERY_PARAM, Locale.getDefault().currentLanguage())
                    .appendQueryParameter(ACCOUNT_ID_QUERY_PARAM, acctId)
                    .appendQueryParameter(REDIRECT_URI_QUERY_PARAM, ACCOUNTS_DEEP_LINK_URL)
                    .build().toString()
                // The cookie is set before the view is asked to load the URL, and the headers from
                // buildHeaders are passed along with it.
                webViewUtils.setAuthCookie()
                withView {
                    view.loadUrl(accountsUrl, webViewUtils.buildHeaders())
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        withView {
            if (isLoading) view.close() else view.goBack()
        }
    }

    fun trackScreenView() {
        mortgagesAnalytics.trackRenewMortgageRequestError()
    }

    private fun onPdfDocumentError(error: Throwable) {
        Logger2.e(error)
        setLoading(false)
        withView {
            view.showGenericError()
        }
    }

    private fun onPdfReceived(response: ByteArray, uriString: String) {
        setLoading(false)
        withView {
            view.saveFile(response, uriString)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadDetails(documentType: String, year: String) {
        withView { view.close() }
        // Results are delivered on the main thread, and the work runs on the IO scheduler whatever
        // the order of these two calls.
        mortgageDetailsService.fetchMortgageDetails(documentType, year)
            .observeOn(MainThreadScheduler.get())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(
                { response -> processDetailsResponse(response) },
                { error ->
                    Logger2.e(error)
                    // On failure, the same no-connection analytics event is recorded, then the
                    // view goes back and shows an error.
                    mortgagesAnalytics.trackRenewMortgageNoConnectionError()
                    withView { view.goBack() }
                    withView { view.showError() }
                }
            )
    }

    private fun processDetailsResponse(response: SamlResponse) {
        withView { view.goBack() }
        // Building the post data can throw UnsupportedEncodingException. In that case an error is
        // tracked and shown, and the early return means no form is submitted.
        val postData = try {
            QueryBuilder()
                .withSamlResponse(response.samlToken!!)
                .withLanguage(Locale.getDefault().currentLanguage())
                .build()
        } catch (err: UnsupportedEncodingException) {
            mortgagesAnalytics.trackRenewMortgageNoConnectionError()
            withView {
                view.showError()
            }
            return
        }

        withView {
            // The form is posted to the redirect URL carried in the same response as the SAML
            // token.
            view.submitForm(response.redirectUrl!!, postData)
        }
    }
}
