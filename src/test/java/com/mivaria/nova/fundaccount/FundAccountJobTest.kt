package com.mivaria.nova.fundaccount

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import bank.BankServer
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import start.PastSignIn
import start.Screens
import start.Screens.waitForTexts

/**
 * Job "fund a new account" (home), past sign-in: the bank marks savings as a new account to fund, so its
 * home card shows the fund-account button; it opens the fund-account screen with the ways the bank allows, and
 * the transfer chosen opens transfers between accounts from that account; the cheque deposit and the e-Transfer request
 * open theirs.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FundAccountJobTest : PastSignIn() {

    @Test
    fun homesFundAccountButtonOffersTheBanksWaysAndOpensTheTransfer() {
        val bank = PastSignIn::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        bank.data().accounts.first { it.key == "sav-1" }.functions.addAll(
            listOf("FUND_NEW_ACCOUNT", "EMT_REQUEST", "MAKE_CHEQUE_DEPOSIT", "TRANSFER_FROM"))
        val activity = openHome()
        val root = activity.window.decorView
        val fund = activity.getString(R.string.account_fund_account)
        waitForTexts(root) { fund in it }
        Screens.tap<TextView>(root, fund)

        val transfer = activity.getString(R.string.fund_account_option_transfer_between_account_title)
        val options = waitForTexts(root) { transfer in it }
        for (title in listOf(R.string.fund_account_option_etranster_title, R.string.fund_account_option_deposit_cheque_title)) {
            assertTrue(options.toString(), options.any { activity.getString(title) in it })
        }
        assertTrue(options.toString(), options.none { activity.getString(R.string.fund_account_option_direct_deposit_title) in it })

        root.findViewById<View>(R.id.fund_account_option_transfer_between_account).performClick()
        root.findViewById<View>(R.id.continue_button).performClick()
        waitForTexts(root) { destination(activity) == R.id.dest_bwa }
        assertEquals(R.id.dest_bwa, destination(activity))
    }

    /** Chequing to fund by cheque deposit or e-Transfer request: each option opens its screen. */
    @Test
    fun chequeDepositAndTransferRequestOpenTheirScreens() {
        val bank = PastSignIn::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        bank.data().accounts.first { it.key == "chq-1" }.functions.addAll(listOf("FUND_NEW_ACCOUNT", "EMT_REQUEST", "MAKE_CHEQUE_DEPOSIT"))
        val activity = openHome()
        val root = activity.window.decorView
        val fund = activity.getString(R.string.account_fund_account)
        waitForTexts(root) { fund in it }
        Screens.tap<TextView>(root, fund)
        for ((option, screen) in listOf(R.id.fund_account_option_deposit_cheque to R.id.dest_rdc, R.id.fund_account_option_rallaren to R.id.dest_emt)) {
            waitForTexts(root) { root.findViewById<View>(option) != null }
            root.findViewById<View>(option).performClick()
            root.findViewById<View>(R.id.continue_button).performClick()
            waitForTexts(root) { destination(activity) == screen }
            assertEquals(screen, destination(activity))
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun destination(activity: NavigationActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment)
            .navController.currentDestination?.id
}
