/*
 * Drives the advice tab through ScreenHost with a signed-in customer, checking navigation
 * destinations and shown texts, and sends budget actions through a TalviraPresenter built by the
 * application's extensions. Two tests build TeaserItemMapper directly and check how it maps
 * Insight templates into teasers and scales their bars. The last test builds the prefetch chain by
 * hand (DmmApi holder, DmmRepository, InsightsRepository, PrefetchInsightsRepository) over the
 * application's core component and checks how awaits line up with prefetch runs. The Config
 * qualifier gives a 2400dp-high screen, so long pages lay out more of their rows.
 */
package com.mivaria.nova.dmm

import account.prefetch.DmmRepository
import account.prefetch.InsightsRepository
import account.prefetch.PrefetchInsightsRepository
import android.view.View
import androidx.fragment.app.DialogFragment
import app.auth.state.LightningInfoStore
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat2
import app.insights.TeaserItemMapper
import app.model2.Blocks
import app.model2.Charts
import app.model2.Insight
import app.model2.Series
import app.network4.EnvironmentClientFactory
import app.talvira.TalviraPresenter
import chart.DoubleBarChartInsightTeaser
import chart.PinChartInsightTeaser
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.dmm.network.DmmApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.ScreenHost
import start.WithFreshBankStandIn

