/*
 * Runs the Scene+ rewards screens under Robolectric. Two tests build NavigationActivity, either on
 * the Scene+ deep link or from the home card, and wait for the bank's points and membership
 * number. Two tests call presenters directly, one checks the landing for a customer without
 * Scene+, and one checks how CarouselAdapter rebinds a holder. BankServer flags and data are
 * changed before the activity is built, so the screens find them at setup. Each test ends by
 * clearing SessionState and FlowRegistry, so no session or hand-over carries into the next test.
 */
package com.mivaria.nova.details.rewards.sceneplus

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.navigation3.FlowRegistry
import app.rewards.sceneplus.ScenePlusPresenter
import app.rewards.sceneplus.ScenePlusRewardsPresenter
import app.rewards.sceneplus.ScenePlusScreen
import app.session4.SessionState
import bank.BankServer
import carousel2.CarouselAdapter
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.details.rewards.ScotiaRewardsWebFragment
import java.lang.reflect.Proxy
import com.mivaria.nova.overview.NavigationActivity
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
import start.ScreenHost
import start.Screens
import start.SignedInSession
import sb.ScenePlusRewardUiModel

/**
 * Scene+ rewards: signed in, the Scene+ route opens the Rewards tab (its flag turned on in the stand-in's data, as
 * steps/scene-plus.json does), whose page
 * finds the customer's Scene+ account among the accounts the sign-in keeps and shows the points the bank holds for it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ScenePlusTest : PastSignIn() {

    /** As the app's sign-out does, the flow's hand-overs go too (the home card leaves its reward there). */
    @After
    fun signOut() {
        // The tests open a signed-in session. Without this reset, a later test would begin with
        // this test's session instead of its own.
        SessionState.reset()
        FlowRegistry.clear()
    }

    @Test
    fun theScenePlusRouteShowsTheBanksPointsAndMembershipNumber() {
        // The flag goes into BankServer's flags before openScenePlusRoute builds the activity, so
        // the screens that read flags during setup already see it.
        BankServer.flags().addProperty("android.scenePlus.bottomNavBarEntry", true)
        val controller = openScenePlusRoute()
        val activity = controller.get()
        // The wait ends once some text equals "12,500" exactly. containsAll then needs both values
        // as whole texts, not as parts of longer ones.
        val texts = Screens.waitForTexts(activity.window.decorView) { "12,500" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("12,500", "6046 1234 5678 9012")))
        // The nav host's primary navigation fragment shows which destination the route reached:
        // ScenePlusFragment here, and ScotiaRewardsWebFragment after Redeem.
        val host = activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ScenePlusFragment)
        // Redeem rewards opens the rewards site's page.
        Screens.tap<View>(activity.window.decorView, activity.getString(R.string.scene_plus_redeem_rewards))
        // This wait's predicate ignores the texts and polls the primary fragment, because the web
        // page's content is never checked.
        Screens.waitForTexts(activity.window.decorView) { host.childFragmentManager.primaryNavigationFragment is ScotiaRewardsWebFragment }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ScotiaRewardsWebFragment)
        // Closed, so the tabs' later replies reach no screen of the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun homesScenePlusCardOpensTheScenePlusPageOnItsPoints() {
        AndroidHost.startProviders()
        SignedInSession.open()
        // No DEEPLINK_FLOW extra is given and ScreenHost.signedIn() is not called, unlike in
        // openScenePlusRoute. The activity therefore opens on its home screen and shows the card.
        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val activity = controller.get()
        // A substring match is used because on the home screen the points can sit inside a longer
        // text.
        val home = Screens.waitForTexts(activity.window.decorView) { texts -> texts.any { "12,500" in it } }
        assertTrue(home.toString(), home.any { "12,500" in it })
        // The card's tap: DashboardPresenter hands it to the home screen (HomeNavigator).
        activity.findViewById<View>(R.id.secondary_accounts_promo_card).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment
        val texts = Screens.waitForTexts(activity.window.decorView) { "6046 1234 5678 9012" in it }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ScenePlusFragment)
        assertTrue(texts.toString(), texts.containsAll(listOf("12,500", "6046 1234 5678 9012")))
        controller.pause().stop().destroy()
    }

    /** Signed in (the bank's dictionary kept), NavigationActivity opened on the Scene+ route. */
    private fun openScenePlusRoute(): ActivityController<NavigationActivity> {
        // These calls run before buildActivity(...).setup(), which takes the activity through
        // create, start and resume at once, so its screens find the session already open.
        AndroidHost.startProviders()
        SignedInSession.open()
        ScreenHost.signedIn()
        // The route "/accounts/scene-plus" is handed to NavigationActivity through the
        // DEEPLINK_FLOW extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, "/accounts/scene-plus")
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
    }

    /** The screen calls each state makes, in order of the first call. */
    private fun shown(reward: ScenePlusRewardUiModel, isScenePlus: Boolean): Map<String, Array<Any?>> {
        // LinkedHashMap keeps the order of first calls. putIfAbsent keeps only each method's first
        // arguments, so repeated calls cannot overwrite them.
        val calls = LinkedHashMap<String, Array<Any?>>()
        val presenter = BankingApplication.from(RuntimeEnvironment.getApplication()).extensions
            .createPresenter(ScenePlusRewardsPresenter::class.java)
        // The dynamic proxy stands in for ScenePlusScreen. It records every method it receives and
        // returns null. Calls without arguments are stored as an empty array.
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScenePlusScreen::class.java)) { _, method, args ->
            calls.putIfAbsent(method.name, args ?: emptyArray())
            null
        } as ScenePlusScreen)
        presenter.showRewardsState(reward, isScenePlus)
        // Idling the main looper runs any work the presenter posted to it, so calls made that way
        // are recorded before the map is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return calls
    }

    @Test
    fun anErrorCodeShowsTheIneligibleCardInTheScenePlusFlowAndTheErrorStateOutsideIt() {
        val failed = ScenePlusRewardUiModel(accountKey = "sav-1", errorCode = "OTHER_ERROR_CODE")
        // With an error code and isScenePlus true, the presenter shows the account details with
        // "--" as the points and shows no error.
        val ineligible = shown(failed, isScenePlus = true)
        assertTrue(ineligible.keys.toString(), "showAccountDetails" in ineligible && "showError" !in ineligible)
        assertEquals("--", ineligible.getValue("setPointsBalance")[0])

        // With the same model and isScenePlus false, the error state appears, with a description,
        // a notice and the error, and no account details.
        val error = shown(failed, isScenePlus = false)
        assertTrue(error.keys.toString(), error.keys.containsAll(listOf("showDescription", "showNotice", "showError")))
        assertTrue("showAccountDetails" !in error)

        // Without an error code, the values pass straight through: setPointsBalance receives
        // "12,500" and showNotice receives "6046" as its first argument.
        val summary = shown(ScenePlusRewardUiModel(accountKey = "sav-1", sceneNumber = "6046", portfolioBalance = "12,500"), true)
        assertEquals("12,500", summary.getValue("setPointsBalance")[0])
        assertEquals("6046", summary.getValue("showNotice")[0])
    }

    /** A landing card whose description has no list and no bracketed call to action shows empty texts, not a crash. */
    @Test
    fun aLandingCardWithAPlainDescriptionGivesEmptySummaryAndCta() {
        // No view is attached; both extractors are plain calls on the presenter the application
        // creates.
        val presenter = BankingApplication.from(RuntimeEnvironment.getApplication()).extensions
            .createPresenter(ScenePlusPresenter::class.java)
        assertEquals("", presenter.extractSummary("Earn points on your debit purchases"))
        assertEquals("", presenter.extractBracketText("Earn points on your debit purchases"))
    }

    /**
     * A customer without Scene+ (no account with a reward type): the route opens the non-Scene+ landing, whose
     * sections show with their flags on (as steps/non-scene-plus.json has them) and the summary and earn-and-redeem
     * cards from the bank's dictionary.
     */
    @Test
    fun withoutScenePlusTheRouteOpensTheLandingWithTheDictionarysSections() {
        val bank = javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        // Restarting BankServer gives fresh data. Clearing every account's rewardType leaves the
        // customer without Scene+, so the route must reach NonScenePlusFragment.
        bank.data().accounts.forEach { it.rewardType = null }
        BankServer.flags().addProperty("android.scenePlus.bottomNavBarEntry", true)
        // Each landing section has its own flag, named
        // "android.scenePlus.nonCustomer.<name>.show", and all four are turned on here.
        listOf("debitCredit", "earnRedeem", "scenePlusApp", "questions")
            .forEach { BankServer.flags().addProperty("android.scenePlus.nonCustomer.$it.show", true) }
        try {
            val controller = openScenePlusRoute()
            val activity = controller.get()
            val texts = Screens.waitForTexts(activity.window.decorView) { "Earn Scene+ points with us" in it }
            val host = activity.supportFragmentManager.findFragmentById(R.ResourceIds.host_container) as NavHostFragment
            assertTrue(host.childFragmentManager.primaryNavigationFragment is NonScenePlusFragment)
            assertTrue(texts.toString(), texts.containsAll(listOf("Scene+ chequing", "Open an account", "Scene+ Visa card",
                "Earn and redeem points", "Travel", "Movies", "1 of 3",
                activity.getString(R.string.non_scene_app_title), activity.getString(R.string.non_scene_questions_title))))
            controller.pause().stop().destroy()
        } finally {
            // Restarting from the data file in finally brings the rewardType values back even if
            // an assertion above fails.
            javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }
    }

    @Test
    fun aCarouselHolderReboundAfterARemovalTakesTheItemFromItsOldHolder() {
        val context = RuntimeEnvironment.getApplication()
        // The RecyclerView only serves as the parent for onCreateViewHolder; the adapter is never
        // attached to it.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = CarouselAdapter(context)
        val offers = listOf("a", "b").map { CarouselAdapter.CarouselItem.OfferItem(View(context), it, it) }
        adapter.replaceItems(offers)
        // first is bound to position 0 ("a") and a second holder to position 1 ("b"), so each
        // offer's view sits in its own holder.
        val first = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }
        adapter.onBindViewHolder(adapter.onCreateViewHolder(list, 0), 1)
        adapter.removeItem("a")
        // After "a" is removed, "b" moves to position 0. Rebinding first there must take b's view
        // from the second holder, since a view can have only one parent.
        adapter.onBindViewHolder(first, 0)
        val container = first.itemView as ViewGroup
        assertEquals(1, container.childCount)
        // The === check requires the child to be the very View object from offers[1], not a copy
        // of it.
        assertTrue(container.getChildAt(0) === offers[1].carouselItemView)
    }
}
