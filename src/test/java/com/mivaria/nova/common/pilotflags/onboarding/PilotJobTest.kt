package com.mivaria.nova.common.pilotflags.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.auth.challenge.SignInPresenter
import app.auth.challenge.SignupView
import app.deeplink.DeepLinkRouter
import app.deeplink.PilotParameters
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AndroidHost
import start.ScreenHost
import start.WithFreshBankStandIn

/**
 * Pilot features: the /pilot/enable link switches a pilot the bank supports on (the app then sends
 * it in its pilot header) and its onboarding pages show; /pilot/disable switches it off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class PilotJobTest : WithFreshBankStandIn() {

    /** The sign-in screen's presenter handles the pilot links; it learns the supported pilots from the bank. */
    private fun signInScreen(app: BankingApplication): SignInPresenter {
        AndroidHost.startProviders()
        val presenter = app.extensions.getPresenter(SignInPresenter::class.java)
        // The view is a dynamic proxy of SignupView: any method returning String answers "sign
        // in", and every other call returns null.
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignupView::class.java)) { _, method, _ ->
            if (method.returnType == String::class.java) "sign in" else null
        })
        presenter.signIn(false)
        // Waits until the session lists at least one supported pilot.
        ScreenHost.settle { app.coreComponent.sessionRepository.getSupportedPilotFlags().isNotEmpty() }
        return presenter
    }

    private fun follow(presenter: SignInPresenter, link: String) {
        // The link is built from the app's scheme and the nova host and passed through the router,
        // so the presenter receives the flow name and parameters extras the router puts on the
        // intent.
        val routed = DeepLinkRouter.resolveIntent(RuntimeEnvironment.getApplication(),
            Intent(Intent.ACTION_VIEW, Uri.parse(AndroidHost.appScheme() + "://nova" + link)), true)
        presenter.handleDeepLink(routed.getStringExtra("DEEPLINK_FLOW"),
            routed.getParcelableExtra<PilotParameters>("DEEPLINK_EXTRA_PARAMS_KEY"))
    }

    @Test
    fun pilotLinksSwitchTheFeatureOnAndOffAndItsOnboardingShows() {
        val app = RuntimeEnvironment.getApplication() as BankingApplication
        val pilots = app.coreComponent.sessionRepository
        val presenter = signInScreen(app)

        follow(presenter, "/pilot/enable?key=paywise")
        assertEquals("paywise", pilots.getEnabledPilotFlags())
        // The second value of the header pair is a JSON array of the enabled keys.
        assertEquals("[\"paywise\"]", pilots.getPilotHeaders().second)

        // The onboarding screen is opened only after the session is marked signed in.
        ScreenHost.signedIn()
        val onboarding = ScreenHost.open(R.id.dest_pilot_onboarding, Bundle().apply { putString("type", "paywise") })
        // Waits until the title text is shown, then asserts both texts.
        ScreenHost.settle { ScreenHost.shows(onboarding, "Try PayWise") }
        assertTrue(ScreenHost.shows(onboarding, "Try PayWise"))
        assertTrue(ScreenHost.shows(onboarding, "You're in the pilot"))

        follow(presenter, "/pilot/disable?key=paywise")
        // After disabling, the enabled list and the header value are both empty strings, not an
        // empty array.
        assertEquals("", pilots.getEnabledPilotFlags())
        assertEquals("", pilots.getPilotHeaders().second)
    }
}
