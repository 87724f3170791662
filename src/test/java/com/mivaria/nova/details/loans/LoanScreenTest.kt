package com.mivaria.nova.details.loans

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens

/** Job "loans, mortgages and investments": past sign-in, the loan in the home list opens its details from the bank. */
@RunWith(RobolectricTestRunner::class)
class LoanScreenTest : PastSignIn() {

    @Test
    fun loanOpensWithItsBalanceAndNextPayment() {
        val root = openHome().window.decorView
        Screens.tap<View>(root, "Personal Loan (0001)")

        val details = Screens.waitForTexts(root) { "$312.40" in it }
        assertTrue(details.toString(), "$8,400.00" in details && "January 15, 2027" in details)
    }
}
