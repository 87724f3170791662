package com.mivaria.nova.details.mortgages

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens

/** Job "loans, mortgages and investments": past sign-in, the mortgage in the home list opens its details from the bank. */
@RunWith(RobolectricTestRunner::class)
class MortgageScreenTest : PastSignIn() {

    @Test
    fun mortgageOpensWithItsBalanceAndNextPayment() {
        val root = openHome().window.decorView
        Screens.tap<View>(root, "Home Mortgage (0002)")

        val details = Screens.waitForTexts(root) { "$1,342.50" in it }
        assertTrue(details.toString(), "$245,000.00" in details && "Jan. 01, 2027" in details && "Monthly" in details)
    }
}
