/*
 * The tests reach the credit card either from the home list after sign-in or through a deep-link
 * intent, and keep the NavigationActivity in a field. They drive it by tapping visible text and
 * idling the main looper. The private helpers see only shown views, and clickable climbs to the
 * nearest clickable ancestor. The wait helpers poll up to 1500 times with 10 ms sleeps, so each
 * gives up after roughly 15 seconds. destination reads the current destination of the first
 * NavHostFragment.
 */
package com.mivaria.nova.details.credit

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.cardlock3.CardLockUnlockToggleView
import app.deeplink.AccountParameters
import bank.BankServer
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
import start.PastSignIn
import start.SignedInSession

/**
 * The card's jobs from the start: past sign-in, the credit card in the home list opens its screen
 * (balance, available credit, statement, transactions from the bank), and from there its payment,
 * instalment plans and manage screen with the card's lock; the lock-card and autopay links land on their screens.
 */
@RunWith(RobolectricTestRunner::class)
class CardDetailsTest : PastSignIn() {

    /**
     * Set by openCard or openLink. Every helper reads root through it, so one of those two must
     * run first.
     */
    private lateinit var activity: NavigationActivity
    private val root get() = activity.window.decorView

    /**
     * Returns only once a known transaction of the card is shown, so the details have loaded
     * before a test goes on; the texts seen then are returned.
     */
    private fun openCard(): List<String> {
        activity = openHome()
        tap("Rewards Visa (1234)")
        return waitForTexts { texts -> texts.any { "Northern Electronics" in it } }
    }

    @Test
    fun cardOpensWithItsBalanceCreditStatementAndTransactions() {
        val details = openCard()
        // Owed and available credit as the bank holds them (limit $5,000), the pending amount and the statement balance.
        assertEquals(details.toString(), "$512.30", details[details.indexOf("Current balance") + 1])
        assertTrue(details.toString(), "$4,487.70" in details)
        assertTrue(details.toString(), "$45.20" in details)
        // $512.30 must appear exactly twice: once as the current balance and once as the statement
        // balance.
        assertTrue(details.toString(), details.count { it == "$512.30" } == 2)
        assertTrue(details.toString(), "Lakeside Furniture" in details && "Payment - thank you" in details)
    }

