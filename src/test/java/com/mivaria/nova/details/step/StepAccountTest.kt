package com.mivaria.nova.details.step

import android.view.View
import bank.BankData
import bank.BankServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens

/**
 * Job "loans, mortgages and investments", a STEP plan: past sign-in, the plan in the home list
 * (steps/step-account.json adds it to the bank's accounts) opens its details from the bank (its
 * balance, the credit still available, the products held under it); its account info row opens the
 * info page with the plan's number, available credit and limit.
 */
@RunWith(RobolectricTestRunner::class)
class StepAccountTest : PastSignIn() {

    @Test
    fun planShowsItsCreditAndProductsThenItsInfoPage() {
        val plan = JsonParser.parseString(File("steps/step-account.json").readText()).asJsonObject["accounts"].asJsonArray.last()
        javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }.data().accounts
            .add(Gson().fromJson(plan, BankData.Account::class.java))
        val root = openHome().window.decorView
        Screens.tap<View>(root, "STEP Plan (0004)")

        val details = Screens.waitForTexts(root) { "STEP Line of Credit" in it.joinToString() }.joinToString()
        assertTrue(details, listOf("250,200.00", "114,800.00", "Home Mortgage", "245,000.00", "STEP Line of Credit", "5,200.00").all { it in details })

        Screens.tap<View>(root, root.context.getString(com.mivaria.banking.R.string.account_info_view_details))
        val info = Screens.waitForTexts(root) { "$365,000.00" in it.joinToString() }.joinToString()
        assertTrue(info, listOf("STEP Plan", "0004", "$114,800.00", "$365,000.00").all { it in info })
    }
}
