package com.mivaria.nova.details.investments

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens

/** Job "loans, mortgages and investments": past sign-in, the investment account in the home list opens its holdings from the bank. */
@RunWith(RobolectricTestRunner::class)
class InvestmentScreenTest : PastSignIn() {

    @Test
    fun investmentOpensWithItsPlanHoldings() {
        val root = openHome().window.decorView
        Screens.tap<View>(root, "Investment Savings (0003)")

        val details = Screens.waitForTexts(root) { "$10,000.00" in it }
        assertTrue(details.toString(), listOf("$15,300.00", "$2,300.00", "$3,000.00", "Investment account action transfer").all { it in details })
    }
}
