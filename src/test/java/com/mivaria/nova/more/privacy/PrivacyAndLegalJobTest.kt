/*
 * Opens the More graph in a ScreenHost, taps the privacy and legal row, and checks the destination
 * and the privacy, legal and open-source notice titles in the Compose tree. It then taps the
 * privacy agreement label and checks that the web screen's WebView loaded the agreement URL. Each
 * ComposeNodes.settle waits for its condition before the next step reads the screen.
 */
package com.mivaria.nova.more.privacy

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
 * Privacy and legal from the More tab: the Compose screen (NovaScreen) lists the privacy and the
 * legal sections the menu builder makes, and the privacy agreement opens its page in the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class PrivacyAndLegalJobTest : WithBankStandIn() {

    @Test
    fun moreOpensPrivacyAndLegalThenThePrivacyAgreementPage() {
        val host = ScreenHost.open(R.id.more_graph)
        host.requireView().findViewById<View>(R.ViewIds.more_privacy_and_legal).performClick()
        val context = host.requireContext()
        val agreement = context.getString(R.string.more_privacy_security_privacy_agreement)
        // The Compose screen renders after the click, so the destination and titles are read only
        // once the agreement label is among the rendered texts.
        ComposeNodes.settle { agreement in ComposeNodes.texts(host.requireView()) }
        assertEquals(R.id.dest_privacy_legal, host.navController.currentDestination?.id)
        val texts = ComposeNodes.texts(host.requireView())
        for (title in listOf(R.string.privacy_title, R.string.legal_title, R.string.more_open_source_notice)) {
            // The whole text list is the failure message, so a missing title shows what was
            // rendered instead.
            assertTrue(texts.toString(), context.getString(title) in texts)
        }

        // tap reports whether a node with that text was found and tapped, so a missing label fails
        // here.
        assertTrue(ComposeNodes.tap(host.requireView(), agreement))
        ComposeNodes.settle { host.navController.currentDestination?.id == R.id.dest_privacy_agreement_web }
        // The primary navigation fragment is the one at the current destination; !! fails if there
        // is none.
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val page = screen.requireView().findViewById<WebView>(R.ViewIds.privacy_agreement_web_view)
        val url = context.getString(R.string.more_privacy_agreement_url)
        // The page may load after the view exists, so this waits for the shadow's last URL before
        // the assertion reports it.
        ComposeNodes.settle { shadowOf(page).lastLoadedUrl == url }
        assertEquals(url, shadowOf(page).lastLoadedUrl)
    }
}
