package com.mivaria.nova.details.smartinvestor

import android.view.View
import android.webkit.WebView
import bank.BankData
import bank.BankServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mivaria.banking.R
import java.io.File
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.PastSignIn
import start.Screens

/**
 * Job "loans, mortgages and investments", the smart-investor site: past sign-in, an investment the
 * bank marks SigFig-eligible (steps/smart-investor.json lists it; the SigFig flag is on in the data
 * file) shows the smart-investor banner, whose button opens the site's dashboard in the web view; a
 * GIC renewal opens the renewal page the bank hands out. The host draws no web content, so each page
 * is read from the address the web view loads, at the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SmartInvestorTest : PastSignIn() {

    @Test
    fun bannerAndGicRenewalOpenTheSmartInvestorSite() {
        val portfolio = JsonParser.parseString(File("steps/smart-investor.json").readText()).asJsonObject["accounts"].asJsonArray.last()
        javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }.data().accounts
            .add(Gson().fromJson(portfolio, BankData.Account::class.java))
        val activity = openHome()
        val root = activity.window.decorView
        Screens.tap<View>(root, "Smart Investor Portfolio (0005)")
        Screens.waitForTexts(root) { "$5,000.00" in it }

        root.findViewById<View>(R.ViewIds.scotia_smart_investor_info_cta).performClick()
        val dashboard = loadedUrl(root)
        assertTrue(dashboard, dashboard.startsWith("https://localhost:${BankServer.PORT}/sigfig/redirect?") && "intent=dashboard" in dashboard)
        val page = URL(dashboard).readText()
        assertTrue(page, "Balanced Growth Portfolio: $8,000.00" in page)

        activity.onBackPressedDispatcher.onBackPressed()
        Screens.waitForTexts(root) { "$5,000.00" in it }
        Screens.tap<View>(root, activity.getString(R.string.investments_gic_renewal))
        val renewal = loadedUrl(root)
        assertTrue(renewal, "/sigfig/gic-renewal?account=inv-2&certificate=GIC-880215" in renewal)
        assertTrue(URL(renewal).readText(), "GIC-880215: $5,000.00 maturing 2027-02-15" in URL(renewal).readText())
    }

    /** The address the smart-investor page hands its web view, once it is shown. */
    private fun loadedUrl(root: View): String {
        var url: String? = null
        Screens.waitForTexts(root) {
            url = root.findViewById<WebView>(R.ViewIds.smart_investor_web_view)?.takeIf { view -> view.isShown }
                ?.let { view -> shadowOf(view).lastLoadedUrl }
            url != null
        }
        return url.orEmpty()
    }
}
