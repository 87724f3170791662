package com.mivaria.nova.transfers.accountdetailstransfer

import android.app.Activity
import android.os.Looper
import android.view.View
import bank.BankServer
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.nova.common.ui.AmountSelectorComponent
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.PastSignIn
import start.Screens

/**
 * Job "registered-plan moves", past sign-in from the investment account's screen: a contribution to the
 * plan's cash from chequing and a withdrawal from it to chequing (the cash's more-actions sheet), and a
 * transfer from the plan's savings to its cash (the screen's transfer action), each slid to its receipt;
 * the bank's balances and the plan's holdings change.
 */
@RunWith(RobolectricTestRunner::class)
class PlanMovesJobTest : PastSignIn() {

    @Test
    fun contributionWithdrawalAndTransferWithinThePlanReachTheirReceipts() {
        val bank = javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        val activity = openHome()
        val root = activity.window.decorView
        Screens.tap<View>(root, "Investment Savings (0003)")
        Screens.waitForTexts(root) { "$10,000.00" in it }

        cashAction(activity, "Details account action make a contribution")
        slideToReceipt(root, 250.0) { it[0].selectAccountById("chq-1") }
        assertEquals(2200.75, bank.data().account("chq-1").balance, 0.001)
        assertEquals(15550.0, bank.data().account("inv-1").balance, 0.001)
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.waitForTexts(root) { "$2,550.00" in it }

        cashAction(activity, "Details account action make a withdrawal")
        slideToReceipt(root, 500.0) { it[0].selectAccountById("chq-1") }
        assertEquals(2700.75, bank.data().account("chq-1").balance, 0.001)
        assertEquals(15050.0, bank.data().account("inv-1").balance, 0.001)
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.waitForTexts(root) { "$2,050.00" in it }

        Screens.tap<View>(root, "Investment account action transfer")
        slideToReceipt(root, 300.0) { it[0].selectAccountById("inv-1-hisa"); it[1].selectAccountById("inv-1-cash") }
        val plan = bank.data().details.getAsJsonObject("investments").getAsJsonObject("inv-1")
        assertEquals(2350.0, value(plan.getAsJsonObject("cash_options")), 0.001)
        assertEquals(2700.0, value(plan.getAsJsonObject("savings_accelerator_options")), 0.001)
        assertEquals(15050.0, bank.data().account("inv-1").balance, 0.001)
    }

    /** A withdrawal with no amount is stopped by the form's check; one over the cash's value is refused by the bank. */
    @Test
    fun emptyAndOverValueWithdrawalsMoveNothing() {
        val bank = javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        val activity = openHome()
        val root = activity.window.decorView
        Screens.tap<View>(root, "Investment Savings (0003)")
        Screens.waitForTexts(root) { "$10,000.00" in it }
        cashAction(activity, "Details account action make a withdrawal")
        val slider = form(root) { it[0].selectAccountById("chq-1") }
        val amount = Screens.shown(root).filterIsInstance<AmountSelectorComponent>().first()

        Screens.slide(slider)
        Screens.waitForTexts(root) { amount.isErrorShown }
        assertTrue(amount.isErrorShown)

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        amount.setInputAmount(5000.0)
        Screens.slide(slider)
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        assertTrue(Screens.shown(root).none { it is InvestmentTransferConfirmationComponent })
        assertEquals(2450.75, bank.data().account("chq-1").balance, 0.001)
        assertEquals(15300.0, bank.data().account("inv-1").balance, 0.001)
    }

    private fun value(holdings: com.google.gson.JsonObject) =
        holdings.getAsJsonArray("current_value")[0].asJsonObject["value"].asDouble

    /** The cash holding's more-actions sheet, and the action of that title in it. */
    private fun cashAction(activity: Activity, title: String) {
        val cash = activity.findViewById<com.mivaria.nova.details.investments.InvestmentComponent>(com.mivaria.banking.R.ViewIds.investment_details_cash_component)
        Screens.shown(cash).first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Screens.tap<View>(ShadowDialog.getLatestDialog().window!!.decorView, title)
    }

    /** Waits for the form's slider and chooses the accounts. */
    private fun form(root: View, choose: (List<AccountSelectorComponent>) -> Unit): SlideToCompleteButton {
        var slider: SlideToCompleteButton? = null
        Screens.waitForTexts(root) { slider = Screens.shown(root).filterIsInstance<SlideToCompleteButton>().firstOrNull { it.isEnabled }; slider != null }
        choose(Screens.shown(root).filterIsInstance<AccountSelectorComponent>())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return slider!!
    }

    /** The form's accounts chosen, the amount typed and slid; the receipt shows the amount. */
    private fun slideToReceipt(root: View, amount: Double, choose: (List<AccountSelectorComponent>) -> Unit) {
        val slider = form(root, choose)
        Screens.shown(root).filterIsInstance<AmountSelectorComponent>().first().setInputAmount(amount)
        shadowOf(Looper.getMainLooper()).idle()
        Screens.slide(slider)
        // The receipt flips in half a second after the bank's answer: the clock moves on while waiting.
        val shown = String.format("$%,.2f", amount)
        val texts = Screens.waitForTexts(root) { texts ->
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Screens.shown(root).any { it is InvestmentTransferConfirmationComponent } && shown in texts
        }
        assertTrue(texts.toString(), shown in Screens.texts(Screens.shown(root).first { it is InvestmentTransferConfirmationComponent }))
    }
}
