/*
 * The test walks from the home list into the savings account, then its manage screen, then the
 * wire information row. After each tap it waits for an expected text before going on. The lists
 * helper gathers every RecyclerView under a view, so the account details list can be picked out by
 * its adapter type and scrolled.
 */
package com.mivaria.nova.details.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens.clickable
import start.Screens.find
import start.Screens.waitForTexts

/** Job "day-to-day and savings accounts": past sign-in, the savings account's manage screen and the wire information it opens. */
@RunWith(RobolectricTestRunner::class)
class ManageDayToDayTest : PastSignIn() {

    @Test
    fun savingsManageScreenListsTheAccountAndOpensItsWireInformation() {
        val root = openHome("High Interest Savings (4321)").window.decorView
        clickable(find(root, "High Interest Savings (4321)")!!).performClick()
        // This history line shows the account's details have loaded; only then is the manage menu
        // tapped.
        waitForTexts(root) { texts -> texts.any { "Transfer from Everyday Chequing" in it } }
        clickable(find(root, "Menu manage")!!).performClick()

        val manage = waitForTexts(root) { "Details view more details" in it }
        assertTrue(manage.toString(), "High Interest Savings" in manage && "xxxxxxxxx4321" in manage)
        clickable(find(root, "Details view more details")!!).performClick()
        // The actions follow the account's rows, below the screen's fold.
        val list = lists(root).single { it.adapter is accountdetails2.AccountDetailsAdapter }
        // Scrolling to the last item makes the list bind its final rows. Without this, the wire
        // transfer row may not be among the views that find searches.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val more = waitForTexts(root) { "Account info wire transfer title" in it }
        assertTrue(more.toString(), "Account info wire transfer title" in more)

        val row = find(root, "Account info wire transfer title")!!
        clickable(row).performClick()
        // The wire screen is recognised by one text and then checked for the account's wire number
        // in another.
        val wire = waitForTexts(root) { texts -> texts.any { "MIVACATT" in it } }
        assertTrue(wire.toString(), wire.any { "00012-7654321" in it })
    }

    /**
     * Depth-first. A RecyclerView is returned without searching inside it, other groups are
     * searched child by child in order, and any other view yields nothing.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
}
