package com.mivaria.nova.bills

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.bills.payment.MakePaymentFragment
import app.mfa.BillsNavDirections
import app.mfa.FlowNavigator
import app.navigator.destination.NavigationTarget
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AndroidHost
import start.SignedInSession
import start.WithBankStandIn

/**
 * Pay a bill on the screens past sign-in, as move money opens them (NavigationTarget.BILLS): the form
 * lists the bank's accounts and payees; an amount paid to a payee is confirmed with the bank's
 * reference, lowers the account's balance at the bank and shows in the manage bills tab's history;
 * an empty amount and one over the balance are refused on the form.
 */
@RunWith(RobolectricTestRunner::class)
class BillsScreensTest : WithBankStandIn() {

    @Test
    fun aBillPaidOnTheFormIsConfirmedLowersTheBalanceAndIsListedInHistory() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val root = activity.window.decorView
        val host = activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment
        FlowNavigator.navigate(host.navController, NavigationTarget.BILLS, BillsNavDirections.toBillsAction())
        waitForTexts(root) { texts -> texts.any { "Everyday Chequing" in it } }
        var form = waitFor { fragments(host.childFragmentManager).filterIsInstance<MakePaymentFragment>().firstOrNull() }.binding
        // The bank offers its day-to-day accounts to pay from: no loan, mortgage or investment.
        assertEquals(listOf("Everyday Chequing", "High Interest Savings"), form.viewBillsCard.accountSelector.accounts.map { it.displayName })

        // Nothing entered: the form's own check stops it.
        form.makePaymentSlider.completeSwipe()
        waitForTexts(root) { "Transfer error amount empty" in it }

        // Opening the payee list runs the form's expand handling only, not its collapse handling too.
        val formCollapse = form.viewBillsCard.payeeSelector.onCollapseListener
        var collapses = 0
        form.viewBillsCard.payeeSelector.onCollapseListener = { collapses++; formCollapse?.invoke() }
        form.viewBillsCard.payeeSelector.toggle()
        assertEquals(0, collapses)
        click(waitFor { withText(form.viewBillsCard.payeeSelector, "Metro Gas") })
        enter(form.makePaymentAmountSelector, "5000")
        form.makePaymentSlider.completeSwipe()
        waitForTexts(root) { "Error bill insufficient funds exception" in it }
        assertEquals(2450.75, bank.data().account("chq-1").balance, 0.001)

        enter(form.makePaymentAmountSelector, "125.50")
        form.makePaymentSlider.completeSwipe()
        val payment = waitFor { bank.data().bills.payments.firstOrNull() }
        val confirmation = waitForTexts(root) { payment.referenceNumber in it }
        assertTrue(confirmation.toString(), confirmation.any { "Metro Gas" in it })
        assertEquals(2325.25, bank.data().account("chq-1").balance, 0.001)

        // A second payment, to the other payee.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForTexts(root) { texts -> texts.any { "Everyday Chequing" in it } }
        form = fragments(host.childFragmentManager).filterIsInstance<MakePaymentFragment>().single { it.view != null }.binding
        form.viewBillsCard.payeeSelector.toggle()
        click(waitFor { withText(form.viewBillsCard.payeeSelector, "City Hydro") })
        enter(form.makePaymentAmountSelector, "60")
        form.makePaymentSlider.completeSwipe()
        val second = waitFor { bank.data().bills.payments.takeIf { it.size == 2 }?.first() }
        waitForTexts(root) { second.referenceNumber in it }
        assertEquals(2265.25, bank.data().account("chq-1").balance, 0.001)

        // Back on the bills screen, its manage bills tab.
        activity.onBackPressedDispatcher.onBackPressed()
        click(waitFor { withText(root, "Bills manage bills tab") })
        val history = waitForTexts(root) { "Payment history header with count: 2" in it }
        assertTrue(history.toString(), history.containsAll(listOf("City Hydro (8877)", "$60.00")))
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun enter(field: View, amount: String) {
        val input = descendants(field).filterIsInstance<EditText>().first()
        input.setText(amount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Clicks the view or its nearest clickable ancestor, as a tap on it would. */
    private fun click(view: View) {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun withText(root: View, text: String): View? =
        descendants(root).firstOrNull { it is TextView && it.isShown && it.text.toString().startsWith(text) }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        return checkNotNull(value())
    }

    private fun waitForTexts(root: View, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            texts = texts(root)
            if (until(texts)) return texts
            Thread.sleep(10)
        }
        check(false) { "not shown; shown: $texts" }
        return texts
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
