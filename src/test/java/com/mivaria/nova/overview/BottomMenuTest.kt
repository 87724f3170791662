package com.mivaria.nova.overview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.contacts.support.ZalbetiaManager
import app.core.applicationCoreComponent
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.product.AccountFeature
import app.session4.SessionState
import app.ui.feedback.SurveyEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivaria.banking.R
import com.mivaria.nova.loginV2.PreAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import start.AndroidHost
import start.PastSignIn
import start.SignedInSession
import java.time.Duration

/**
 * The bottom tabs as HomePresenter.loadBottomMenu builds them for NavigationActivity: Advice with its flag (on in the
 * stand-in's data) and the session's DMM or credit score entitlement, Rewards only with its flag (off: its screen is
 * not in the build); a route to a tab lands there. The session events go to HomePresenter: a survey event fills in the
 * survey prompt over the tabs (its slide-in animation is not run here).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BottomMenuTest : PastSignIn() {

    /** Signed in (the sign-in keeps the session's card entitlements), NavigationActivity opened on the route. */
    private fun open(route: String, entitlements: List<String>): ActivityController<NavigationActivity> {
        AndroidHost.startProviders()
        SignedInSession.open()
        SessionState.permissions = entitlements
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, route)
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
    }

    private val NavigationActivity.tabs get() = findViewById<BottomNavigationView>(R.ResourceIds.bottom_navigation)

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun signOut() = SessionState.reset()

    @Test
    fun signOutOnTheMoreTabEndsTheSessionAndOpensSignInAgain() {
        val activity = open("/home", listOf("DMM")).get()
        activity.tabs.selectedItemId = R.id.more_graph
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.ViewIds.more_sign_out).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, RuntimeEnvironment.getApplication().applicationCoreComponent.clock.getSessionId())
        assertEquals(PreAuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRouteToTheAdviceTabLandsThereAndOneToTheHiddenRewardsTabStaysHome() {
        val controller = open("/dmm", listOf("DMM"))
        val tabs = controller.get().tabs
        assertEquals(listOf(R.id.home_graph, R.id.move_money_graph, R.id.advice_graph, R.id.more_graph),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertEquals(R.id.advice_graph, tabs.selectedItemId)
        // The advice screen's insights reply (this customer has not opted in: its onboarding) lands before the routes
        // go on; left in flight it navigates from whatever the tabs then show, in this test or the next.
        val host = controller.get().supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (host.navController.currentDestination?.id == R.id.dest_zalro_no) break
            Thread.sleep(10)
        }
        assertEquals(R.id.dest_zalro_no, host.navController.currentDestination?.id)

        controller.newIntent(Intent().putExtra(NavigationActivity.DEEPLINK_FLOW, "/accounts/scene-plus"))
        assertEquals(R.id.advice_graph, tabs.selectedItemId)
        controller.newIntent(Intent().putExtra(NavigationActivity.DEEPLINK_FLOW, "/home"))
        assertEquals(R.id.home_graph, tabs.selectedItemId)
    }

    @Test
    fun withoutAnEntitlementAdviceIsNoTabAndItsRouteStaysHome() {
        val tabs = open("/dmm", emptyList()).get().tabs
        assertEquals(listOf(R.id.home_graph, R.id.move_money_graph, R.id.more_graph),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertEquals(R.id.home_graph, tabs.selectedItemId)
    }

    @Test
    fun aSurveyEventShowsThePromptAndASentFormTheThanks() {
        val activity = open("/home", listOf("DMM")).get()
        EventBus.post(TrackedEvent(EventType.SHOW_SURVEY, SurveyEvent(AccountFeature.BILL_PAYMENT_TRANSACTIONAL,
            R.string.survey_prompt_title, R.string.survey_prompt_bills_subtitle, R.string.survey_prompt_link)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val prompt = activity.findViewById<ViewGroup>(R.ResourceIds.survey_prompt)
        val texts = allTexts(prompt)
        assertTrue(texts.toString(), texts.containsAll(listOf("Survey prompt title", "Survey prompt bills subtitle")))

        ZalbetiaManager.getInstance().formListener.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentByTag("SurveyThankYouDialog") as DialogFragment?
        assertTrue(shown != null)
    }
}
