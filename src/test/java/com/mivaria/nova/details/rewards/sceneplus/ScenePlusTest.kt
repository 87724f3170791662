package com.mivaria.nova.details.rewards.sceneplus

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.session4.SessionState
import bank.BankServer
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import start.AndroidHost
import start.PastSignIn
import start.Screens
import start.SignedInSession

/**
 * Scene+ rewards: signed in, the Scene+ route opens the Rewards tab (its flag turned on in the stand-in's data, as
 * steps/scene-plus.json does), whose page
 * finds the customer's Scene+ account among the accounts the sign-in keeps and shows the points the bank holds for it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ScenePlusTest : PastSignIn() {

    @After
    fun signOut() = SessionState.reset()

    @Test
    fun theScenePlusRouteShowsTheBanksPointsAndMembershipNumber() {
        BankServer.flags().addProperty("android.scenePlus.bottomNavBarEntry", true)
        AndroidHost.startProviders()
        SignedInSession.open()
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, "/accounts/scene-plus")
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val activity = controller.get()
        val texts = Screens.waitForTexts(activity.window.decorView) { "12,500" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("12,500", "6046 1234 5678 9012")))
        val host = activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ScenePlusFragment)
        // Closed, so the tabs' later replies reach no screen of the next test.
        controller.pause().stop().destroy()
    }
}
