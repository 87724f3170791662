package com.mivaria.nova.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bank.BankServer
import com.google.android.material.tabs.TabLayout
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.AndroidHost
import start.SignedInSession

/** Job "home dashboard": past sign-in, home shows the stand-in's accounts with their balances, its offers and its updates. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeDashboardTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBank() {
            HomeDashboardTest::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    @Test
    fun homeShowsTheAccountsWithTheirBalancesTheOffersAndTheUpdates() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val root = activity.window.decorView

        val accounts = waitForTexts(root) { texts -> texts.any { "3% back on groceries" in it } }
        assertTrue(accounts.toString(), accounts.containsAll(listOf("Everyday Chequing (4567)", "$2,450.75",
            "High Interest Savings (4321)", "$10,200.00", "Rewards Visa (1234)", "-$512.30")))
        assertTrue(accounts.toString(), "Save on your first mortgage payment" in accounts)

        activity.findViewById<TabLayout>(R.ViewIds.home_tab_layout).getTabAt(1)!!.select()
        val updates = waitForTexts(root) { "Your Rewards Visa statement is ready." in it }
        assertTrue(updates.toString(), "Mobile cheque deposit limits went up." in updates)
    }

    private fun waitForTexts(root: View, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = texts(root)
            if (until(texts)) return texts
            Thread.sleep(10)
        }
        return texts
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
