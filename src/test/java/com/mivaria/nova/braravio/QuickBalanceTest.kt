package com.mivaria.nova.braravio

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.core.applicationCoreComponent
import app.mfa.FlowNavigator
import app.navigator.destination.NavigationTarget
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.braravio.widget.NovaAppWidgetProvider
import com.mivaria.nova.common.ui.GenericAccountItemComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.PastSignIn
import start.Screens.tap
import start.Screens.waitForTexts

/**
 * Job "quick balance and widget": quick balance turned on for two accounts past sign-in; the widget
 * then lists those accounts with their balances.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class QuickBalanceTest : PastSignIn() {

    @Test
    fun quickBalanceForTwoAccountsFillsTheWidget() {
        val activity = openHome()
        val root = activity.window.decorView
        FlowNavigator.navigate(navController(activity), NavigationTarget.QUICK_BALANCE_MANAGE)
        waitForTexts(root) { "Quick balance is off" in it }

        // Turned on, every account is offered and chosen; leaving one out keeps two.
        activity.findViewById<SwitchCompat>(R.id.quick_balance_toggle).performClick()
        waitForTexts(root) { texts -> texts.any { "Rewards Visa" in it } }
        tap<GenericAccountItemComponent>(root, withText = "High Interest Savings")
        activity.findViewById<View>(R.id.quick_balance_save).performClick()
        waitForTexts(root) { "Quick balance manage success subtitle" in it }

        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val widgetId = widgets.createWidget(NovaAppWidgetProvider::class.java, R.layout.view_widget)
        // Placed, the widget refreshes itself: it signs in with its token credential, which the bank stand-in
        // doesn't offer, and ends on a message. The balances are fetched once that answer is in, so it can't
        // land after them and hide the rows.
        val loading = context.getString(R.string.widget_loading)
        settleUntil {
            val message = widgets.getViewFor(widgetId).findViewById<TextView>(R.id.widget_message)
            message.visibility == View.VISIBLE && message.text.toString() != loading
        }
        BankingApplication.from(context).mainComponent.getAccountsRepository().fetchBraraVio(context,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)),
            context.applicationCoreComponent.clock.sessionId!!)
        var rows = emptyList<String>()
        settleUntil {
            val list = widgets.getViewFor(widgetId).findViewById<ListView>(R.id.widget_list)
            rows = (0 until (list.adapter?.count ?: 0)).map { allTexts(list.adapter.getView(it, null, list)).joinToString(" ") }
            rows.size == 2
        }
        assertEquals(2, rows.size)
        assertTrue(rows.toString(), rows[0].startsWith("Everyday Chequing") && rows[0].endsWith("$2,450.75"))
        assertTrue(rows.toString(), rows[1].startsWith("Rewards Visa") && rows[1].endsWith("-$512.30"))
    }

    /** Runs the main looper while the bank's replies come in, until the condition holds (at most 15 s). */
    private fun settleUntil(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** A widget row is not on screen, so its texts are read whether shown or not. */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun navController(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment).navController
}
