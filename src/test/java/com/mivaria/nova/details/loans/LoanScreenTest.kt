package com.mivaria.nova.details.loans

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens

/** Job "loans, mortgages and investments": past sign-in, the loan in the home list opens its details from the bank, and its manage screen. */
@RunWith(RobolectricTestRunner::class)
class LoanScreenTest : PastSignIn() {

    @Test
    fun loanOpensWithItsBalanceAndNextPayment() {
        val root = openHome().window.decorView
        Screens.tap<View>(root, "Personal Loan (0001)")

        val details = Screens.waitForTexts(root) { "$312.40" in it }
        assertTrue(details.toString(), "$8,400.00" in details && "January 15, 2027" in details)

        // Its manage screen lists the loan's terms as the bank holds them.
        Screens.tap<View>(root, "Menu manage")
        val manage = Screens.waitForTexts(root) { "UNSECURED" in it }
        assertTrue(manage.toString(), "Personal Loan" in manage && manage.any { "7.25" in it } && "xxxxxxxxx0001" in manage)
    }
}
