package com.mivaria.nova.overview

import android.app.KeyguardManager
import android.content.Intent
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.PriviTorSettingsParameters
import app.session4.SessionState
import com.mivaria.banking.R
import com.mivaria.nova.loginV2.PreAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.AndroidHost
import start.PastSignInFreshBank
import start.Screens
import start.SignedInSession

/**
 * Links past sign-in, as DeepLinkRouter hands them to NavigationActivity: HomePresenter's route opens the screen
 * each names (two-step verification's set-up from a campaign, with the device's Activate, the card of the
 * eligible purchases link's product code, on its instalment plans, the e-Transfer contacts list), and the sign-out
 * link signs out.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LinksPastSignInTest : PastSignInFreshBank() {

    @Test
    fun linksOpenTheScreensTheirRoutesName() {
        AndroidHost.startProviders()
        SignedInSession.open()
        // The device has a screen lock: the set-up shows Activate, as from the More tab's 2SV row.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val twoStep = open("/settings/privitor", PriviTorSettingsParameters(null, "campaign"))
        assertEquals(R.id.dest_two_step_verification, destination(twoStep))
        val activate = twoStep.getString(R.string.two_step_setup_lock_activate_2sv)
        assertTrue(activate in Screens.waitForTexts(twoStep.window.decorView) { activate in it })
        val card = open("/accounts/eligible-purchases", extra = "VIS")
        await { destination(card) == R.id.dest_slice }
        assertEquals(R.id.dest_slice, destination(card))
        SessionState.selectedAccountId = "RETAIL" // the customer's card type, as sign-in keeps it
        val contacts = open("/transfers/interac/contacts")
        await { destination(contacts) == R.id.dest_emt_manage_contacts }
        assertEquals(R.id.dest_emt_manage_contacts, destination(contacts))

        val signedOut = open("/sign-out")
        assertTrue(signedOut.isFinishing)
        assertEquals(PreAuthActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component?.className)
    }

    private fun open(route: String, params: Parcelable? = null, extra: String? = null): NavigationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, route).putExtra("DEEPLINK_EXTRA_PARAMS_KEY", params).putExtra("prod_code", extra)
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
    }

    private fun destination(activity: NavigationActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment).navController.currentDestination?.id
}
