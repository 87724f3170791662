package com.mivaria.nova.more

import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.session4.SessionState
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.KeplerState
import kepler.KeplerFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ScreenHost
import start.WithBankStandIn

/**
 * The More tab's and profile settings' rows hold their words: a finger on a row's words opens its page
 * (privacy and security's words the login security screen, quick balance's its manage screen; account display,
 * auto-deposit, credit score, document delivery and transaction limits theirs).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class RowWordsJobTest : WithBankStandIn() {

    @Test
    fun aFingerOnARowsWordsOpensItsPage() {
        val host = ScreenHost.open(R.id.more_graph)
        touch(host, host.getString(R.string.more_privacy_security_title)) { host.navController.currentDestination?.id == R.id.dest_login_security }
        assertEquals(R.id.dest_login_security, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        ScreenHost.settle { ScreenHost.shows(host, host.getString(R.string.more_profile_settings)) }
        touch(host, host.getString(R.string.more_profile_settings)) { ScreenHost.shows(host, host.getString(R.string.more_profile_settings_quick_balance_title)) }
        touch(host, host.getString(R.string.more_profile_settings_quick_balance_title)) { host.navController.currentDestination?.id == R.id.dest_braravio_manage }
        assertEquals(R.id.dest_braravio_manage, host.navController.currentDestination?.id)
    }

    @Test
    fun aFingerOnAProfileSettingsRowsWordsOpensItsPage() {
        SessionState.permissions = listOf("VIEW_CREDIT_SCORE") // the customer's entitlement, as sign-in keeps it
        val host = ScreenHost.open(R.id.more_graph)
        touch(host, host.getString(R.string.more_profile_settings)) { ScreenHost.shows(host, host.getString(R.string.my_balances_account_display_title)) }
        for ((words, page, state) in listOf(
            Triple(R.string.my_balances_account_display_title, R.id.dest_account_display, null),
            Triple(R.string.manage_auto_deposit_menu_title, R.id.dest_kepler, KeplerState.RetailTorviDex),
            Triple(R.string.more_profile_settings_manage_credit_score_title, R.id.dest_manage_credit_score, null),
            Triple(R.string.statements_repo_paperless_manage_statements, R.id.dest_kepler, KeplerState.DocumentDelivery),
            Triple(R.string.more_profile_settings_view_transaction_limits_title, R.id.dest_kepler, KeplerState.TransactionsLimit),
        )) {
            // Each page is left at once: the bank's later replies (account display's accounts) find no view to fill.
            touch(host, host.getString(words)) { host.navController.currentDestination?.id == page }
            val entry = host.navController.currentBackStackEntry!!
            assertEquals(host.getString(words), page, entry.destination.id)
            assertEquals(state, state?.let { KeplerFragmentArgs.fromBundle(entry.arguments!!).path })
            host.navController.popBackStack()
            ScreenHost.settle { ScreenHost.shows(host, host.getString(words)) }
        }
        ScreenHost.settle { false }
    }

    /** A finger put on the shown words and lifted, where they are in the window; then the screen settles until [done]. */
    private fun touch(host: NavHostFragment, words: String, done: () -> Boolean) {
        val found = ArrayList<View>().also { host.requireView().findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }
        val view = found.first { it.isShown }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        ScreenHost.settle(done)
    }
}
