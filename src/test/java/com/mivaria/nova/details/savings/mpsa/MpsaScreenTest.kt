package com.mivaria.nova.details.savings.mpsa

import android.view.View
import bank.BankData
import bank.BankServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mivaria.banking.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens

/**
 * Job "day-to-day and savings accounts", the money-saving plan: past sign-in, the plan in the home
 * list (steps/mpsa-savings.json adds it to the bank's accounts) opens its tutorial, then its details
 * from the bank, its monthly account's and a premium period's pages with their transactions; the
 * tutorial, once seen, is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
class MpsaScreenTest : PastSignIn() {

    @Test
    fun planOpensAfterItsTutorialWithItsPeriods() {
        val plan = JsonParser.parseString(File("steps/mpsa-savings.json").readText()).asJsonObject["accounts"].asJsonArray.last()
        javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }.data().accounts
            .add(Gson().fromJson(plan, BankData.Account::class.java))
        val activity = openHome()
        val root = activity.window.decorView
        Screens.tap<View>(root, "Momentum PLUS Savings Plan (4000)")

        // The tutorial's three pages; its button on the last one leaves for the plan's details.
        repeat(3) {
            Screens.waitForTexts(root) { root.findViewById<View>(R.id.mpsa_tutorial_cta_button) != null }
            root.findViewById<View>(R.id.mpsa_tutorial_cta_button).performClick()
        }
        val details = Screens.waitForTexts(root) { "Premium Period 1" in it.joinToString() }
        assertTrue(details.toString(), listOf("$12,500", "$150.00", "Monthly Savings", "Premium Period 1").all { text -> details.any { text in it } })
        // The monthly period is the plan's card, not a row: one premium period listed (of 3 allowed), a
        // 180-day one 75 days in.
        assertTrue(details.toString(), listOf("PERIODS TITLE: 1 3", "current: 75", "total: 180").all { text -> details.any { text in it } })

        // The monthly account's card opens its page: the period's details from the bank and this year's
        // transactions below them; a premium period's row opens its page the same way.
        Screens.tap<View>(root, "Monthly Savings")
        val monthlyShown = listOf("Monthly contribution", "Monthly Savings", "$2,500.00", "$6.10", "0.90%", "Interest", "$250.00")
        val monthly = Screens.waitForTexts(root) { texts -> monthlyShown.all { it in texts } }
        assertTrue(monthly.toString(), monthlyShown.all { it in monthly })
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.waitForTexts(root) { "Premium Period 1" in it.joinToString() }
        Screens.tap<View>(root, "Premium Period 1")
        // The period's details and its transactions come in two replies: wait for both.
        val premiumShown = listOf("Premium period deposit", "Premium Period 1", "00012-4444002", "$78.10", "Mar. 31, 2027", "2.20%", "3.10%")
        val premium = Screens.waitForTexts(root) { texts -> premiumShown.all { it in texts } }
        assertTrue(premium.toString(), premiumShown.all { it in premium })
        assertTrue(premium.toString(), premium.any { "current: 75" in it && "total: 180" in it })
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.waitForTexts(root) { "Premium Period 1" in it.joinToString() }

        activity.onBackPressedDispatcher.onBackPressed()
        Screens.waitForTexts(root) { "Momentum PLUS Savings Plan (4000)" in it }
        Screens.tap<View>(root, "Momentum PLUS Savings Plan (4000)")
        val again = Screens.waitForTexts(root) { "Premium Period 1" in it.joinToString() }
        assertTrue(again.toString(), again.any { "Premium Period 1" in it })
    }
}
