package onboarding

import androidx.viewpager.widget.ViewPager
import app.onboarding.OnBoardingDialogFragment
import app.storage.JsonCache
import bank.BankServer
import com.mivaria.banking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ComposeNodes
import start.ScreenHost
import start.WithBankStandIn

/**
 * The onboarding dialog binds through the app's data-binding mappers: turning smart savings
 * enrolment on shows the bank's explainer pages (the dialog, its pager and pages bound to the
 * onboarding state), and its call to action enrols the customer at the bank and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class OnboardingDialogTest : WithBankStandIn() {

    @Before fun signIn() {
        JsonCache.clear()
        ScreenHost.signedIn()
    }

    @Test
    fun enrolmentShowsTheExplainerPagesAndItsCallToActionEnrols() {
        BankServer.flags().addProperty("dmm.redesign.onboarding", true)
        val host = ScreenHost.open(R.id.advice_graph)
        ScreenHost.settle { host.navController.currentDestination?.id == R.id.dest_zalro_no }
        host.navController.navigate(R.id.dest_ssm_enrolment)
        val root = host.requireView()
        ScreenHost.settle { ComposeNodes.switches(root) == listOf(false) }
        assertTrue(ComposeNodes.toggle(root))

        val dialogs = { host.childFragmentManager.fragments.filterIsInstance<OnBoardingDialogFragment>() }
        ScreenHost.settle { dialogs().isNotEmpty() }
        val dialog = dialogs().single().requireView()
        assertEquals(2, pagerIn(dialog)!!.adapter!!.count)
        assertTrue(ScreenHost.texts(dialog).containsAll(listOf("Your insights", "Got it")))

        ScreenHost.tap(dialog, "Got it")
        ScreenHost.settle { dialogs().isEmpty() }
        assertTrue(dialogs().isEmpty())
        assertTrue(bank.data().insights.get("enrolled").asBoolean)
    }

    private fun pagerIn(view: android.view.View): ViewPager? = when (view) {
        is ViewPager -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { pagerIn(view.getChildAt(it)) }
        else -> null
    }
}
