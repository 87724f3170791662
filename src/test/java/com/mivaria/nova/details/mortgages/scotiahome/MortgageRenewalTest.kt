package com.mivaria.nova.details.mortgages.scotiahome

import android.view.View
import android.webkit.WebView
import bank.BankServer
import com.mivaria.banking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.session4.SessionState
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import com.mivaria.nova.prodapps.ProductsOffersTest.PostingWebView
import start.PastSignIn
import start.Screens

/**
 * Job "loans, mortgages and investments", the renewal: past sign-in, the mortgage the bank holds as eligible for
 * renewal (the renewal flag on in the data file) offers it; Get started opens the mortgage site's renewal page with
 * the bank's single-use sign-on posted to it. Robolectric's WebView loads no page: the test reads what it is handed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class MortgageRenewalTest : PastSignIn() {

    @After
    fun signOut() = SessionState.reset()

    @Test
    fun renewalOpensTheMortgageSiteWithTheBanksSignOn() {
        val bank = javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        val activity = openHome()
        val root = activity.window.decorView
        Screens.tap<View>(root, "Home Mortgage (0002)")
        Screens.waitForTexts(root) { "Get started" in it }
        Screens.tap<View>(root, "Get started")

        var posted: Pair<String, String>? = null
        val page = Screens.waitForTexts(root) {
            posted = activity.findViewById<WebView?>(R.ViewIds.scotiahome_webview)?.let { Shadow.extract<PostingWebView>(it).posted }
            posted != null
        }
        assertTrue(page.toString(), "Mortgage renewal" in page)
        val token = bank.data().details.getAsJsonObject("renewals").entrySet().single()
        assertEquals("mtg-1", token.value.asJsonObject["account_key"].asString)
        assertEquals("https://localhost:${BankServer.PORT}/mortgage/renewal", posted!!.first)
        assertTrue(posted!!.second, "SAMLResponse=${token.key}" in posted!!.second.split("&"))
    }
}
