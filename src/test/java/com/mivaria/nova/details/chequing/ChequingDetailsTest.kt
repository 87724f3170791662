package com.mivaria.nova.details.chequing

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.history.Transaction
import bank.BankServer
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import start.PastSignIn
import start.ScreenHost
import start.Screens.clickable
import start.Screens.find
import start.Screens.waitForTexts

/** Job "day-to-day and savings accounts": past sign-in, the chequing and savings accounts in the home list open their details from the bank,
 *  chequing its manage screen and overdraft protection; a note is saved on a chequing transaction. */
@RunWith(RobolectricTestRunner::class)
class ChequingDetailsTest : PastSignIn() {

    @Test
    fun chequingAccountOpensWithItsBalanceHoldsAndHistory() {
        val root = openAccount("Everyday Chequing (4567)").window.decorView
        val details = waitForTexts(root) { texts -> texts.any { "Coffee Corner" in it } }
        assertTrue(details.toString(), details.any { "2,450.75" in it })
        assertTrue(details.toString(), details.any { "(4567)" in it })
        assertTrue(details.toString(), "$120.00" in details)
        assertTrue(details.toString(), details.any { "Cheque 101" in it })

        // Its manage screen lists the account as the bank holds it: the available balance and the overdraft limit.
        clickable(find(root, "Menu manage")!!).performClick()
        val manage = waitForTexts(root) { "$500.00" in it }
        assertTrue(manage.toString(), "xxxxxxxxx4567" in manage && "$2,330.75" in manage && "$500.00" in manage)
    }

    @Test
    fun savingsAccountOpensWithItsBalanceAndHistory() {
        val root = openAccount("High Interest Savings (4321)").window.decorView
        val details = waitForTexts(root) { texts -> texts.any { "Transfer from Everyday Chequing" in it } }
        assertTrue(details.toString(), details.any { "10,200.00" in it })
        assertTrue(details.toString(), details.any { "Interest" == it })
    }

    /** With the day-to-day enhancements and their notes and categories on at the bank, the e-Transfer deposit's row opens
     *  its remittance details; their note row opens the note screen, their category row the category screen, and the
     *  note and category saved are kept by the bank and show on the details, reopened too. */
    @Test
    @Config(qualifiers = "+h1200dp")
    fun aNoteAndACategorySavedOnAnETransferDepositAreKeptByTheBank() {
        listOf("android.dmm.enabled", "android.dmm.dayToDay.transactionEnhancements",
            "android.dmm.dayToDay.transactionEnhancements.showNotesCategory").forEach { BankServer.flags().addProperty(it, true) }
        ScreenHost.signedIn()
        val activity = openAccount("Everyday Chequing (4567)")
        val root = activity.window.decorView
        waitForTexts(root) { "e-Transfer Deposit" in it }
        clickable(find(root, "e-Transfer Deposit")!!).performClick()

        val addNote = activity.getString(R.string.transaction_details_add_note)
        waitForTexts(root) { "CDEP4N7Q2W8R" in it && addNote in it }
        clickable(find(root, addNote)!!).performClick()
        waitForTexts(root) { root.findViewById<EditText>(R.ResourceIds.modify_note_text_area) != null }
        root.findViewById<EditText>(R.ResourceIds.modify_note_text_area).setText("Rent for December")
        root.findViewById<View>(R.ResourceIds.modify_note_save_note_button).performClick()

        val editNote = activity.getString(R.string.transaction_details_edit_note)
        val details = waitForTexts(root) { "Rent for December" in it && editNote in it }
        assertTrue(details.toString(), "Rent for December" in details && editNote in details)
        val saved = bank.data().details.getAsJsonObject("transactions").getAsJsonArray("chq-1")
            .map { it.asJsonObject }.single { it["key"].asString == "chq-1-t5" }
        assertEquals("Rent for December", saved["notes"].asString)

        // The category row (the dictionary's name for the deposit's code) opens the categories; another one chosen and saved.
        clickable(find(root, "Deposits")!!).performClick()
        waitForTexts(root) { "Household" in it }
        // The category it has is not a choice yet: its row offers no applying it to similar transactions.
        assertEquals(View.GONE, (find(root, "Deposits")!!.parent as View).findViewById<View>(R.ViewIds.apply_category_similar_transactions_container).visibility)
        (find(root, "Household")!!.parent as View).findViewById<View>(R.ViewIds.change_category_radio_button).performClick()
        root.findViewById<View>(R.ViewIds.update_category_button).performClick()
        val changed = waitForTexts(root) { "CDEP4N7Q2W8R" in it && "Household" in it }
        assertTrue(changed.toString(), "Household" in changed && "Deposits" !in changed)
        assertEquals("CG1000", saved["category"].asJsonObject["code"].asString)

        // Reopened from the history, the transaction shows the category the bank kept. Back on the account, the history
        // shown first is the one listed before; its row is tapped once the history the screen asks the bank for again is in.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForTexts(root) { "e-Transfer Deposit" in it && "CDEP4N7Q2W8R" !in it && listedCategory(root, "chq-1-t5") == "CG1000" }
        clickable(find(root, "e-Transfer Deposit")!!).performClick()
        val reopened = waitForTexts(root) { "CDEP4N7Q2W8R" in it && editNote in it }
        assertTrue(reopened.toString(), "Household" in reopened && "Deposits" !in reopened)
    }

    /** With the overdraft protection row on at the bank, chequing's manage screen offers it in place of the overdraft
     *  rows, and it opens the protection screen with the bank's plan: opted in, monthly, the $500.00 limit. */
    @Test
    fun theOverdraftProtectionRowOpensTheBanksPlan() {
        BankServer.flags().addProperty("android.accounts.manageOverdraftProtection", true)
        val activity = openAccount("Everyday Chequing (4567)")
        val root = activity.window.decorView
        waitForTexts(root) { "Menu manage" in it }
        clickable(find(root, "Menu manage")!!).performClick()
        val protection = activity.getString(R.string.account_info_increase_overdraft_protection)
        waitForTexts(root) { protection in it }
        clickable(find(root, protection)!!).performClick()

        val plan = waitForTexts(root) { activity.getString(R.string.overdraft_protection_plan_monthly) in it }
        assertTrue(plan.toString(), "$500.00" in plan && activity.getString(R.string.overdraft_protection_plan_opted_in_description) in plan)
    }

    /** The category code of transaction [key] in the history list shown (what its row opens the details with). */
    private fun listedCategory(root: View, key: String): String? {
        val adapter = root.findViewById<RecyclerView>(R.id.posted_transaction_history_list)?.adapter ?: return null
        return ReflectionHelpers.getField<List<*>>(adapter, "items").filterIsInstance<Transaction>()
            .firstOrNull { it.key == key }?.category?.code
    }

    /** Signed in, the home tab's row of the account opened. */
    private fun openAccount(name: String): NavigationActivity {
        val activity = openHome(name)
        clickable(find(activity.window.decorView, name)!!).performClick()
        return activity
    }
}
