package com.mivaria.nova.details.mortgages

import android.os.Looper
import android.view.View
import app.session4.SessionState
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.nova.common.ui.AmountSelectorComponent
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import org.robolectric.Shadows.shadowOf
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

    /**
     * A retail customer (the type the sign-in keeps) with the prepayment flag on: the action opens the bank's
     * prepayment terms; chequing chosen, an amount below the bank's minimum is refused by the form, $1,000.00 slid is
     * sent and confirmed; the confirmation's return goes back to the mortgage's screen.
     */
    @Test
    fun prepaymentIsCheckedSentAndConfirmed() {
        val activity = openHome()
        val root = activity.window.decorView
        SessionState.selectedAccountId = "RETAIL"
        Screens.tap<View>(root, "Home Mortgage (0002)")
        Screens.waitForTexts(root) { "$1,342.50" in it }
        Screens.tap<View>(root, "Make a prepayment")

        val form = Screens.waitForTexts(root) { "Home Mortgage (8880002)" in it }
        assertTrue(form.toString(), "Home Mortgage (8880002)" in form && form.any { "$24,000.00" in it })
        Screens.shown(root).filterIsInstance<AccountSelectorComponent>().single().selectAccountById("chq-1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val amount = Screens.shown(root).filterIsInstance<AmountSelectorComponent>().single()
        val slider = Screens.shown(root).filterIsInstance<SlideToCompleteButton>().single()
        amount.setInputAmount(50.0)
        Screens.slide(slider)
        val refused = Screens.waitForTexts(root) { texts -> texts.any { "error min" in it } }
        assertTrue(refused.toString(), refused.any { "error min" in it })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        amount.setInputAmount(1_000.0)
        Screens.slide(slider)
        // The confirmation: the amount, and chequing's balance after the bank moved it.
        val confirmation = Screens.waitForTexts(root) { "$1,450.75 CAD" in it }
        assertTrue(confirmation.toString(), "$1,000.00" in confirmation && "$1,450.75 CAD" in confirmation)
        root.findViewById<View>(R.ViewIds.prepayment_confirmation_return_account).performClick()
        val mortgage = Screens.waitForTexts(root) { "$1,342.50" in it }
        assertTrue(mortgage.toString(), "$1,342.50" in mortgage && "$1,450.75 CAD" !in mortgage)
    }
}
