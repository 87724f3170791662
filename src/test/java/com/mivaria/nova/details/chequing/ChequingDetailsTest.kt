package com.mivaria.nova.details.chequing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bank.BankServer
import com.mivaria.nova.overview.NavigationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AndroidHost
import start.SignedInSession

/** Job "day-to-day and savings accounts": past sign-in, the chequing and savings accounts in the home list open their details from the bank, chequing its manage screen. */
@RunWith(RobolectricTestRunner::class)
class ChequingDetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBank() {
            ChequingDetailsTest::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    @Test
    fun chequingAccountOpensWithItsBalanceHoldsAndHistory() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val root = activity.window.decorView

        waitForTexts(root) { "Everyday Chequing (4567)" in it }
        clickable(find(root, "Everyday Chequing (4567)")!!).performClick()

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
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val root = activity.window.decorView

        waitForTexts(root) { "High Interest Savings (4321)" in it }
        clickable(find(root, "High Interest Savings (4321)")!!).performClick()

        val details = waitForTexts(root) { texts -> texts.any { "Transfer from Everyday Chequing" in it } }
        assertTrue(details.toString(), details.any { "10,200.00" in it })
        assertTrue(details.toString(), details.any { "Interest" == it })
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View = if (view.isClickable || view.parent !is View) view else clickable(view.parent as View)

    private fun waitForTexts(root: View, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = texts(root)
            if (until(texts)) return texts
            Thread.sleep(10)
        }
        return texts
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
