/*
 * Opens NavigationActivity on the "/diagnostics" deep-link extra once providers are started and a
 * signed-in session is open, then waits for the device agent line and checks that the nav host
 * sits on the diagnostics destination and also lists the app agent line.
 */
package com.mivaria.nova.more

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import start.AndroidHost
import start.PastSignIn
import start.SignedInSession
import start.Screens.waitForTexts

/**
 * The diagnostics route past sign-in (its flag on in the data file): HomePresenter's route opens the
 * diagnostics page over the More tab, listing the app's and the device's details.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DiagnosticsLinkTest : PastSignIn() {

    @Test
    fun theDiagnosticsLinkOpensTheDiagnosticsPage() {
        // Both calls come before the activity is built, because setup() takes it through create,
        // start and resume at once.
        AndroidHost.startProviders()
        SignedInSession.open()
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, "/diagnostics")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        val agent = activity.getString(R.string.diagnostics_device_agent)
        // The texts returned are the ones on screen when the device agent first showed, and the
        // app agent check below reads that same snapshot.
        val texts = waitForTexts(activity.window.decorView) { agent in it }
        val host = activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment
        // A null current destination makes the safe call yield null, which fails this check as
        // well.
        assertEquals(R.id.dest_diagnostics, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), activity.getString(R.string.diagnostics_app_agent) in texts)
    }
}
