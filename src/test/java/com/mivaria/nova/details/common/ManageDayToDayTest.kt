package com.mivaria.nova.details.common

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** Job "day-to-day and savings accounts": past sign-in, the savings account's manage screen and the wire information it opens. */
@RunWith(RobolectricTestRunner::class)
class ManageDayToDayTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBank() {
            ManageDayToDayTest::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    @Test
    fun savingsManageScreenListsTheAccountAndOpensItsWireInformation() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val root = activity.window.decorView

        waitForTexts(root) { "High Interest Savings (4321)" in it }
        clickable(find(root, "High Interest Savings (4321)")!!).performClick()
        waitForTexts(root) { texts -> texts.any { "Transfer from Everyday Chequing" in it } }
        clickable(find(root, "Menu manage")!!).performClick()

        val manage = waitForTexts(root) { "Details view more details" in it }
        assertTrue(manage.toString(), "High Interest Savings" in manage && "xxxxxxxxx4321" in manage)
        clickable(find(root, "Details view more details")!!).performClick()
        // The actions follow the account's rows, below the screen's fold.
        val list = lists(root).single { it.adapter is accountdetails2.AccountDetailsAdapter }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val more = waitForTexts(root) { "Account info wire transfer title" in it }
        assertTrue(more.toString(), "Account info wire transfer title" in more)

        val row = find(root, "Account info wire transfer title")!!
        clickable(row).performClick()
        val wire = waitForTexts(root) { texts -> texts.any { "MIVACATT" in it } }
        assertTrue(wire.toString(), wire.any { "00012-7654321" in it })
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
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
