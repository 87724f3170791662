package com.mivaria.nova.prodapps

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.session4.SessionState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import start.AndroidHost
import start.PastSignIn
import start.SignedInSession
import app.core.applicationCoreComponent

/**
 * Job "products, apply and offers", past sign-in: More's products hub, the apply link and the offers link open their
 * web pages, each with the signed-in session's web token from the bank stand-in. The pages themselves are the bank's
 * web pages, which Robolectric's WebView does not load: the test reads what the screen hands its WebView.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [ProductsOffersTest.PostingWebView::class])
class ProductsOffersTest : PastSignIn() {

    /** Keeps the form a page is posted with (Robolectric's WebView keeps only loaded URLs). */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        var posted: Pair<String, String>? = null

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            posted = url to String(postData)
        }
    }

    @After
    fun signOut() = SessionState.reset()

    private fun idle() = repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** Waits for the screen's WebView to be handed its page. */
    private fun web(activity: NavigationActivity, id: Int, page: (PostingWebView) -> Any?): PostingWebView {
        var shadow: PostingWebView? = null
        repeat(300) {
            idle()
            shadow = activity.findViewById<WebView?>(id)?.let { Shadow.extract<PostingWebView>(it) }
            if (shadow?.let(page) != null) return shadow!!
        }
        return shadow ?: throw AssertionError("no web page shown")
    }

    private fun openLink(route: String, uri: String? = null, webTrackId: String? = "wt-40117"): NavigationActivity {
        AndroidHost.startProviders()
        SignedInSession.open()
        // The sign-in keeps the customer's web track id from the bank (SignInPresenter.trackWebTrackId).
        RuntimeEnvironment.getApplication().applicationCoreComponent.clock.webTrackId = webTrackId
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, route).putExtra("uri", uri)
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
    }

    @Test
    fun moreOpensTheProductsHubPostedWithTheSessionsToken() {
        val activity = openHome()
        // The sign-in keeps the session's card entitlements; the products hub needs ACCESS_PROD_APP.
        SessionState.permissions = listOf("ACCESS_PROD_APP")
        activity.findViewById<BottomNavigationView>(R.ResourceIds.bottom_navigation).selectedItemId = R.id.more_graph
        idle()
        activity.findViewById<View>(R.ViewIds.more_products_services_container).performClick()

        val (url, form) = web(activity, R.ViewIds.prodapps_webview) { it.posted }.posted!!
        assertEquals("https://localhost:48631/prodapps/?rs=nov_addpr", url)
        assertTrue(form, "language=en" in form.split("&") && form.split("&").any { it.startsWith("token=jeton-") })
    }

    @Test
    fun homesAddProductCardOpensTheProductsHubAsMoreDoes() {
        val activity = openHome()
        activity.findViewById<View>(R.id.secondary_accounts_add_product).performClick()

        val (url, form) = web(activity, R.ViewIds.prodapps_webview) { it.posted }.posted!!
        assertEquals("https://localhost:48631/prodapps/?rs=nov_addpr", url)
        assertTrue(form, form.split("&").any { it.startsWith("token=jeton-") })
    }

    @Test
    fun theApplyLinkPostsTheBankingAccountsPage() {
        val activity = openLink("/products/add", "exampleapp://nova/products/add?bankingaccounts")
        val (url, form) = web(activity, R.ViewIds.prodapps_webview) { it.posted }.posted!!
        assertEquals("https://localhost:48631/prodapps/", url)
        assertTrue(form, "psPage=bankingaccounts" in form.split("&") && form.split("&").any { it.startsWith("token=jeton-") })
    }

    @Test
    fun theOffersLinkLoadsTheOffersPageWithTheBearerToken() {
        val activity = openLink("/products/offers")
        val page = web(activity, R.id.pigeon_webview) { it.lastLoadedUrl }
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith(
            "https://localhost:48631/web-pages/campaigns?page=accounts&container=offers-and-programs"))
        assertTrue(page.lastAdditionalHttpHeaders["Authorization"].orEmpty().startsWith("Bearer jeton-"))
    }

    /** The offers link on a first sign-in opens before the bank's web track id is back (fetched after it). */
    @Test
    fun theOffersLinkOpensBeforeTheWebTrackIdIsBack() {
        val activity = openLink("/products/offers", webTrackId = null)
        assertTrue(web(activity, R.id.pigeon_webview) { it.lastLoadedUrl }.lastLoadedUrl.contains("offers-and-programs"))
    }
}
