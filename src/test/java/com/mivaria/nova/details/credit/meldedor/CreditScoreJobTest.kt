/*
 * Drives the credit score screens through ScreenHost, which opens a destination and settles the
 * app until a condition holds. The first test goes from the register prompt through the terms to
 * the score and its report. The second checks the manage screen's spinner against its tip. The
 * third backs out of the terms and reopens the score screen to find the prompt again.
 */
package com.mivaria.nova.details.credit.meldedor

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.mivaria.banking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ScreenHost
import start.WithFreshBankStandIn

/**
 * The credit score from its screen: not yet registered, the customer is asked to register, accepts
 * the terms, and then sees the score the bank holds, its history and the report; leaving the terms
 * without accepting keeps the customer unregistered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class CreditScoreJobTest : WithFreshBankStandIn() {

    @Test
    fun enrolsAfterAcceptingTheTermsThenShowsScoreHistoryAndReport() {
        val host = ScreenHost.open(R.id.dest_credit_score)
        val screen = host.requireView()
        val register = screen.findViewById<View>(R.id.trans_union_register_view)
        ScreenHost.settle { register.isShown }
        assertTrue(register.isShown)

        register.findViewById<View>(R.ViewIds.trans_union_register_button).performClick()
        // This condition is never true, so the wait lasts as long as ScreenHost.settle allows,
        // giving the terms time to appear under the same root view the accept button is looked up
        // in.
        ScreenHost.settle { false }
        screen.findViewById<View>(R.id.trans_union_accept_button).performClick()
        ScreenHost.settle { ScreenHost.shows(host, "742") }
        // The score, where it stands (693-742) and the update dates of its history.
        assertTrue(ScreenHost.shows(host, "742"))
        assertTrue(ScreenHost.shows(host, "May 20, 2025"))

        screen.findViewById<View>(R.id.trans_union_credit_score_report_card).performClick()
        ScreenHost.settle { ScreenHost.shows(host, "Mivaria Bank") }
        // Reaching the report is checked by its destination id as well as by the bank name waited
        // for above.
        assertEquals(R.id.dest_meldedor_report, host.navController.currentDestination?.id)
        assertTrue(ScreenHost.shows(host, "Rewards Visa (1234)"))
        assertTrue(ScreenHost.shows(host, "Car loan (8877)"))
        assertTrue(ScreenHost.shows(host, "Northern Auto Finance"))
    }

    @Test
    fun manageCreditScoreHidesItsSpinnerOnceTheConsentIsBack() {
        val screen = ScreenHost.open(R.id.dest_manage_credit_score).requireView()
        val tip = screen.findViewById<View>(R.ViewIds.manage_credit_score_buddy_tip)
        ScreenHost.settle { tip.isShown }
        assertTrue(tip.isShown)
        // Once the consent has come back, the tip shows and the content-blocking spinner must be
        // hidden.
        assertFalse(screen.findViewById<View>(R.ViewIds.content_blocking_spinner).isShown)
    }

    @Test
    fun leavingTheTermsWithoutAcceptingKeepsTheCustomerUnregistered() {
        val host = ScreenHost.open(R.id.dest_meldedor_register)
        // The toolbar's first ImageButton child is taken as its back control; clicking it leaves
        // the terms without accepting.
        val toolbar = host.requireView().findViewById<Toolbar>(R.id.title_bar_tool_bar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first().performClick()
        ScreenHost.settle { false }

        // A new host on the score screen shows the register prompt again only if leaving the terms
        // registered nothing.
        val again = ScreenHost.open(R.id.dest_credit_score)
        val register = again.requireView().findViewById<View>(R.id.trans_union_register_view)
        ScreenHost.settle { register.isShown }
        assertTrue(register.isShown)
    }
}