    /** With the notes-and-category flag on at the bank, a purchase's note row opens the note screen; the note saved shows on the details. */
    @Test
    fun aNoteSavedOnAPurchaseShowsOnItsDetails() {
        // The flag is set before the card opens, so the screens see it when they load.
        BankServer.flags().addProperty("android.dmm.dayToDay.transactionEnhancements.showNotesCategory", true)
        openCard()
        tap("Northern Electronics")
        val rows = waitForView { root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.credit_score_report_details_recycler_view) }
        // The add-note row sits at the end of the details list. Scrolling there and idling binds
        // it before it is tapped.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idle()
        tap(activity.getString(R.string.transaction_details_add_note))
        waitForView { root.findViewById<EditText>(R.ResourceIds.modify_note_text_area) }.setText("Team lunch")
        root.findViewById<View>(R.ResourceIds.modify_note_save_note_button).performClick()
        val edit = activity.getString(R.string.transaction_details_edit_note)
        val details = waitForTexts { texts -> "Team lunch" in texts && edit in texts }
        assertTrue(details.toString(), "Team lunch" in details && edit in details)
    }

    @Test
    fun aTransactionOpensItsDetails() {
        openCard()
        tap("Northern Electronics")
        // tap has already idled the looper, so navigation to the transaction details has happened
        // when this is read.
        assertEquals(R.id.dest_credit_transaction_details, destination())
        val details = waitForTexts { texts -> texts.any { "1,200.00" in it } }
        assertTrue(details.toString(), "Northern Electronics" in details)
    }

    @Test
    fun paymentOpensWithTheStatementBalanceAndTotalDue() {
        openCard()
        tap("Make a payment")
        val payment = waitForTexts { texts -> texts.any { it.startsWith("Card linking make payment statement balance") } }
        assertTrue(payment.toString(), payment.any { it.contains("$512.30") })
        assertTrue(payment.toString(), payment.any { it.contains("$25.00") })
    }

    @Test
    fun instalmentPlansListTheEligiblePurchases() {
        openCard()
        tap("Instalment plans")
        assertEquals(R.id.dest_slice, destination())
        val plans = waitForTexts { texts -> texts.any { it.startsWith("Lakeside Furniture") } }
        assertTrue(plans.toString(), plans.any { it.startsWith("Northern Electronics") })
    }

    @Test
    fun manageLocksTheCardAtTheBank() {
        openCard()
        tap("Credit way finding quick action manage")
        waitForTexts { "Manage card lock unlock" in it }
        // Read at once, without waiting: the autopay row is expected on screen by the time the
        // lock row shows.
        assertTrue("Autopay manage screen title" in texts(root))
        tap("Manage card lock unlock")
        assertEquals(R.id.dest_card_lock_unlock, destination())
        // The toggle is tagged with the plastic card's id. The click goes to its inner switch,
        // reached through the binding.
        val toggle = waitForView { root.findViewWithTag<CardLockUnlockToggleView>("plastic-1") }
        toggle.viewCardLockUnlockToggleBinding!!.cardLockUnlockToggle.performClick()
        waitForTexts { "Card lock unlock status locked" in it }
        // The bank's first plastic card on cc-1 must now be stored as LOCKED.
        assertEquals("LOCKED", bank.data().credit.getAsJsonObject("cc-1")
            .getAsJsonArray("plasticCards")[0].asJsonObject["status"].asString)
    }

    @Test
    fun cardLinksOpenTheCardsLockAndAutopay() {
        openLink("/accounts/lock-card")
        waitForView { root.findViewWithTag<CardLockUnlockToggleView>("plastic-1") }
        assertEquals(R.id.dest_card_lock_unlock, destination())

        // openLink builds a new activity and replaces the field, so this link starts fresh rather
        // than from the lock screen.
        openLink("/accounts/autopay")
        // waitForView needs a non-null value to stop: true marks reaching autopay set-up, and null
        // keeps it polling until it throws.
        waitForView { if (destination() == R.id.dest_autopay_setup) true else null }
    }

    /** A card link as DeepLinkRouter hands it to NavigationActivity: the route and the card's account key. */
    private fun openLink(route: String) {
        // Providers and a signed-in session must be in place before the activity is set up below.
        AndroidHost.startProviders()
        SignedInSession.open()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, route)
            .putExtra("DEEPLINK_EXTRA_PARAMS_KEY", AccountParameters(null, "cc-1"))
        // setup() takes the activity through create, start and resume, so the deep link is handled
        // before this returns.
        activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
    }

    private fun destination(): Int? {
        // first() throws if no NavHostFragment is attached.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        return host.navController.currentDestination?.id
    }

    private fun tap(text: String) {
        // Fails, listing the visible texts, when the text isn't shown. It idles after the click so
        // the result has been applied.
        clickable(find(root, text) ?: throw AssertionError("no $text in ${texts(root)}")).performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun find(view: View, text: String): View? = when {
        // The whole text must match exactly on a shown view. The first match in depth-first child
        // order wins.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs parents until one is clickable. If none is, it returns the topmost view whose parent
     * is not a View.
     */
    private fun clickable(view: View): View = if (view.isClickable || view.parent !is View) view else clickable(view.parent as View)

    /**
     * Each round idles the looper and tries find; a non-null result returns at once. The 10 ms
     * sleep gives background work time to finish. After 1500 rounds it throws with the texts
     * shown.
     */
    private fun <T> waitForView(find: () -> T?): T {
        repeat(1500) {
            idle()
            find()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not shown: ${texts(root)}")
    }

    /**
     * Unlike waitForView it never throws. After the last round it returns the texts last seen, so
     * the caller's assertion reports them.
     */
    private fun waitForTexts(until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(1500) {
            idle()
            texts = texts(root)
            if (until(texts)) return texts
            Thread.sleep(10)
        }
        return texts
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view and everything under it contribute nothing, and a TextView yields just its
        // own text.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
