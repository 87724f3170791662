package com.mivaria.nova.details.mortgages

import android.view.View
import com.mivaria.nova.BankingApplication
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

    /** A retail customer (the type sign-in keeps) with the prepayment flag on: the action opens the bank's prepayment terms. */
    @Test
    fun prepaymentOpensWithTheBanksTerms() {
        val activity = openHome()
        val root = activity.window.decorView
        BankingApplication.from(activity).mainComponent.locale.customerType = "RETAIL"
        Screens.tap<View>(root, "Home Mortgage (0002)")
        Screens.waitForTexts(root) { "$1,342.50" in it }
        Screens.tap<View>(root, "Make a prepayment")

        val form = Screens.waitForTexts(root) { "Home Mortgage (8880002)" in it }
        assertTrue(form.toString(), "Home Mortgage (8880002)" in form && form.any { "$24,000.00" in it })
    }
}
