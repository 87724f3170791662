package com.mivaria.nova.transfers.accountdetailstransfer

import android.os.Looper
import app.contribution.BetweenAccountsView
import app.network4.EnvironmentClientFactory
import app.payment.Amount
import app.privoria.PrivoRiaRepository
import app.privoria.PrivoRiaService
import bank.BankServer
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.details.investments.network.InvestmentsApi
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution.MakeContributionPresenter
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferApi
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Job "registered-plan moves": a contribution through the graph's contribution presenter, then a
 * withdrawal and a transfer within the plan as the transfer repository sends them; each changes the
 * bank's balances and the plan's holdings the investment screen reads.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlanMovesJobTest {

    companion object {
        private lateinit var bank: BankServer

        @BeforeClass
        @JvmStatic
        fun startBank() {
            bank = PlanMovesJobTest::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    private val app get() = BankingApplication.from(RuntimeEnvironment.getApplication())
    private val clients get() = EnvironmentClientFactory(app.coreComponent.localStorage, app.coreComponent.httpClient)

    @Test
    fun contributionWithdrawalAndTransferWithinThePlanMoveTheBalances() {
        val calls = HashMap<String, Array<Any?>>()
        val contribution = app.extensions.createPresenter(MakeContributionPresenter::class.java)
        contribution.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BetweenAccountsView::class.java)) { _, method, args ->
            calls[method.name] = args ?: emptyArray()
            null
        } as BetweenAccountsView)
        contribution.requestContribution("chq-1", "inv-1", 250.0)
        await { "showSuccess" in calls }
        val chequing = TransferSummary("chq-1", "Everyday Chequing", "4567", Amount(2450.75, "CAD"), null, "CAD", null, null, null, null, null)
        contribution.submitTransfer(chequing, "inv-1", "inv-1-cash", 250.0, "CAD", null)
        await { "showTransferResult" in calls }
        assertBalances(chequing = 2200.75, investment = 15550.0, cash = 2550.0, plan = 3000.0)

        val transfers = TransferRepository(TransferApi.TransferApiService(clients), app.coreComponent.pilotFlags)
        val today = LocalDate.now().toString()
        transfers.withdrawTransfer("tr-w", "n-w", chequing, "inv-1", Amount(500.0, "CAD"), "inv-1-hisa", today).blockingGet()
        assertBalances(chequing = 2700.75, investment = 15050.0, cash = 2550.0, plan = 2500.0)

        transfers.transferWithin("tr-t", "n-t", "inv-1", "inv-1-hisa", "inv-1-cash", Amount(300.0, "CAD"), null).blockingGet()
        assertBalances(chequing = 2700.75, investment = 15050.0, cash = 2250.0, plan = 2800.0)
    }

    private fun assertBalances(chequing: Double, investment: Double, cash: Double, plan: Double) {
        assertEquals(chequing, bank.data().account("chq-1").balance, 0.001)
        assertEquals(investment, bank.data().account("inv-1").balance, 0.001)
        val holdings = PrivoRiaRepository(PrivoRiaService(InvestmentsApi.InvestmentsApiHolder(clients))).getPrivoRia("inv-1").blockingGet().details!!
        assertEquals(investment, holdings.currentValue[0].value, 0.001)
        assertEquals(cash, holdings.cashOptions.options[0].currentValue[0].value, 0.001)
        assertEquals(plan, holdings.savingsAcceleratorOptions.options[0].currentValue[0].value, 0.001)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
