/*
 * Opens the More graph, clicks the privacy and security row, waits until the update-password label
 * is in the Compose tree, and checks the destination and the menu's labels. It then taps the
 * password row and follows the Kepler screen until its web view has loaded an address ending in
 * "/password".
 */
package com.mivaria.nova.more

import android.view.View
import android.webkit.WebView
import com.mivaria.banking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ComposeNodes
import start.ScreenHost
import start.WithBankStandIn

/**
 * Login security from the More tab's privacy and security row: the Compose screen lists the menu
 * SecurityMenuBuilder makes (biometrics, username, password, security questions), and updating the
 * password opens the Kepler screen on its password page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class LoginSecurityJobTest : WithBankStandIn() {

    @Test
    fun privacyAndSecurityListsTheSecurityMenuAndOpensThePasswordPage() {
        val host = ScreenHost.open(R.id.more_graph)
        host.requireView().findViewById<View>(R.ViewIds.more_privacy_security_container).performClick()
        val context = host.requireContext()
        val password = context.getString(R.string.more_privacy_security_update_password_title)
        // Waiting on this label means the menu has been composed before its texts are read below.
        ComposeNodes.settle { password in ComposeNodes.texts(host.requireView()) }
        assertEquals(R.id.dest_login_security, host.navController.currentDestination?.id)
        val texts = ComposeNodes.texts(host.requireView())
        // Each label is resolved through the context, so the checks follow whatever strings the
        // current resources give.
        for (item in listOf(R.string.more_login_title, R.string.more_privacy_security_manage_fingerprints_title,
                R.string.more_privacy_security_update_username_title, R.string.more_security_title,
                R.string.more_privacy_security_change_security_question_title)) {
            // The message lists every text found, which shows what the screen held when a label is
            // missing.
            assertTrue(texts.toString(), context.getString(item) in texts)
        }

        // The tap returns false when no node carries the label, so a missing row fails here rather
        // than at the destination check.
        assertTrue(ComposeNodes.tap(host.requireView(), password))
        ComposeNodes.settle { host.navController.currentDestination?.id == R.id.dest_kepler }
        assertEquals(R.id.dest_kepler, host.navController.currentDestination?.id)
        // The primary navigation fragment is the Kepler fragment now on top of the host; the !!
        // throws if there is none.
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.ResourceIds.kepler_webview)
        // The page's address can be set after the fragment's view exists, so this polls until the
        // shadow records a loaded URL.
        ComposeNodes.settle { shadowOf(page).lastLoadedUrl != null }
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/password"))
    }
}
