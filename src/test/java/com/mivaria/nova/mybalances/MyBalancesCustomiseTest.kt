package com.mivaria.nova.mybalances

import android.view.View
import android.widget.ImageView
import app.accounts6.AccountRowView
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.home.myaccounts.HomeMyBalancesComponent
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import start.PastSignIn
import start.Screens.shown
import start.Screens.tap
import start.Screens.waitForTexts

/**
 * Job "accounts list, my balances, customise": from home's my balances to the customise screen, an
 * account left out of my balances stays out on the next visit (the stand-in keeps it) and comes back
 * when chosen again.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MyBalancesCustomiseTest : PastSignIn() {

    @Test
    fun anAccountLeftOutOfMyBalancesStaysOutUntilChosenAgain() {
        val activity = openHome()
        val root = activity.window.decorView

        tap<HomeMyBalancesComponent>(root)
        waitForTexts(root) { texts -> texts.any { "My balances title" in it } }
        activity.findViewById<ImageView>(R.id.right_image).performClick()
        waitForTexts(root) { texts -> texts.any { "Manage my balances" in it } }

        assertEquals(true, customise(activity, root, toggle = "Rewards Visa")["Rewards Visa"])
        assertEquals(false, customise(activity, root, toggle = "Rewards Visa")["Rewards Visa"])
        assertEquals(mapOf("Everyday Chequing" to true, "High Interest Savings" to true, "Rewards Visa" to true),
            customise(activity, root, toggle = null))
    }

    /** Opens customise, reads which accounts count, taps the one to toggle and saves; returns what it read. */
    private fun customise(activity: NavigationActivity, root: View, toggle: String?): Map<String, Boolean> {
        activity.findViewById<CanvasTextView>(R.ViewIds.manage_my_balances_customise_accounts).performClick()
        waitForTexts(root) { texts -> texts.any { "Rewards Visa" in it } }
        val rows = shown(root).filterIsInstance<AccountRowView>()
        val counted = listOf("Everyday Chequing", "High Interest Savings", "Rewards Visa").associateWith { name ->
            rows.first { row -> shown(row).any { it is android.widget.TextView && name in it.text } }.getCheckedState() == true
        }
        if (toggle != null) {
            tap<AccountRowView>(root, withText = toggle)
            activity.findViewById<View>(R.id.fragment_customize_accounts_save_changes).performClick()
        } else {
            activity.onBackPressedDispatcher.onBackPressed()
        }
        waitForTexts(root) { texts -> texts.any { "Manage my balances" in it } }
        return counted
    }
}
