/*
 * Opens home after sign-in and, through waitForTexts, checks the account rows, offers, the updates
 * tab, campaign pages and dismissing a priority card. The campaign buttons share one helper that
 * opens home, clicks a button and reads the address the shadow web view last loaded. Dismissal is
 * checked in the app, in the bank server's data and on a new activity start.
 */
package com.mivaria.nova.home

import android.view.View
import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.PastSignInFreshBank
import start.Screens.waitForTexts

/** Job "home dashboard": past sign-in, home shows the stand-in's accounts with their balances, its offers and its updates. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeDashboardTest : PastSignInFreshBank() {

    @Test
    fun homeShowsTheAccountsWithTheirBalancesTheOffersAndTheUpdates() {
        val activity = openHome()
        val root = activity.window.decorView

        // The wait keys on the offer text, and then the account names with their balances, the
        // Visa's negative one included, are checked in the same list of texts.
        val accounts = waitForTexts(root) { texts -> texts.any { "3% back on groceries" in it } }
        assertTrue(accounts.toString(), accounts.containsAll(listOf("Everyday Chequing (4567)", "$2,450.75",
            "High Interest Savings (4321)", "$10,200.00", "Rewards Visa (1234)", "-$512.30")))
        assertTrue(accounts.toString(), "Save on your first mortgage payment" in accounts)
        assertTrue(accounts.toString(), "3% back on groceries" in accounts)

        // Tab 1 of the home tab layout holds the updates.
        activity.findViewById<TabLayout>(R.ViewIds.home_tab_layout).getTabAt(1)!!.select()
        val updates = waitForTexts(root) { "Your Rewards Visa statement is ready." in it }
        assertTrue(updates.toString(), "Mobile cheque deposit limits went up." in updates)
    }

    /**
     * Each campaign test gives the helper its button, the page title and the end of the address,
     * which carries the campaign's message id.
     */
    @Test
    fun thePriorityCardsButtonOpensItsCampaignsPage() =
        assertCampaignPage(R.ViewIds.priority_card_cta_button, "Mivaria Banking", "/campaigns/p-1?message_id=msg-101")

    @Test
    fun theOffersButtonOpensTheOffersPage() =
        assertCampaignPage(R.id.active_offer_cta_button, "Offers programs", "/campaigns/t-1?message_id=msg-201")

    @Test
    fun thePriorityCardsCloseDismissesItsCampaign() {
        val activity = openHome()
        val card = "Save on your first mortgage payment"
        waitForTexts(activity.window.decorView) { card in it && "3% back on groceries" in it }
        // Closing the card hides it in the app; await then polls the bank's priority campaigns
        // until the list is empty, so the assertion checks the server's state.
        activity.findViewById<View>(R.ViewIds.priority_card_close_button).performClick()
        val texts = waitForTexts(activity.window.decorView) { card !in it }
        assertFalse(texts.toString(), card in texts)
        await { bank.data().campaigns.getAsJsonArray("priority").isEmpty }
        assertTrue("the bank is told", bank.data().campaigns.getAsJsonArray("priority").isEmpty)
        // The next start reads the campaigns this one kept, the dismissed one with them: its message id, kept, leaves it out.
        val again = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val next = waitForTexts(again.window.decorView) { "3% back on groceries" in it }
        assertTrue(next.toString(), "3% back on groceries" in next)
        assertFalse(next.toString(), card in next)
    }

    /** From home, the button opens the campaign's page: its title, and the campaign's address handed to the web view. */
    private fun assertCampaignPage(button: Int, title: String, address: String) {
        val activity = openHome()
        val root = activity.window.decorView
        // The wait needs both the offer and a See details label before the button is clicked.
        waitForTexts(root) { "3% back on groceries" in it && "See details" in it }
        activity.findViewById<View>(button).performClick()
        val texts = waitForTexts(root) { title in it }
        assertTrue(texts.toString(), title in texts)
        val page = activity.findViewById<WebView>(R.id.pigeon_webview)
        // The web view is found once, and the wait polls its shadow until a URL has been loaded;
        // only the end of the URL is compared.
        waitForTexts(root) { shadowOf(page).lastLoadedUrl != null }
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith(address))
    }
}
