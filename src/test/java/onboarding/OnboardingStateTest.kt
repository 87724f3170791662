/*
 * Checks where the app sends a signed-in customer for onboarding, using objects built from the
 * application's core component. notOptedInGoesTo builds a fresh navigator, feeds it a DMM002 error
 * and records which callback it chose, so flags written between calls change the answer. The
 * second test builds OnboardingFlowLauncher and checks that it shows the modal flow for a key only
 * while the stored value is false.
 */
package onboarding

import app.caltevio.insights.DmmCalteVioNavigator
import app.caltevio.insights.InsightsErrorHandler
import app.caltevio.insights.TrackInsightsErrorUseCase
import app.caltevio.insights.TrackShownInsightUseCase
import app.contacts.support.HtmlTextFormatter
import app.factory.context.FlagChecker
import app.insights.InsightsTracker
import app.insights.ZalroNoKey
import app.mimevan.InsightsPrefetchStore
import app.onboarding.DialogStyle
import app.onboarding.OnBoardingConfig
import app.service2.CalteVioDismissTracker
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.dmm.model.DmmException
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import modalerror.ErrorEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AndroidHost
import start.ScreenHost
import start.WithBankStandIn

/**
 * The onboarding a signed-in customer gets follows the state the app keeps: the money management
 * onboarding, consent or opted-out notice by what the customer did before, and a contextual
 * onboarding by whether it was already seen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStateTest : WithBankStandIn() {

    /**
     * Both tests share the application's core component, so flags written in one call are seen by
     * the next navigator or launcher.
     */
    private val app = RuntimeEnvironment.getApplication() as BankingApplication
    private val core = app.coreComponent

    /** Which screen a customer who has not opted in (DMM002) is sent to. */
    private fun notOptedInGoesTo(): String {
        AndroidHost.startProviders()
        val tracker = InsightsTracker(core.configSource)
        val navigator = DmmCalteVioNavigator(core.featureFlags, core.featureResolver,
            TrackShownInsightUseCase(tracker, core.featureResolver), TrackInsightsErrorUseCase(tracker),
            InsightsErrorHandler(InsightsPrefetchStore(core.featureFlags)), CalteVioDismissTracker(tracker),
            core.pilotFlags, core.secureStorage)
        var shown = ""
        // The DMM002 error from a tab click stands for a customer who has not opted in; each
        // callback writes its own label.
        navigator.handleDmmError(DmmCalteVioNavigationType.FROM_TAB_CLICK, DmmException("DMM002", ErrorEntry("off")),
            showInEligible = { shown = "ineligible" }, showDisplayOut = { shown = "opted out" },
            navigateToDmmConsent = { shown = "consent" }, navigateToZalroNo = { shown = "onboarding" },
            showSsmGetStartedCard = { shown = "ssm" }, showSsmErrorCard = { _, _ -> shown = "error" })
        return shown
    }

    @Test
    fun moneyManagementOnboardingConsentOrOptedOutByWhatTheCustomerDidBefore() {
        assertEquals("onboarding", notOptedInGoesTo())
        // With onboarding marked seen, the same error leads to consent instead of onboarding.
        core.featureFlags.putBoolean(ZalroNoKey.DMM_ONBOARDING_SEEN.value, true, true)
        assertEquals("consent", notOptedInGoesTo())
        // With DMM_OPTED_IN_BEFORE set as well, the customer gets the opted-out notice, so that
        // flag is checked ahead of onboarding seen.
        core.featureFlags.putBoolean(ZalroNoKey.DMM_OPTED_IN_BEFORE.value, true, true)
        assertEquals("opted out", notOptedInGoesTo())
    }

    @Test
    fun contextualOnboardingShowsItsScreensUntilMarkedSeen() {
        AndroidHost.startProviders()
        ScreenHost.signedIn()
        val launcher = OnboardingFlowLauncher(core.featureFlags, core.featureResolver, HtmlTextFormatter(app),
            core.pilotFlags, FlagChecker(app))
        val key = "dmm.redesign.onboarding.explainer.screens"
        val shown = mutableListOf<OnBoardingConfig>()

        // The launcher reads the customer's own value (stored under their id).
        core.featureFlags.putBoolean(key, false, true)
        // While the stored value is false, one modal config is shown, carrying the two explainer
        // page headers.
        launcher.showFlowIfNeeded(key, onModalFlow = { shown.add(it) })
        assertEquals(1, shown.size)
        assertEquals(DialogStyle.MODAL, shown[0].type)
        assertEquals(listOf("Your insights", "Set a budget"), shown[0].content.map { it.header.toString() })

        // Marking the key seen stops further flows, and a null key shows nothing either, so the
        // count stays at 1.
        core.featureFlags.putBoolean(key, true, true)
        launcher.showFlowIfNeeded(key, onModalFlow = { shown.add(it) })
        launcher.showFlowIfNeeded(null, onModalFlow = { shown.add(it) })
        assertEquals(1, shown.size)
    }
}
