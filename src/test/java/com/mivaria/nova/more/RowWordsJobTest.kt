package com.mivaria.nova.more

import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.mivaria.banking.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ScreenHost
import start.WithBankStandIn

/**
 * The More tab's and profile settings' rows hold their words: a finger on a row's words opens its page
 * (privacy and security's words the login security screen, quick balance's its manage screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class RowWordsJobTest : WithBankStandIn() {

    @Test
    fun aFingerOnARowsWordsOpensItsPage() {
        val host = ScreenHost.open(R.id.more_graph)
        touch(host, host.getString(R.string.more_privacy_security_title))
        assertEquals(R.id.dest_login_security, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        ScreenHost.settle { false }
        touch(host, host.getString(R.string.more_profile_settings))
        touch(host, host.getString(R.string.more_profile_settings_quick_balance_title))
        assertEquals(R.id.dest_braravio_manage, host.navController.currentDestination?.id)
    }

    /** A finger put on the shown words and lifted, where they are in the window. */
    private fun touch(host: NavHostFragment, words: String) {
        val found = ArrayList<View>().also { host.requireView().findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }
        val view = found.first { it.isShown }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        ScreenHost.settle { false }
    }
}
