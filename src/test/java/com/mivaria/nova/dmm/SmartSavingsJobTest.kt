/*
 * Walks the advice tab from onboarding through consent to the insights feed, then turns on
 * android.dmm.ssm in the bank server's flags and opens manage, which leads to the SSM screens.
 * Texts, switches and taps on the Compose screens go through ComposeNodes, while navigation is
 * checked by the host's current destination. The bank server's data is read back to confirm that
 * the link and the opt-out reached it.
 */
package com.mivaria.nova.dmm

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import bank.BankServer
import com.google.gson.JsonPrimitive
import com.mivaria.banking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ComposeNodes
import start.ScreenHost
import start.WithFreshBankStandIn
import java.time.Duration

/**
 * Smart savings (SSM) from the advice tab, with android.dmm.ssm on: the insights feed's manage card
 * opens the SSM manage screen (Compose, through NovaScreen); its eligible accounts list the
 * stand-in's linked and unlinked accounts; linking the savings account is kept by the stand-in;
 * back through the feed, turning enrolment off, confirmed, opts the customer out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SmartSavingsJobTest : WithFreshBankStandIn() {

    @Before fun signIn() {
        ScreenHost.signedIn()
    }

    /**
     * Every wait in this test goes through ComposeNodes.settle, so the waits also cover the
     * Compose screens.
     */
    private fun settle(done: () -> Boolean) = ComposeNodes.settle(done)

    @Test
    fun manageLinksAnAccountThenOptsOut() {
        val host = ScreenHost.open(R.id.advice_graph)
        settle { host.navController.currentDestination?.id == R.id.dest_zalro_no }
        // Each of the three onboarding steps waits for the button to be in the tree, clicks it and
        // advances the main looper's clock before the next step.
        repeat(3) {
            settle { host.requireView().findViewById<View>(R.id.on_boarding_cta) != null }
            host.requireView().findViewById<View>(R.id.on_boarding_cta).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        settle { host.navController.currentDestination?.id == R.id.dest_dmm_consent }
        host.requireView().findViewById<View>(R.ViewIds.get_started_button).performClick()
        settle { ScreenHost.shows(host, "$3,200.00") }
        // The flag is set only after the feed has loaded and before the manage card is clicked;
        // the card then leads to dest_ssm_manage.
        BankServer.flags().addProperty("android.dmm.ssm", true)
        host.requireView().findViewById<View>(R.ViewIds.opt_in_manage_quick_action_card).performClick()
        settle { host.navController.currentDestination?.id == R.id.dest_ssm_manage }
        assertEquals(R.id.dest_ssm_manage, host.navController.currentDestination?.id)

        val root = host.requireView()
        val enrolment = root.context.getString(R.string.ssm_manage_enrolment)
        val eligible = root.context.getString(R.string.ssm_eligible_accounts)
        settle { eligible in ComposeNodes.texts(root) }
        assertTrue(ComposeNodes.texts(root).contains(enrolment))

        // tap returns whether a node with that text was found, so each tap is asserted.
        assertTrue(ComposeNodes.tap(root, eligible))
        settle { ComposeNodes.texts(root).any { it.startsWith("High Interest Savings") } }
        assertEquals(R.id.dest_ssm_eligible, host.navController.currentDestination?.id)
        assertTrue(ComposeNodes.texts(root).any { it.startsWith("Everyday Chequing") })

        assertTrue(ComposeNodes.tap(root, ComposeNodes.texts(root).first { it.startsWith("High Interest Savings") }))
        // The account page starts with one switch, which is off; toggling it links the account,
        // and the bank data's linkedAccounts must then hold sav-1.
        settle { host.navController.currentDestination?.id == R.id.dest_ssm_account && ComposeNodes.switches(root).isNotEmpty() }
        assertEquals(listOf(false), ComposeNodes.switches(root))
        // The account's page reads its title and first feature from the bank's reply, found by the short number.
        assertTrue(ComposeNodes.texts(root).containsAll(listOf("High Interest Savings (sav)", "Round-ups into savings")))
        assertTrue(ComposeNodes.toggle(root))
        settle { ComposeNodes.switches(root) == listOf(true) }
        val linked = bank.data().insights.getAsJsonArray("linkedAccounts")
        assertTrue(linked.contains(JsonPrimitive("sav-1")))
        assertEquals(listOf(true), ComposeNodes.switches(root))

        // A link clears the insights kept; the enrolment switch follows them, so the feed loads them again first.
        host.navController.popBackStack(R.id.dest_calte_vio, false)
        settle { ScreenHost.shows(host, "$3,200.00") }
        host.requireView().findViewById<View>(R.ViewIds.opt_in_manage_quick_action_card).performClick()
        // Back on the feed, manage opens the SSM manage screen again, and its enrolment entry
        // leads to a single switch that starts on.
        settle { enrolment in ComposeNodes.texts(root) }
        assertTrue(ComposeNodes.tap(root, enrolment))
        settle { host.navController.currentDestination?.id == R.id.dest_ssm_enrolment && ComposeNodes.switches(root) == listOf(true) }
        assertEquals(listOf(true), ComposeNodes.switches(root))
        assertTrue(ComposeNodes.toggle(root))
        // The confirmation dialog is a child of the enrolment fragment, the host's primary
        // navigation fragment; after its positive action, both the switch and the bank data's
        // enrolled flag must be false.
        val enrolmentScreen = host.childFragmentManager.primaryNavigationFragment!!
        settle { enrolmentScreen.childFragmentManager.fragments.any { it is DialogFragment } }
        val confirm = enrolmentScreen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        ScreenHost.tap(confirm.requireView(), root.context.getString(R.string.dmm_opt_out_dialog_positive_action))
        settle { ComposeNodes.switches(root) == listOf(false) }
        assertFalse(bank.data().insights.get("enrolled").asBoolean)
        assertEquals(listOf(false), ComposeNodes.switches(root))
    }
}
