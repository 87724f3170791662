package com.mivaria.nova.details.chequing

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens.clickable
import start.Screens.find
import start.Screens.waitForTexts

/** Job "day-to-day and savings accounts": past sign-in, the chequing and savings accounts in the home list open their details from the bank. */
@RunWith(RobolectricTestRunner::class)
class ChequingDetailsTest : PastSignIn() {

    @Test
    fun chequingAccountOpensWithItsBalanceHoldsAndHistory() {
        val root = openHome("Everyday Chequing (4567)").window.decorView
        clickable(find(root, "Everyday Chequing (4567)")!!).performClick()

        val details = waitForTexts(root) { texts -> texts.any { "Coffee Corner" in it } }
        assertTrue(details.toString(), details.any { "2,450.75" in it })
        assertTrue(details.toString(), details.any { "(4567)" in it })
        assertTrue(details.toString(), "$120.00" in details)
        assertTrue(details.toString(), details.any { "Cheque 101" in it })
    }

    @Test
    fun savingsAccountOpensWithItsBalanceAndHistory() {
        val root = openHome("High Interest Savings (4321)").window.decorView
        clickable(find(root, "High Interest Savings (4321)")!!).performClick()

        val details = waitForTexts(root) { texts -> texts.any { "Transfer from Everyday Chequing" in it } }
        assertTrue(details.toString(), details.any { "10,200.00" in it })
        assertTrue(details.toString(), details.any { "Interest" == it })
    }
}
