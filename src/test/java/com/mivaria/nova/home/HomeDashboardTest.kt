package com.mivaria.nova.home

import com.google.android.material.tabs.TabLayout
import com.mivaria.banking.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import start.PastSignIn
import start.Screens.waitForTexts

/** Job "home dashboard": past sign-in, home shows the stand-in's accounts with their balances, its offers and its updates. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeDashboardTest : PastSignIn() {

    @Test
    fun homeShowsTheAccountsWithTheirBalancesTheOffersAndTheUpdates() {
        val activity = openHome()
        val root = activity.window.decorView

        val accounts = waitForTexts(root) { texts -> texts.any { "3% back on groceries" in it } }
        assertTrue(accounts.toString(), accounts.containsAll(listOf("Everyday Chequing (4567)", "$2,450.75",
            "High Interest Savings (4321)", "$10,200.00", "Rewards Visa (1234)", "-$512.30")))
        assertTrue(accounts.toString(), "Save on your first mortgage payment" in accounts)
        assertTrue(accounts.toString(), "3% back on groceries" in accounts)

        activity.findViewById<TabLayout>(R.ViewIds.home_tab_layout).getTabAt(1)!!.select()
        val updates = waitForTexts(root) { "Your Rewards Visa statement is ready." in it }
        assertTrue(updates.toString(), "Mobile cheque deposit limits went up." in updates)
    }
}
