package com.mivaria.nova.more

import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.mivaria.banking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.ComposeNodes
import start.ScreenHost
import start.WithBankStandIn

/**
 * The Kepler settings pages from profile settings: personal contact information opens the Kepler
 * screen on its profile page, loaded from the Kepler address the settings point at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class KeplerSettingsJobTest : WithBankStandIn() {

    private val host: NavHostFragment by lazy { ScreenHost.open(R.id.more_graph) }

    /** Profile settings' row opens the Kepler screen, whose web view is handed its page. */
    private fun openKepler(row: Int): WebView {
        host.navController.navigate(R.id.dest_profile_settings)
        ScreenHost.settle { false }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(row).performClick()
        ComposeNodes.settle { host.navController.currentDestination?.id == R.id.dest_kepler }
        assertEquals(R.id.dest_kepler, host.navController.currentDestination?.id)
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.ResourceIds.kepler_webview)
        ComposeNodes.settle { shadowOf(page).lastLoadedUrl != null }
        return page
    }

    @Test
    fun personalContactInfoOpensTheKeplerProfilePage() {
        val url = shadowOf(openKepler(R.id.personal_contact_info)).lastLoadedUrl
        assertTrue(url, url.startsWith(host.requireContext().getString(R.string.uri_kepler)) && url.endsWith("/profile"))
    }

    /** A link to another site opens outside the web view, away from the page's bridge; the page's own site loads in it. */
    @Test
    fun aLinkToAnotherSiteDoesNotLoadInTheKeplerPage() {
        val page = openKepler(R.id.personal_contact_info)
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://outside.example/page"))
        assertFalse(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, shadowOf(page).lastLoadedUrl))
    }

    @Test
    fun theLoadedPageStaysWithItsSpinnerHidden() {
        val page = openKepler(R.id.profile_settings_manage_auto_deposit_container)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        ScreenHost.settle { false }
        assertEquals(R.id.dest_kepler, host.navController.currentDestination?.id)
        assertFalse(page.rootView.findViewById<View>(R.ViewIds.loading_spinner_background).isShown)
    }
}