/**
 * Insights and money management from the advice tab: a customer who never opted in is shown the
 * onboarding pages and the consent, opts in and sees insights worked out from their transactions;
 * two budgets set through the insights widget show their spending; opting out from Manage turns
 * the insights off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class InsightsJobTest : WithFreshBankStandIn() {

    @Before fun signedIn() {
        ScreenHost.signedIn()
    }

    /**
     * Each call asks the application's extensions for a presenter; the test uses it to send budget
     * actions as the insights widget would.
     */
    private fun widget(): TalviraPresenter =
        BankingApplication.from(RuntimeEnvironment.getApplication()).extensions.createPresenter(TalviraPresenter::class.java)

    @Test
    fun optInShowsInsightsAndBudgetsFromTransactionsThenOptOut() {
        val host = ScreenHost.open(R.id.advice_graph)
        // A customer who never opted in lands on the onboarding destination before anything else
        // is checked.
        ScreenHost.settle { host.navController.currentDestination?.id == R.id.dest_zalro_no }
        assertEquals(R.id.dest_zalro_no, host.navController.currentDestination?.id)
        assertTrue(ScreenHost.shows(host, "Know where your money goes"))
        // Three clicks on the onboarding button step through its pages to the consent; settle is
        // given a condition that never holds, so each step relies on settle's own limit rather
        // than on a condition.
        repeat(3) {
            host.requireView().findViewById<View>(R.id.on_boarding_cta).performClick()
            ScreenHost.settle { false }
        }
        assertEquals(R.id.dest_dmm_consent, host.navController.currentDestination?.id)

        // Accepting the consent opts the customer in; the wait keys on $3,200.00, one of the
        // amounts worked out from the transactions, before the destination and the other texts are
        // checked.
        host.requireView().findViewById<View>(R.ViewIds.get_started_button).performClick()
        ScreenHost.settle { ScreenHost.shows(host, "$3,200.00") }
        assertEquals(R.id.dest_calte_vio, host.navController.currentDestination?.id)
        assertTrue(ScreenHost.shows(host, "Your cash flow in May"))
        assertTrue(ScreenHost.shows(host, "$2,033.95"))
        assertTrue(ScreenHost.shows(host, "You spent the most on Housing"))

        val budgets = widget()
        // Of the four actions, Groceries 400 and Restaurants 100 set budgets, while the amount 0
        // and the empty amount leave Transportation and Housing without a budget row below.
        budgets.loadData("budgets", """{"action":"setBudgetSettings","category":"Groceries","amount":400}""")
        budgets.loadData("budgets", """{"action":"setBudgetSettings","category":"Restaurants","amount":100}""")
        budgets.loadData("budgets", """{"action":"setBudgetSettings","category":"Transportation","amount":0}""")
        budgets.loadData("budgets", """{"action":"setBudgetSettings","category":"Housing","amount":""}""")
        ScreenHost.settle { false }
        // Opening the graph again shows the feed with the budgets just set. For Groceries, 400 −
        // 74.00 left = 326.00 spent, and 326 / 400 = 81.5%, shown as 82%; for Restaurants, 100 −
        // 12.05 = 87.95 spent, shown as 88%.
        val again = ScreenHost.open(R.id.advice_graph)
        ScreenHost.settle { ScreenHost.shows(again, "Groceries:") }
        assertTrue(ScreenHost.shows(again, "Groceries: 82% spent, $74.00 left"))
        assertTrue(ScreenHost.shows(again, "Restaurants: 88% spent, $12.05 left"))
        assertFalse(ScreenHost.shows(again, "Transportation:"))
        assertFalse(ScreenHost.shows(again, "Housing:"))

        again.requireView().findViewById<View>(R.ViewIds.opt_in_manage_quick_action_card).performClick()
        ScreenHost.settle { false }
        assertEquals(R.id.dest_manage_calte_vio, again.navController.currentDestination?.id)
        // The manage screen is the primary navigation fragment of the host's child fragment
        // manager, and its switch and dialog are looked up through it.
        val manage = again.childFragmentManager.primaryNavigationFragment!!
        manage.requireView().findViewById<View>(R.id.opted_in_switch).performClick()
        ScreenHost.settle { false }
        // Turning the switch off asks for confirmation in a single DialogFragment; its positive
        // action opts the customer out, and opening the graph again shows the off state.
        val confirm = manage.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        ScreenHost.tap(confirm.requireView(), manage.getString(R.string.dmm_opt_out_dialog_positive_action))
        val off = ScreenHost.open(R.id.advice_graph)
        ScreenHost.settle { ScreenHost.shows(off, "Money management is off") }
        assertTrue(ScreenHost.shows(off, "Money management is off"))
    }

    @Test
    fun aHorizontalBarChartInsightWithoutChartsIsMappedWithTheOthers() {
        // A horizontal bar chart insight with null charts must still be mapped: two insights go in
        // and two teasers come out.
        val mapper = TeaserItemMapper(LocalizedDateFormat2(), RuntimeEnvironment.getApplication(), CurrencyFormatter(), AccountNumberFormatter())
        val bars = Insight("bars", null, Insight.Template.HORIZONTAL_BAR_CHART, Blocks(null, "In and out", null, null, null, null, null, null), null, null)
        val text = Insight("text", null, Insight.Template.TEXT, Blocks(null, "Top category", null, null, null, null, null, null), null, null)
        assertEquals(2, mapper.mapInsights(listOf(bars, text), listOf("bars", "text"), "calteVio").size)
    }

    @Test
    fun chartBarsAreProportionalToTheirValues() {
        val mapper = TeaserItemMapper(LocalizedDateFormat2(), RuntimeEnvironment.getApplication(), CurrencyFormatter(), AccountNumberFormatter())
        // Pin bars are scaled against the largest value: with 100 and 30, the second bar is 30 /
        // 100 = 0.3 of the pin chart's maximum width, within one pixel.
        val charts = listOf(100, 30).map { Charts("m$it", null, listOf(Series("v", it)), null) }
        val pin = Insight("pin", null, Insight.Template.PIN_CHART, Blocks(null, "Pins", null, null, null, charts, null, null), null, null)
        val pins = (mapper.mapInsights(listOf(pin), listOf("pin"), "calteVio").single() as PinChartInsightTeaser).pinChartList!!
        val pinWidth = RuntimeEnvironment.getApplication().resources.getDimensionPixelSize(R.dimen.teaser_pin_chart_max_width)
        assertEquals(pinWidth * 0.3, pins[1].progressBarPercent.toDouble(), 1.0)
        // A double bar row of in 200 and out 80 gives the second bar 80 / 200 = 0.4 of the double
        // bar chart's maximum width.
        val row = Charts("May", null, listOf(Series("in", 200), Series("out", 80)), null)
        val bars = Insight("bars", null, Insight.Template.HORIZONTAL_BAR_CHART, Blocks(null, "In and out", null, null, null, listOf(row), null, null), null, null)
        val out = (mapper.mapInsights(listOf(bars), listOf("bars"), "calteVio").single() as DoubleBarChartInsightTeaser).doubleBarChartList!!.single()
        val barWidth = RuntimeEnvironment.getApplication().resources.getDimensionPixelSize(R.dimen.teaser_horizontal_double_bar_chart_max_width)
        assertEquals(barWidth * 0.4, out.secondBarWidth.toDouble(), 1.0)
    }

    @Test
    fun aPrefetchStartedAgainIsAwaitedAfterTheEarlierOneCompleted() {
        val core = BankingApplication.from(RuntimeEnvironment.getApplication()).coreComponent
        // The prefetch repository is given a lightning store that already holds a token.
        val lightning = LightningInfoStore(core.featureFlags).apply { setLightningInfo("lightning-token") }
        val prefetch = PrefetchInsightsRepository(InsightsRepository(DmmRepository(
            DmmApi.DmmApiHolder(EnvironmentClientFactory(core.localStorage, core.httpClient)), core.pilotFlags)), lightning)
        // Each await callback appends its Boolean, so the list's size counts the answers received
        // so far.
        val renew = mutableListOf<Boolean>()
        // The first run is a start followed by an await and gets one answer. The next await has no
        // new start, so it must be answered from the finished run. A second start followed by an
        // await must then be waited on and answered too, which makes three answers.
        prefetch.startPrefetch()
        prefetch.awaitPrefetch { renew += it }
        ScreenHost.settle { renew.size == 1 }
        prefetch.awaitPrefetch { renew += it }
        prefetch.startPrefetch()
        prefetch.awaitPrefetch { renew += it }
        ScreenHost.settle { renew.size == 3 }
        // The bank took the new prefetch (204), so the insights need no renewing.
        assertEquals(false, renew.last())
    }
}
