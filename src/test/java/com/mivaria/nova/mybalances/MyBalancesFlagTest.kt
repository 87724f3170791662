package com.mivaria.nova.mybalances

import bank.BankServer
import com.google.gson.JsonParser
import com.mivaria.banking.R
import com.mivaria.nova.home.myaccounts.HomeMyBalancesComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import start.PastSignIn
import start.Screens.shown
import start.Screens.tap
import start.Screens.waitForTexts

/**
 * A flag in the bank stand-in's data file decides what the app shows: my balances' title bar offers
 * customisation ("android.accounts.myBalances.displayCustomization", read by LaunchDarklyFlags
 * through the flag client) only while the data turns it on; without it, the info sheet.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MyBalancesFlagTest : PastSignIn() {

    @Test
    fun myBalancesOffersCustomisationOnlyWhileTheDataTurnsItsFlagOn() {
        val data = javaClass.getResourceAsStream("/bank/bank-data.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonObject
        data.getAsJsonObject("flags").remove("android.accounts.myBalances.displayCustomization")
        BankServer.start(data.toString().byteInputStream())
        val activity = openHome()
        val root = activity.window.decorView

        assertEquals("Account info learn more", myBalancesIcon(root))

        javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitForTexts(root) { "Rewards Visa (1234)" in it }
        assertEquals("Manage my balances description", myBalancesIcon(root))
    }

    private fun myBalancesIcon(root: android.view.View): String {
        tap<HomeMyBalancesComponent>(root)
        waitForTexts(root) { texts -> texts.any { "My balances title" in it } }
        return shown(root).single { it.id == R.id.right_image }.contentDescription.toString()
    }
}
